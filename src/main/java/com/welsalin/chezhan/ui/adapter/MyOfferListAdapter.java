/*
 * Shows a list of Car objects, and the RecyclerArrayAdapter base calls OnCreateViewHolder to get a
 * MyOfferListViewHolder for each row.
 */
package com.welsalin.chezhan.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.welsalin.chezhan.data.bean.Car;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class MyOfferListAdapter extends RecyclerArrayAdapter<Car> {

    private Context context;

    public MyOfferListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType argument is ignored, so every row gets the same holder type, built with the
        // stored context.
        return new MyOfferListViewHolder(context, parent);
    }
}
