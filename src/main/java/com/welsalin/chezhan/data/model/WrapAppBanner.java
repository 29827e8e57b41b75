/*
 * Pairs an item_count with the list of AppBanner entries; nothing here checks that the count
 * matches the list size.
 */
package com.welsalin.chezhan.data.model;

import com.welsalin.chezhan.data.bean.AppBanner;

import java.util.ArrayList;

public class WrapAppBanner {
	public int item_count;
	public ArrayList<AppBanner> banners;
}
