/*
 * Carries a VininforCar list with its item_count and one VininforCarflow, matching
 * WrapCarModelInfo without the resultcode and message.
 */
package com.welsalin.chezhan.data.model;

import com.welsalin.chezhan.data.bean.VininforCar;
import com.welsalin.chezhan.data.bean.VininforCarflow;

import java.util.ArrayList;

public class WrapVininforCar {

	public int item_count;
	public ArrayList<VininforCar> vininfor_models;
	public VininforCarflow vininfor_flow;
}
