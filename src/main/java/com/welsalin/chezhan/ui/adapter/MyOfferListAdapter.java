package com.welsalin.chezhan.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.welsalin.chezhan.data.bean.Car;
import com.jude.easyrecyclerview.a.a_2;
import com.jude.easyrecyclerview.a.e;

public class MyOfferListAdapter extends e<Car> {

    private Context context;

    public MyOfferListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public a_2 a(ViewGroup parent, int viewType) {
        return new MyOfferListViewHolder(context, parent);
    }
}
