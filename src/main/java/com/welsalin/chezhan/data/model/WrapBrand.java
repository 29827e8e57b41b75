/*
 * Wraps a Brand list with an item_count and a version_date string; the list is typed List, not
 * ArrayList as in the other wrappers.
 */
package com.welsalin.chezhan.data.model;

import com.welsalin.chezhan.data.bean.Brand;

import java.util.List;

/**
 * @ClassName: WrapBrand
 * @Description: TODO(包装Brand)
 */
public class WrapBrand {
	public String version_date;
	public int item_count;
	public List<Brand> brands;
}
