/*
 * Carries a resultcode and message with one VininforOrder.
 */
package com.welsalin.chezhan.data.model;

import com.welsalin.chezhan.data.bean.VininforOrder;

public class WrapVininforOrder {
	public String resultcode;
	public String message;
	public VininforOrder vininfor_order;
}
