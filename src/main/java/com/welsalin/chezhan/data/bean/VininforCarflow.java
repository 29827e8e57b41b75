/*
 * Holds one vininfor flow record and makes it Parcelable: writeToParcel writes its six fields in a
 * fixed order and the Parcel constructor, reached through CREATOR, reads them back in that order.
 */
package com.welsalin.chezhan.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VininforCarflow implements Parcelable {
    public int id;
    public String vin;
    public String brand_name;
    public String family_name;
    public String brand_family;
    public String created_at;

    /**
     * The sequence of calls is the layout: id first as an int, then the five strings in
     * declaration order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.vin);
        dest.writeString(this.brand_name);
        dest.writeString(this.family_name);
        dest.writeString(this.brand_family);
        dest.writeString(this.created_at);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public VininforCarflow() {
    }

    /**
     * Must mirror writeToParcel exactly; reading a string where the int id was written would push
     * every later field out of step.
     */
    protected VininforCarflow(Parcel in) {
        this.id = in.readInt();
        this.vin = in.readString();
        this.brand_name = in.readString();
        this.family_name = in.readString();
        this.brand_family = in.readString();
        this.created_at = in.readString();
    }

    public static final Parcelable.Creator<VininforCarflow> CREATOR = new Parcelable.Creator<VininforCarflow>() {
        @Override
        public VininforCarflow createFromParcel(Parcel source) {
            return new VininforCarflow(source);
        }

        @Override
        public VininforCarflow[] newArray(int size) {
            return new VininforCarflow[size];
        }
    };
}
