/*
 * Pairs an item_count with a list of ViolationCar entries.
 */
package com.welsalin.chezhan.data.model;

import com.welsalin.chezhan.data.bean.ViolationCar;

import java.util.ArrayList;

public class WrapViolationCar {

	public int item_count;
	public ArrayList<ViolationCar> violation_cars;
}
