/*
 * Holds one car record with its violation_count, degree and amount, and makes it Parcelable:
 * writeToParcel writes the eleven fields in declaration order and the Parcel constructor, reached
 * through CREATOR, reads them back in that order.
 */
package com.welsalin.chezhan.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ViolationCar implements Parcelable {
    public int id;
    public int user_id;
    public String license_no;
    public String vin;
    public String engine_no;
    public String province_city;
    public int province_id;
    public int city_id;
    /**
     * Only this count and the four ids are ints; degree and amount beside it are strings, unlike
     * Violation.degree, which is an int.
     */
    public int violation_count;
    public String degree;
    public String amount;

    /**
     * Five ints and six strings, interleaved; each writeInt must be matched by a readInt at the
     * same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.user_id);
        dest.writeString(this.license_no);
        dest.writeString(this.vin);
        dest.writeString(this.engine_no);
        dest.writeString(this.province_city);
        dest.writeInt(this.province_id);
        dest.writeInt(this.city_id);
        dest.writeInt(this.violation_count);
        dest.writeString(this.degree);
        dest.writeString(this.amount);
    }

    public ViolationCar() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads back in the same order as writeToParcel, so province_id and city_id, two adjacent
     * ints, would swap without any error if their reads were reordered.
     */
    protected ViolationCar(Parcel in) {
        this.id = in.readInt();
        this.user_id = in.readInt();
        this.license_no = in.readString();
        this.vin = in.readString();
        this.engine_no = in.readString();
        this.province_city = in.readString();
        this.province_id = in.readInt();
        this.city_id = in.readInt();
        this.violation_count = in.readInt();
        this.degree = in.readString();
        this.amount = in.readString();
    }

    public static final Creator<ViolationCar> CREATOR = new Creator<ViolationCar>() {
        @Override
        public ViolationCar createFromParcel(Parcel source) {
            return new ViolationCar(source);
        }

        @Override
        public ViolationCar[] newArray(int size) {
            return new ViolationCar[size];
        }
    };
}
