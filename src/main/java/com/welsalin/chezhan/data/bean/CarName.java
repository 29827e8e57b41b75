/*
 * Holds a model's ids and names plus a regionLevel int, and can be passed as a Parcelable. The
 * public constructor, writeToParcel and the Parcel constructor all put regionLevel first. The
 * write and the read handle the same seven values in the same sequence.
 */
package com.welsalin.chezhan.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CarName implements Parcelable {
    public int model_id;
    public String model_name;
    public String family_name;
    public int brand_id;
    public String brand_name;
    public String modelyear;

    /**
     * Set through the constructor and written first in the parcel.
     */
    public int regionLevel;

    /**
     * Arguments run regionLevel, brand, family, then model, then modelyear, unlike the field
     * declarations, so positional mistakes compile silently when the types match.
     */
    public CarName(int regionLevel, int brand_id, String brand_name, String family_name, int model_id, String model_name, String modelyear) {
        this.regionLevel = regionLevel;
        this.model_id = model_id;
        this.model_name = model_name;
        this.family_name = family_name;
        this.brand_id = brand_id;
        this.brand_name = brand_name;
        this.modelyear = modelyear;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.regionLevel);
        dest.writeInt(this.model_id);
        dest.writeString(this.model_name);
        dest.writeString(this.family_name);
        dest.writeInt(this.brand_id);
        dest.writeString(this.brand_name);
        dest.writeString(this.modelyear);
    }

    /**
     * Mirrors writeToParcel, reading regionLevel then model_id; a parcel written with regionLevel
     * 2 and model_id 15 comes back with those values only because both sides keep this order.
     */
    protected CarName(Parcel in) {
        this.regionLevel = in.readInt();
        this.model_id = in.readInt();
        this.model_name = in.readString();
        this.family_name = in.readString();
        this.brand_id = in.readInt();
        this.brand_name = in.readString();
        this.modelyear = in.readString();
    }

    /**
     * Entry point Android uses to rebuild CarName objects; newArray only allocates.
     */
    public static final Parcelable.Creator<CarName> CREATOR = new Parcelable.Creator<CarName>() {
        @Override
        public CarName createFromParcel(Parcel source) {
            return new CarName(source);
        }

        @Override
        public CarName[] newArray(int size) {
            return new CarName[size];
        }
    };
}
