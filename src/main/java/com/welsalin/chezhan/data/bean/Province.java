/*
 * Holds a province id and name, optionally a city id and name, and a regionLevel, and is
 * Parcelable. Neither public constructor sets regionLevel, so it stays 0 unless assigned directly,
 * yet writeToParcel writes it first and the Parcel constructor reads it first.
 */
package com.welsalin.chezhan.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Province implements Parcelable {
    /**
     * 省份id
     */
    public int id;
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
    /**
     * Not set by either public constructor; it defaults to 0 but is still the first value in the
     * parcel.
     */
    public int regionLevel;

    public Province(int id, String province_name, int city_id, String city_name) {
        this.id = id;
        this.province_name = province_name;
        this.city_id = city_id;
        this.city_name = city_name;
    }

    /**
     * Leaves city_id at 0 and city_name null, and both are still parcelled.
     */
    public Province(int id, String province_name) {
        this.id = id;
        this.province_name = province_name;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.regionLevel);
        dest.writeInt(this.id);
        dest.writeString(this.province_name);
        dest.writeInt(this.city_id);
        dest.writeString(this.city_name);
    }

    /**
     * Reads regionLevel, then id, name, city id and city name, matching writeToParcel one for one.
     */
    protected Province(Parcel in) {
        this.regionLevel = in.readInt();
        this.id = in.readInt();
        this.province_name = in.readString();
        this.city_id = in.readInt();
        this.city_name = in.readString();
    }

    /**
     * Android rebuilds Province objects through this field; newArray only allocates.
     */
    public static final Parcelable.Creator<Province> CREATOR = new Parcelable.Creator<Province>() {
        @Override
        public Province createFromParcel(Parcel source) {
            return new Province(source);
        }

        @Override
        public Province[] newArray(int size) {
            return new Province[size];
        }
    };
}
