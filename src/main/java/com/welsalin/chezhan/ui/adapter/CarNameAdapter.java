package com.welsalin.chezhan.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.welsalin.chezhan.data.bean.CarName;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * Brand, family or model rows of the car model picker; every row is a CarNameListViewHolder.
 */
public class CarNameAdapter extends RecyclerArrayAdapter<CarName> {
    private Context context;

    public CarNameAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CarNameListViewHolder(context, parent);
    }
}
