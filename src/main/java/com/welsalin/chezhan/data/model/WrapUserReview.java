/*
 * Carries one Receiver with a UserReview list and its item_count.
 */
package com.welsalin.chezhan.data.model;

import com.welsalin.chezhan.data.bean.Receiver;
import com.welsalin.chezhan.data.bean.UserReview;

import java.util.ArrayList;

public class WrapUserReview {
	public int item_count;
	public Receiver receiver;
	public ArrayList<UserReview> user_reviews;
}
