/*
 * Carries a resultcode and message with the int order_id.
 */
package com.welsalin.chezhan.data.model;

public class WrapSaleCar {

	public String resultcode;
	public String message;
	public int order_id;
}
