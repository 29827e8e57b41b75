/*
 * Carries an Order list with its item_count; its status pair uses result_code and result_msg, as
 * WrapHallCar does, not resultcode and message.
 */
package com.welsalin.chezhan.data.model;

import com.welsalin.chezhan.data.bean.Order;

import java.util.ArrayList;

/**
 * @ClassName: WrapMyOrder
 * @Description: TODO(包装MyOrder结构实体)
 */
public class WrapMyOrder {
	public String result_code;
	public String result_msg;
	public int item_count;
	public ArrayList<Order> orders;
}
