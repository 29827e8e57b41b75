/*
 * Holds the many attributes of one car listing and carries them through an Android Parcel.
 * writeToParcel writes the fields in declaration order, and the Parcel constructor reads them back
 * in the same order with matching types, so the two methods must always be edited together.
 * CREATOR rebuilds instances from a parcel. The two long fields at the end of the field list are
 * outside that pair.
 */
package com.welsalin.chezhan.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Car implements Parcelable {

    /**
     * Ints, strings, a float and doubles all appear below, and each field's parcel write and read
     * must use the same type.
     */
    public int user_id;
    public int id;
    public String vin;
    public String car_name;
    public String summary_info;
    public String summary_info2;
    public String brand_name;
    public String family_name;
    public int model_id;
    public String model_name;
    public String othermodelname;
    public String license_no;
    public String engine_no;
    public String province_city;
    public int province_id;
    public int city_id;
    /**
     * The only float field; it travels with writeFloat and readFloat, so changing it to double
     * means changing both calls.
     */
    public float mileage;
    public String purchase_date;
    public String leavefactory_date;
    public String commercial_property;
    public String capacity;
    public String emission_reg;
    public String transfer_count;
    public String description;
    public String video_file;
    public String video_poster;
    /**
     * Money values such as this, price_proposal, based_price and offer_price are doubles and are
     * parcelled with writeDouble.
     */
    public double bail_amount;
    public String estimate_date;
    public String end_date;
    public String photo;
    public double price_proposal;
    public String winning_end_date;
    public String seller_name;
    public String seller_score1;
    public String seller_score2;
    public String seller_score3;
    public String seller_scorecomp;
    public double seller_commission;
    public String review_date;
    public String insurance_end_date;
    public int condition_level;
    public String condition_leveltxt;
    public int estimate_flag;
    public double based_price;
    public String offer_date;
    public String offer_end_date;
    public double offer_deposit;
    public double offer_commission;
    public int offer_status;
    public String offer_statustxt;
    public int order_id;
    public int offerpriceflag;
    public int offerenabled;
    public int pickupday;
    public int offerviewenabled;
    public int bargain_flag;
    public String estimate_statustxt;
    public double offer_price;


    /**
     * Neither writeToParcel nor the Parcel constructor touches these two longs, so a Car rebuilt
     * from a parcel has both at 0.
     */
    public long end_secode;
    public long winning_end_secode;

    /**
     * Leaves numbers at 0 and strings null; writeString accepts null and readString gives null
     * back, so an empty Car still round-trips.
     */
    public Car() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The writes below define the parcel layout: user_id is the first int and id the second,
        // so swapping these two lines would silently swap the two values on read.
        dest.writeInt(this.user_id);
        dest.writeInt(this.id);
        dest.writeString(this.vin);
        dest.writeString(this.car_name);
        dest.writeString(this.summary_info);
        dest.writeString(this.summary_info2);
        dest.writeString(this.brand_name);
        dest.writeString(this.family_name);
        dest.writeInt(this.model_id);
        dest.writeString(this.model_name);
        dest.writeString(this.othermodelname);
        dest.writeString(this.license_no);
        dest.writeString(this.engine_no);
        dest.writeString(this.province_city);
        dest.writeInt(this.province_id);
        dest.writeInt(this.city_id);
        // Float slot; the constructor reads it with readFloat at the same position, just after
        // city_id.
        dest.writeFloat(this.mileage);
        dest.writeString(this.purchase_date);
        dest.writeString(this.leavefactory_date);
        dest.writeString(this.commercial_property);
        dest.writeString(this.capacity);
        dest.writeString(this.emission_reg);
        dest.writeString(this.transfer_count);
        dest.writeString(this.description);
        dest.writeString(this.video_file);
        dest.writeString(this.video_poster);
        // First double in the layout; a parcel carries no type tags, so reading it as an int here
        // would misread every later value.
        dest.writeDouble(this.bail_amount);
        dest.writeString(this.estimate_date);
        dest.writeString(this.end_date);
        dest.writeString(this.photo);
        dest.writeDouble(this.price_proposal);
        dest.writeString(this.winning_end_date);
        dest.writeString(this.seller_name);
        dest.writeString(this.seller_score1);
        dest.writeString(this.seller_score2);
        dest.writeString(this.seller_score3);
        dest.writeString(this.seller_scorecomp);
        dest.writeDouble(this.seller_commission);
        dest.writeString(this.review_date);
        dest.writeString(this.insurance_end_date);
        dest.writeInt(this.condition_level);
        dest.writeString(this.condition_leveltxt);
        dest.writeInt(this.estimate_flag);
        dest.writeDouble(this.based_price);
        dest.writeString(this.offer_date);
        dest.writeString(this.offer_end_date);
        dest.writeDouble(this.offer_deposit);
        dest.writeDouble(this.offer_commission);
        dest.writeInt(this.offer_status);
        dest.writeString(this.offer_statustxt);
        dest.writeInt(this.order_id);
        dest.writeInt(this.offerpriceflag);
        dest.writeInt(this.offerenabled);
        dest.writeInt(this.pickupday);
        dest.writeInt(this.offerviewenabled);
        dest.writeInt(this.bargain_flag);
        dest.writeString(this.estimate_statustxt);
        // Last value written; offer_price is also read last in the constructor, and a new field
        // has to be appended at the same position in both methods.
        dest.writeDouble(this.offer_price);
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them; a Parcel has no field names, so
     * any reorder or type mismatch shifts every value after it.
     */
    protected Car(Parcel in) {
        this.user_id = in.readInt();
        this.id = in.readInt();
        this.vin = in.readString();
        this.car_name = in.readString();
        this.summary_info = in.readString();
        this.summary_info2 = in.readString();
        this.brand_name = in.readString();
        this.family_name = in.readString();
        this.model_id = in.readInt();
        this.model_name = in.readString();
        this.othermodelname = in.readString();
        this.license_no = in.readString();
        this.engine_no = in.readString();
        this.province_city = in.readString();
        this.province_id = in.readInt();
        this.city_id = in.readInt();
        // Must stay a readFloat, matching the writeFloat between city_id and purchase_date.
        this.mileage = in.readFloat();
        this.purchase_date = in.readString();
        this.leavefactory_date = in.readString();
        this.commercial_property = in.readString();
        this.capacity = in.readString();
        this.emission_reg = in.readString();
        this.transfer_count = in.readString();
        this.description = in.readString();
        this.video_file = in.readString();
        this.video_poster = in.readString();
        this.bail_amount = in.readDouble();
        this.estimate_date = in.readString();
        this.end_date = in.readString();
        this.photo = in.readString();
        this.price_proposal = in.readDouble();
        this.winning_end_date = in.readString();
        this.seller_name = in.readString();
        this.seller_score1 = in.readString();
        this.seller_score2 = in.readString();
        this.seller_score3 = in.readString();
        this.seller_scorecomp = in.readString();
        this.seller_commission = in.readDouble();
        this.review_date = in.readString();
        this.insurance_end_date = in.readString();
        this.condition_level = in.readInt();
        this.condition_leveltxt = in.readString();
        this.estimate_flag = in.readInt();
        this.based_price = in.readDouble();
        this.offer_date = in.readString();
        this.offer_end_date = in.readString();
        this.offer_deposit = in.readDouble();
        this.offer_commission = in.readDouble();
        this.offer_status = in.readInt();
        this.offer_statustxt = in.readString();
        this.order_id = in.readInt();
        this.offerpriceflag = in.readInt();
        this.offerenabled = in.readInt();
        this.pickupday = in.readInt();
        this.offerviewenabled = in.readInt();
        this.bargain_flag = in.readInt();
        this.estimate_statustxt = in.readString();
        // Final read; with the same layout on both sides, a Car with offer_price 1500.0 comes back
        // as 1500.0.
        this.offer_price = in.readDouble();
    }

    /**
     * Android finds this by the name CREATOR; createFromParcel delegates to the Parcel
     * constructor, and newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<Car> CREATOR = new Parcelable.Creator<Car>() {
        @Override
        public Car createFromParcel(Parcel source) {
            return new Car(source);
        }

        @Override
        public Car[] newArray(int size) {
            return new Car[size];
        }
    };
}
