/*
 * Pairs an item_count with a list of WithdrawalFlow entries.
 */
package com.welsalin.chezhan.data.model;

import com.welsalin.chezhan.data.bean.WithdrawalFlow;

import java.util.ArrayList;

public class WrapWithdrawalFlow {
    public int item_count;
    public ArrayList<WithdrawalFlow> withdrawal_flows;
}
