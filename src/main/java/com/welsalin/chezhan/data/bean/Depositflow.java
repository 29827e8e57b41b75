/*
 * Plain holder for one flow entry; amount and calculate_amount are Strings, not numbers, so they
 * must be parsed before any arithmetic.
 */
package com.welsalin.chezhan.data.bean;

public class Depositflow {

    public int id;
    public int order_id;
    public String flow_typetxt;
    public String payment_method;
    public String amount;
    public String calculate_amount;
    public String remark;
    public String trade_no;
    public String created_at;
}
