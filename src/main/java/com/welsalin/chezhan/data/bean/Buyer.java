/*
 * Plain holder for a buyer's id, name and mobile number, all public.
 */
package com.welsalin.chezhan.data.bean;

public class Buyer {

    public int buyer_id;
    public String buyer_name;
    public String buyer_mobile;
}
