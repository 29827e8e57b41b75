/*
 * Shows Order objects through OrderListViewHolder, and every row gets the type code fixed when the
 * adapter is constructed.
 */
package com.welsalin.chezhan.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.welsalin.chezhan.data.bean.Order;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class OrderListAdapter extends RecyclerArrayAdapter<Order> {

    private Context context;

    /**
     * Type code from the constructor, given to every holder this adapter creates.
     */
    private int viewType;

    public OrderListAdapter(Context context,int type) {
        super(context);
        this.context = context;
        viewType = type;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses this.viewType rather than the viewType parameter, so all rows of one adapter share
        // the same type.
        return new OrderListViewHolder(context, parent, this.viewType);
    }
}
