/*
 * Holds a province and city pair with a regionLevel, and is Parcelable. The constructor,
 * writeToParcel and the Parcel constructor all take regionLevel first, then the province id and
 * name, then the city id and name.
 */
package com.welsalin.chezhan.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Region implements Parcelable {
    /**
     * 省份id
     */
    public int province_id;
    /**
     * 省份名称
     */
    public String province_name;
    /**
     * 城市id
     */
    public int city_id;
    /**
     * 城市名称
     */
    public String city_name;
    public int regionLevel;

    /**
     * Sets all five fields, unlike Province, whose constructors leave regionLevel at 0.
     */
    public Region(int regionLevel, int province_id, String province_name, int city_id, String city_name) {
        this.regionLevel = regionLevel;
        this.province_id = province_id;
        this.province_name = province_name;
        this.city_id = city_id;
        this.city_name = city_name;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Layout: regionLevel, then an int and string pair for the province and another for the
        // city.
        dest.writeInt(this.regionLevel);
        dest.writeInt(this.province_id);
        dest.writeString(this.province_name);
        dest.writeInt(this.city_id);
        dest.writeString(this.city_name);
    }

    /**
     * Reads in writeToParcel's order; ints and strings alternate, so any swap would read a string
     * slot as an int.
     */
    protected Region(Parcel in) {
        this.regionLevel = in.readInt();
        this.province_id = in.readInt();
        this.province_name = in.readString();
        this.city_id = in.readInt();
        this.city_name = in.readString();
    }

    /**
     * Android rebuilds Region objects through this field by the name CREATOR.
     */
    public static final Parcelable.Creator<Region> CREATOR = new Parcelable.Creator<Region>() {
        @Override
        public Region createFromParcel(Parcel source) {
            return new Region(source);
        }

        @Override
        public Region[] newArray(int size) {
            return new Region[size];
        }
    };
}
