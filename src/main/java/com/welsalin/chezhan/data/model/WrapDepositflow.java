/*
 * Carries one Deposit with a list of Depositflow entries and an item_count.
 */
package com.welsalin.chezhan.data.model;

import com.welsalin.chezhan.data.bean.Deposit;
import com.welsalin.chezhan.data.bean.Depositflow;

import java.util.ArrayList;

public class WrapDepositflow {
	public int item_count;
	public Deposit deposit;
	public ArrayList<Depositflow> depositflows;
}
