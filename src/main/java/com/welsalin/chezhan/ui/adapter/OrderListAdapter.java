package com.welsalin.chezhan.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.welsalin.chezhan.data.bean.Order;
import com.jude.easyrecyclerview.a.a_2;
import com.jude.easyrecyclerview.a.e;

public class OrderListAdapter extends e<Order> {

    private Context context;

    private int viewType;

    public OrderListAdapter(Context context,int type) {
        super(context);
        this.context = context;
        viewType = type;
    }

    @Override
    public a_2 a(ViewGroup parent, int viewType) {
        return new OrderListViewHolder(context, parent, this.viewType);
    }
}
