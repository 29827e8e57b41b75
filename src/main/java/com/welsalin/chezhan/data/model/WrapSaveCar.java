/*
 * Carries a resultcode and message with one Car and one Deposit.
 */
package com.welsalin.chezhan.data.model;

import com.welsalin.chezhan.data.bean.Car;
import com.welsalin.chezhan.data.bean.Deposit;

public class WrapSaveCar {

	public String resultcode;
	public String message;
	public Car car;
	public Deposit deposit;
}
