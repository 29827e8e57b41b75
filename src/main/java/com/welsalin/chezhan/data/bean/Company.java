package com.welsalin.chezhan.data.bean;

/**
 * 公司资料; plain holder, the photos are paths as the server sends them.
 */
public class Company {

    public String company_name;
    public String credit_no;
    public String address;
    public int province_id;
    public int city_id;
    public String province_name;
    public String city_name;
    public String business_photo;
    public String operating_age;
    public String stack_name;
    public String photo;
}
