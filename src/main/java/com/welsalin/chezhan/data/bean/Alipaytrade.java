/*
 * Plain holder for a trade record: an int id and three string fields.
 */
package com.welsalin.chezhan.data.bean;

public class Alipaytrade {

    public int id;
    public String out_trade_no;
    public String orderinfo;
    public String recharge_flowid;
}
