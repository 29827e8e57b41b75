/*
 * Carries shared settings as public fields: open and close times as strings, several float rates,
 * a customer-service phone and a union_fee.
 */
package com.welsalin.chezhan.data.model;

/**
 * 基础信息
 */
public class WrapBaseInfo {

	public String estimate_opentime;
	public String estimate_closetime;
	public float handfee_rate;
	public float offerprice_lowerrate;
	public float offerprice_upperrate;
	public String customerservice_tel; // 客服电话
	public float union_fee;
}
