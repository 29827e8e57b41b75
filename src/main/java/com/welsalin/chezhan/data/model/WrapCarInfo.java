/*
 * Groups one Car with its list of CarPicture entries.
 */
package com.welsalin.chezhan.data.model;

import com.welsalin.chezhan.data.bean.Car;
import com.welsalin.chezhan.data.bean.CarPicture;

import java.util.ArrayList;

public class WrapCarInfo {
	public ArrayList<CarPicture> pictures;
	public Car car;
}
