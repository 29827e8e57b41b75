/*
 * Pairs an item_count with a list of VininforOrder entries.
 */
package com.welsalin.chezhan.data.model;

import com.welsalin.chezhan.data.bean.VininforOrder;

import java.util.ArrayList;

public class WrapVininforOrderflow {
	public int item_count;
	public ArrayList<VininforOrder> vininfor_orders;
}
