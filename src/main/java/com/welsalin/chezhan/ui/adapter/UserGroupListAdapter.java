/*
 * Lists Car items through RecyclerArrayAdapter. Every row is a MyOfferListViewHolder, so rows look
 * and bind exactly as that holder defines.
 */
package com.welsalin.chezhan.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.welsalin.chezhan.data.bean.Car;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * Offered cars of the user, shown with the same row as MyOfferListAdapter.
 */
public class UserGroupListAdapter extends RecyclerArrayAdapter<Car> {
    private Context context;

    public UserGroupListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not read; each call builds a new holder with the context saved in the
        // constructor.
        return new MyOfferListViewHolder(context, parent);
    }
}
