/*
 * Carries a resultcode and message, one DriveLicense and a VininforCar list with its item_count,
 * combining WrapDriveLicense with part of WrapCarModelInfo.
 */
package com.welsalin.chezhan.data.model;

import com.welsalin.chezhan.data.bean.DriveLicense;
import com.welsalin.chezhan.data.bean.VininforCar;

import java.util.ArrayList;

public class WrapSaveCarDriveLicense {

	public DriveLicense driving_license;
	public int item_count;
	public String resultcode;
	public String message;
	public ArrayList<VininforCar> vininfor_models;
}
