/*
 * Holds seven string parameters ending in a sign value, plus an int id and a recharge_flowid
 * string, with no behaviour.
 */
package com.welsalin.chezhan.data.bean;

public class Weixintrade {

    public String appId;
    public String timestamp;
    public String nonceStr;
    public String partnerid;
    public String prepayid;
    public String packageStr;
    public String sign;

    public int id;
    public String recharge_flowid;
}
