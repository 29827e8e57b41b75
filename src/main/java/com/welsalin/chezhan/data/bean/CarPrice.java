/*
 * Holds one model's price entry and supports Parcelable. Only id and model_id are ints. Every
 * other field, including mileage and the price fields, is a String, so writeToParcel and the
 * Parcel constructor handle two ints then eight strings in one shared order.
 */
package com.welsalin.chezhan.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CarPrice implements Parcelable {

    public int id;
    public int model_id;
    public String model_name;
    public String model_year;
    /**
     * Kept as a String, unlike Car.mileage, which is a float, so it is parcelled with writeString.
     */
    public String mileage;
    public String province_name;
    public String city_name;
    public String dealer_price;
    public String guide_price;
    public String dealer_buy_price;


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the two ints first, then the eight strings in declaration order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.model_id);
        dest.writeString(this.model_name);
        dest.writeString(this.model_year);
        dest.writeString(this.mileage);
        dest.writeString(this.province_name);
        dest.writeString(this.city_name);
        dest.writeString(this.dealer_price);
        dest.writeString(this.guide_price);
        dest.writeString(this.dealer_buy_price);
    }

    /**
     * Leaves both ids at 0 and all strings null; writeString handles the nulls.
     */
    public CarPrice() {
    }

    /**
     * Reads two ints then eight strings, matching writeToParcel; reading them in another order
     * would swap values between fields.
     */
    protected CarPrice(Parcel in) {
        this.id = in.readInt();
        this.model_id = in.readInt();
        this.model_name = in.readString();
        this.model_year = in.readString();
        this.mileage = in.readString();
        this.province_name = in.readString();
        this.city_name = in.readString();
        this.dealer_price = in.readString();
        this.guide_price = in.readString();
        this.dealer_buy_price = in.readString();
    }

    public static final Parcelable.Creator<CarPrice> CREATOR = new Parcelable.Creator<CarPrice>() {
        @Override
        public CarPrice createFromParcel(Parcel source) {
            return new CarPrice(source);
        }

        @Override
        public CarPrice[] newArray(int size) {
            return new CarPrice[size];
        }
    };
}
