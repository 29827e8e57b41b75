/*
 * Carries a resultcode and message, a Violation list with its item_count, and one ViolationCar,
 * all Parcelable beans.
 */
package com.welsalin.chezhan.data.model;

import com.welsalin.chezhan.data.bean.Violation;
import com.welsalin.chezhan.data.bean.ViolationCar;

import java.util.ArrayList;

public class WrapViolation {

	public String resultcode;
	public String message;
	public int item_count;
	public ArrayList<Violation> violations;
	public ViolationCar violation_car;
}
