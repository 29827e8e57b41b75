/*
 * Carries a Car list with its item_count and a Deposit, plus a status pair named result_code and
 * result_msg rather than resultcode and message.
 */
package com.welsalin.chezhan.data.model;

import com.welsalin.chezhan.data.bean.Car;
import com.welsalin.chezhan.data.bean.Deposit;

import java.util.ArrayList;

public class WrapHallCar {
	public String result_code;
	public String result_msg;
	public int item_count;
	public Deposit deposit;
	public ArrayList<Car> cars;
}
