/*
 * Gathers one order's related records in a single holder: the Car and its CarPicture list, the
 * Order, its Seller and Buyer, the OrderFile list and a customer-service phone string, with no
 * status fields.
 */
package com.welsalin.chezhan.data.model;

import com.welsalin.chezhan.data.bean.Buyer;
import com.welsalin.chezhan.data.bean.Car;
import com.welsalin.chezhan.data.bean.CarPicture;
import com.welsalin.chezhan.data.bean.Order;
import com.welsalin.chezhan.data.bean.OrderFile;
import com.welsalin.chezhan.data.bean.Seller;

import java.util.ArrayList;

public class WrapMyOrderInfor {
	public String customerservice_tel;
	public ArrayList<CarPicture> pictures;
	public Car car;
	public Order order;
	public Seller seller;
	public Buyer buyer;
	public ArrayList<OrderFile> order_files;

}
