/*
 * Carries a resultcode and message together with one CarPrice.
 */
package com.welsalin.chezhan.data.model;

import com.welsalin.chezhan.data.bean.CarPrice;

public class WrapCarPrice {

	public String resultcode;
	public String message;
	public CarPrice car_price;
}
