/*
 * Holds one violation record of twenty-two fields and makes it Parcelable. writeToParcel writes
 * the fields in a fixed order that differs from declaration order, and the Parcel constructor,
 * reached through CREATOR, must read them back in that exact order. Only id and degree travel as
 * ints; every other field, amount and latefine included, travels as a string.
 */
package com.welsalin.chezhan.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Violation implements Parcelable {
    public int id;
    public String license_no;

    public String violation_date;
    /**
     * 违法地点
     */
    public String location;
    public String reason;
    public String amount;
    public String violation_status;

    /**
     * 违法罚款代码
     */
    public String code;

    /**
     * 档案编号
     */
    public String archive;

    /**
     * 经办人联系电话
     */
    public String telephone;

    /**
     * 执法地点
     */
    public String excutelocation;

    /**
     * 执法部门
     */
    public String excutedepartment;
    /**
     * An int here, while ViolationCar.degree is a String, so copying between the two needs a
     * conversion.
     */
    public int degree;
    /**
     * 车辆类型
     */
    public String category;
    /**
     * 滞纳金
     */
    public String latefine;
    /**
     * 处罚依据
     */
    public String punishmentaccording;
    /**
     * 违法行为
     */
    public String illegalentry;
    /**
     * 违法地点类型
     */
    public String locationid;
    public String locationname;
    /**
     * 录入来源
     */
    public String recordtype;

    /**
     * 唯一码
     */
    public String uniquecode;


    /**
     * Declared last but written and read eighth, right after violation_status and before degree;
     * moving it in the Parcel code on one side only would hand its value to the wrong field.
     */
    public String department;

    /**
     * The call order is the layout: id, license_no, violation_date, location, reason, amount,
     * violation_status, department, degree, then the remaining strings from code to uniquecode in
     * declaration order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.license_no);
        dest.writeString(this.violation_date);
        dest.writeString(this.location);
        dest.writeString(this.reason);
        dest.writeString(this.amount);
        dest.writeString(this.violation_status);
        dest.writeString(this.department);
        dest.writeInt(this.degree);
        dest.writeString(this.code);
        dest.writeString(this.archive);
        dest.writeString(this.telephone);
        dest.writeString(this.excutelocation);
        dest.writeString(this.excutedepartment);
        dest.writeString(this.category);
        dest.writeString(this.latefine);
        dest.writeString(this.punishmentaccording);
        dest.writeString(this.illegalentry);
        dest.writeString(this.locationid);
        dest.writeString(this.locationname);
        dest.writeString(this.recordtype);
        dest.writeString(this.uniquecode);
    }

    public Violation() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Mirrors writeToParcel call for call; the ninth read, for instance, must be readInt for
     * degree because the ninth write was writeInt.
     */
    protected Violation(Parcel in) {
        this.id = in.readInt();
        this.license_no = in.readString();
        this.violation_date = in.readString();
        this.location = in.readString();
        this.reason = in.readString();
        this.amount = in.readString();
        this.violation_status = in.readString();
        this.department = in.readString();
        this.degree = in.readInt();
        this.code = in.readString();
        this.archive = in.readString();
        this.telephone = in.readString();
        this.excutelocation = in.readString();
        this.excutedepartment = in.readString();
        this.category = in.readString();
        this.latefine = in.readString();
        this.punishmentaccording = in.readString();
        this.illegalentry = in.readString();
        this.locationid = in.readString();
        this.locationname = in.readString();
        this.recordtype = in.readString();
        this.uniquecode = in.readString();
    }

    public static final Creator<Violation> CREATOR = new Creator<Violation>() {
        @Override
        public Violation createFromParcel(Parcel source) {
            return new Violation(source);
        }

        @Override
        public Violation[] newArray(int size) {
            return new Violation[size];
        }
    };
}
