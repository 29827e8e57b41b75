/*
 * Pairs an item_count with a list of Car entries.
 */
package com.welsalin.chezhan.data.model;

import com.welsalin.chezhan.data.bean.Car;

import java.util.ArrayList;

public class WrapMyOffer {
	public int item_count;
	public ArrayList<Car> cars;
}
