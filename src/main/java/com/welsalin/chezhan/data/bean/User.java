/*
 * Holds one user's record as public mutable fields with no behaviour and, unlike the vininfor and
 * violation beans, no Parcelable support; unset ints stay 0 and unset strings and the Deposit
 * reference stay null.
 */
package com.welsalin.chezhan.data.bean;

public class User {

    public int id;
    public String name;
    public String main_brand;
    public String user_type;
    public String mobile;
    public String business_photo;
    public String cedula_front_photo;
    public String cedula_back_photo;
    public String contact;
    public String company_nature;
    public int role_id;
    public Deposit deposit;
    /**
     * Kept as text rather than a number, so any arithmetic on the balance needs a parse first.
     */
    public String balance;
    public String login;
    public String cedula_no;
    public String address;
    public int province_id;
    public int city_id;
    public String province_name;
    public String city_name;
    public int audit_status;
    public String permission;
}
