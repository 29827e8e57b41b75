/*
 * Holds a driving license's id, owner, number, vehicle type, VIN, engine number, register date and
 * province id, and is Parcelable. writeToParcel writes one int, six strings and one int, and the
 * Parcel constructor reads them back in that same sequence.
 */
package com.welsalin.chezhan.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DriveLicense implements Parcelable {
    public int id;
    public String owner;
    public String license_no;
    public String vehicle_type;
    public String vin;
    public String engine_no;
    public String register_date;
    public int province_id;


    /**
     * Starts empty, with ints at 0 and strings null, to be filled field by field.
     */
    public DriveLicense() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.owner);
        dest.writeString(this.license_no);
        dest.writeString(this.vehicle_type);
        dest.writeString(this.vin);
        dest.writeString(this.engine_no);
        dest.writeString(this.register_date);
        dest.writeInt(this.province_id);
    }

    /**
     * The final readInt pairs with province_id, which is written last: a province id of 11 comes
     * back as 11 only if no read is inserted before it.
     */
    protected DriveLicense(Parcel in) {
        this.id = in.readInt();
        this.owner = in.readString();
        this.license_no = in.readString();
        this.vehicle_type = in.readString();
        this.vin = in.readString();
        this.engine_no = in.readString();
        this.register_date = in.readString();
        this.province_id = in.readInt();
    }

    /**
     * Android rebuilds instances through this field, found by the name CREATOR.
     */
    public static final Parcelable.Creator<DriveLicense> CREATOR = new Parcelable.Creator<DriveLicense>() {
        @Override
        public DriveLicense createFromParcel(Parcel source) {
            return new DriveLicense(source);
        }

        @Override
        public DriveLicense[] newArray(int size) {
            return new DriveLicense[size];
        }
    };
}
