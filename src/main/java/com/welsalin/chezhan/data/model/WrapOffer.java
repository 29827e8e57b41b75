/*
 * Carries one Car with its Offer list, item_count and order_id; order_status is a String here,
 * while VininforOrder keeps its order_status as an int.
 */
package com.welsalin.chezhan.data.model;

import com.welsalin.chezhan.data.bean.Car;
import com.welsalin.chezhan.data.bean.Offer;

import java.util.ArrayList;

/**
 * @ClassName: WrapOffer
 * @Description: TODO(包装Offer结构实体)
 */
public class WrapOffer {
	public String order_status;
	public int order_id;
	public int item_count;
	public Car car;
	public ArrayList<Offer> offers;
}
