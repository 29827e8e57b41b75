/*
 * Holds a brand's id, logo path, initial and name, and lets Android pass it between components as
 * a Parcelable. writeToParcel and the Parcel constructor work as a pair: values go out and come
 * back in one fixed sequence, and CREATOR is the hook Android uses to rebuild instances.
 */
package com.welsalin.chezhan.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Brand implements Parcelable {
    public int id;
    /**
     * 品牌路径
     */
    public String logo;
    public String brand_initial;



    /**
     * 品牌名称
     */
    public String brand_name;

    /**
     * Leaves id at 0 and brand_initial null, and writeToParcel still writes both.
     */
    public Brand( String logo, String brand_name) {
        this.logo = logo;
        this.brand_name = brand_name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order id, logo, brand_initial, brand_name must match the Parcel constructor exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.logo);
        dest.writeString(this.brand_initial);
        dest.writeString(this.brand_name);
    }

    protected Brand(Parcel in) {
        this.id = in.readInt();
        this.logo = in.readString();
        this.brand_initial = in.readString();
        this.brand_name = in.readString();
    }

    /**
     * Android looks this field up by the exact name CREATOR when unparcelling; newArray only
     * allocates, so its slots start out null.
     */
    public static final Parcelable.Creator<Brand> CREATOR = new Parcelable.Creator<Brand>() {
        @Override
        public Brand createFromParcel(Parcel source) {
            return new Brand(source);
        }

        @Override
        public Brand[] newArray(int size) {
            return new Brand[size];
        }
    };
}
