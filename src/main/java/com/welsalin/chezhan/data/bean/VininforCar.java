/*
 * Holds one vininfor model record and makes it Parcelable so it can be written to and rebuilt from
 * an Android Parcel. writeToParcel flattens the twelve fields in a fixed sequence, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same sequence, so the two lists
 * must stay aligned.
 */
package com.welsalin.chezhan.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VininforCar implements Parcelable {
    public int id;
    public String model_name;
    public String model_year;
    public String model_liter;
    public String emission_standard;
    public String model_gear;
    public String model_price;
    public int brand_id;
    public int family_id;
    public String modelyear;
    public String family_name;
    public String brand_name;

    public VininforCar() {
    }

    /**
     * Ints go through writeInt and strings through writeString; the position of each call is the
     * layout, so a new field has to be added at the same spot here and in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.model_name);
        dest.writeString(this.model_year);
        dest.writeString(this.model_liter);
        dest.writeString(this.emission_standard);
        dest.writeString(this.model_gear);
        dest.writeString(this.model_price);
        dest.writeInt(this.brand_id);
        dest.writeInt(this.family_id);
        dest.writeString(this.modelyear);
        dest.writeString(this.family_name);
        dest.writeString(this.brand_name);
    }

    /**
     * Returns 0, meaning the parcel holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; swapping the brand_id and
     * family_id reads, for example, would give each the other's value with no error, since both
     * are ints.
     */
    protected VininforCar(Parcel in) {
        this.id = in.readInt();
        this.model_name = in.readString();
        this.model_year = in.readString();
        this.model_liter = in.readString();
        this.emission_standard = in.readString();
        this.model_gear = in.readString();
        this.model_price = in.readString();
        this.brand_id = in.readInt();
        this.family_id = in.readInt();
        this.modelyear = in.readString();
        this.family_name = in.readString();
        this.brand_name = in.readString();
    }

    /**
     * Static factory the Android framework looks up by the name CREATOR; newArray only allocates,
     * leaving every slot null.
     */
    public static final Parcelable.Creator<VininforCar> CREATOR = new Parcelable.Creator<VininforCar>() {
        @Override
        public VininforCar createFromParcel(Parcel source) {
            return new VininforCar(source);
        }

        @Override
        public VininforCar[] newArray(int size) {
            return new VininforCar[size];
        }
    };
}
