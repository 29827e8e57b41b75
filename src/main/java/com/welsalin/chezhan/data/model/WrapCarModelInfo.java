/*
 * Carries a resultcode and message with a list of VininforCar models and one VininforCarflow; both
 * beans are Parcelable, so either part can be passed on through a Parcel.
 */
package com.welsalin.chezhan.data.model;

import com.welsalin.chezhan.data.bean.VininforCar;
import com.welsalin.chezhan.data.bean.VininforCarflow;

import java.util.ArrayList;

public class WrapCarModelInfo {

	public String resultcode;
	public String message;
	public int item_count;
	public ArrayList<VininforCar> vininfor_models;
	public VininforCarflow vininfor_flow;
}
