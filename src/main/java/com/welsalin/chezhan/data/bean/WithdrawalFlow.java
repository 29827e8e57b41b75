/*
 * Holds one withdrawal record; its money fields are doubles, not strings as in the other beans,
 * and flow_status has a text twin in flow_statustxt.
 */
package com.welsalin.chezhan.data.bean;

public class WithdrawalFlow {

    public int id;
    public String account_no;
    public String withdrawal_no;
    public int depositflow_id;
    /**
     * 交易总额
     */
    public double total_amount;

    /**
     * 实收款项
     */
    public double real_amount;
    /**
     * 账户余额
     */
    public double amount;
    /**
     * 手续费
     */
    public double hand_fee;
    /**
     * 交易状态
     */
    public int flow_status;
    public String flow_statustxt;
    public String created_at;
    public String completed_at;
    public String withdrawal_method;

}
