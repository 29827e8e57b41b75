/*
 * Pairs an item_count with a list of VininforCarflow entries.
 */
package com.welsalin.chezhan.data.model;

import com.welsalin.chezhan.data.bean.VininforCarflow;

import java.util.ArrayList;

public class WrapVininforCarflow {

	public int item_count;
	public ArrayList<VininforCarflow> vininfor_flows;
}
