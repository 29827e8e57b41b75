/*
 * Holds an order's id, number, amounts, status and review timestamps, and is Parcelable, with
 * every amount kept as a String. The parcel order differs from the declaration order: pickupday
 * and estimate_flag are declared near the top but are written and read last. writeToParcel and the
 * Parcel constructor must keep that shared sequence.
 */
package com.welsalin.chezhan.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Order implements Parcelable {
    public int id;
    public String order_no;
    public String car_name;
    /**
     * Declared early but parcelled last, together with estimate_flag, after buyer_reviewed_at.
     */
    public int pickupday;
    public int estimate_flag;


    /**
     * Amounts are Strings and travel with writeString, so they need parsing before any arithmetic.
     */
    public String amount;
    public String deposit_amount;
    public String commission_amount;
    public String seller_commission;



    public String paid_at;
    public int status;
    public String order_status;
    public String cancel_reason;



    public String intermediary_agreement;
    public String seller_reviewed_at;
    public String buyer_reviewed_at;

    /**
     * Leaves every int at 0 and every string null; writeString and readString carry the nulls
     * through.
     */
    public Order() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Layout: id, seven strings, status, five strings, then pickupday and estimate_flag.
        dest.writeInt(this.id);
        dest.writeString(this.order_no);
        dest.writeString(this.car_name);
        dest.writeString(this.amount);
        dest.writeString(this.deposit_amount);
        dest.writeString(this.commission_amount);
        dest.writeString(this.seller_commission);
        dest.writeString(this.paid_at);
        dest.writeInt(this.status);
        dest.writeString(this.order_status);
        dest.writeString(this.cancel_reason);
        dest.writeString(this.intermediary_agreement);
        dest.writeString(this.seller_reviewed_at);
        dest.writeString(this.buyer_reviewed_at);
        // The two late-declared ints are written at the very end, and the constructor must read
        // them at the end too.
        dest.writeInt(this.pickupday);
        dest.writeInt(this.estimate_flag);
    }

    /**
     * Mirrors the write sequence exactly; moving the status read after order_status would take the
     * string's bytes as an int and shift every later field.
     */
    protected Order(Parcel in) {
        this.id = in.readInt();
        this.order_no = in.readString();
        this.car_name = in.readString();
        this.amount = in.readString();
        this.deposit_amount = in.readString();
        this.commission_amount = in.readString();
        this.seller_commission = in.readString();
        this.paid_at = in.readString();
        this.status = in.readInt();
        this.order_status = in.readString();
        this.cancel_reason = in.readString();
        this.intermediary_agreement = in.readString();
        this.seller_reviewed_at = in.readString();
        this.buyer_reviewed_at = in.readString();
        this.pickupday = in.readInt();
        this.estimate_flag = in.readInt();
    }

    /**
     * Android rebuilds Order objects through this field by the name CREATOR.
     */
    public static final Parcelable.Creator<Order> CREATOR = new Parcelable.Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel source) {
            return new Order(source);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };
}
