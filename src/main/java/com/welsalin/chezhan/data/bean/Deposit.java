/*
 * Plain holder for total, available and frozen amounts as doubles, plus two account strings.
 */
package com.welsalin.chezhan.data.bean;

public class Deposit {

    public double total_amount;
    public double available_amount;
    public double freeze_amount;
    public String alipay_buyer_id;
    public String alipay_logon_id;
}
