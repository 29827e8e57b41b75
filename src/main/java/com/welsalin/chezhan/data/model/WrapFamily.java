/*
 * Wraps a Family list with an item_count and a version_date string, matching the shape of
 * WrapBrand.
 */
package com.welsalin.chezhan.data.model;

import com.welsalin.chezhan.data.bean.Family;

import java.util.List;

/**
 * @ClassName: WrapFamily
 * @Description: TODO(包装Family结构实体)
 */
public class WrapFamily {
	public String version_date;
	public int item_count;
	public List<Family> families;
}
