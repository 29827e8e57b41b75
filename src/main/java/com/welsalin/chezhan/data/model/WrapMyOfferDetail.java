/*
 * Carries an order_id and an offer_remark text with a list of Offer entries and its item_count.
 */
package com.welsalin.chezhan.data.model;

import com.welsalin.chezhan.data.bean.Offer;

import java.util.ArrayList;

public class WrapMyOfferDetail {
	public int order_id;
	public int item_count;
	public String offer_remark; //卖家备注
	public ArrayList<Offer> offers;
}
