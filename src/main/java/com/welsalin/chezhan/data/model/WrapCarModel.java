/*
 * Wraps a CarModel list with an item_count and a version_date, the same shape as WrapBrand and
 * WrapFamily.
 */
package com.welsalin.chezhan.data.model;

import com.welsalin.chezhan.data.bean.CarModel;

import java.util.List;

public class WrapCarModel {
	public String version_date;
	public int item_count;
	public List<CarModel> models;
}
