/*
 * Carries a resultcode and message with a Rechargeflow, a Weixintrade and an Alipaytrade; its
 * fields match WrapRecharge one for one.
 */
package com.welsalin.chezhan.data.model;

import com.welsalin.chezhan.data.bean.Alipaytrade;
import com.welsalin.chezhan.data.bean.Rechargeflow;
import com.welsalin.chezhan.data.bean.Weixintrade;

public class WrapVinOrderPay {
	public String resultcode;
	public String message;
	public Rechargeflow rechargeflow;
	public Weixintrade wxtrade;
	public Alipaytrade alipaytrade;
}
