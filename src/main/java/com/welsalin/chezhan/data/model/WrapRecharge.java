/*
 * Carries a resultcode and message with a Rechargeflow and two trade holders, a Weixintrade and an
 * Alipaytrade; it has the same fields as WrapVinOrderPay.
 */
package com.welsalin.chezhan.data.model;

import com.welsalin.chezhan.data.bean.Alipaytrade;
import com.welsalin.chezhan.data.bean.Rechargeflow;
import com.welsalin.chezhan.data.bean.Weixintrade;

public class WrapRecharge {
	public String resultcode;
	public String message;
	public Rechargeflow rechargeflow;
	public Weixintrade wxtrade;
	public Alipaytrade alipaytrade;
}
