/*
 * Plain holder for a recharge record: ids, a double amount and an int type.
 */
package com.welsalin.chezhan.data.bean;

public class Rechargeflow {

    public int id;
    public int user_id;
    public double amount;
    public int recharge_type;
}
