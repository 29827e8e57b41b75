/*
 * Plain holder for a seller's id, name and mobile number.
 */
package com.welsalin.chezhan.data.bean;

public class Seller {

    public int seller_id;
    public String seller_name;
    public String seller_mobile;
}
