/*
 * Holds one vininfor order and makes it Parcelable. writeToParcel emits its ten fields in
 * declaration order, with id and order_status as ints and the rest as strings, and the Parcel
 * constructor, used by CREATOR, reads them back in the same order.
 */
package com.welsalin.chezhan.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 车辆验证
 */
public class VininforOrder implements Parcelable {
    public int id;
    public String amount;
    public String vin;
    public String brand_family;
    public String brand_name;
    public String family_name;
    /**
     * Numeric status stored next to the text order_statustxt; the two are set independently and
     * nothing here keeps them consistent.
     */
    public int order_status;
    public String order_statustxt;
    public String report_url;
    public String created_at;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.amount);
        dest.writeString(this.vin);
        dest.writeString(this.brand_family);
        dest.writeString(this.brand_name);
        dest.writeString(this.family_name);
        dest.writeInt(this.order_status);
        dest.writeString(this.order_statustxt);
        dest.writeString(this.report_url);
        dest.writeString(this.created_at);
    }

    public VininforOrder() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads in writeToParcel's order; for example, order_status is the seventh value written and
     * must be the seventh read, with readInt.
     */
    protected VininforOrder(Parcel in) {
        this.id = in.readInt();
        this.amount = in.readString();
        this.vin = in.readString();
        this.brand_family = in.readString();
        this.brand_name = in.readString();
        this.family_name = in.readString();
        this.order_status = in.readInt();
        this.order_statustxt = in.readString();
        this.report_url = in.readString();
        this.created_at = in.readString();
    }

    public static final Parcelable.Creator<VininforOrder> CREATOR = new Parcelable.Creator<VininforOrder>() {
        @Override
        public VininforOrder createFromParcel(Parcel source) {
            return new VininforOrder(source);
        }

        @Override
        public VininforOrder[] newArray(int size) {
            return new VininforOrder[size];
        }
    };
}
