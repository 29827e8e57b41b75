/*
 * Lists offers with EasyRecyclerView's RecyclerArrayAdapter, building every row as a
 * MyOfferDetailViewHolder that gets the same User that was given to the constructor.
 */
package com.welsalin.chezhan.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.welsalin.chezhan.data.bean.Offer;
import com.welsalin.chezhan.data.bean.User;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class MyOfferDetailAdapter extends RecyclerArrayAdapter<Offer> {
    private Context context;
    private User user;

    /**
     * The user is kept for the adapter's lifetime and shared by all holders; there is no setter to
     * replace it.
     */
    public MyOfferDetailAdapter(Context context,User user) {
        super(context);
        this.context=context;
        this.user = user;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyOfferDetailViewHolder(context,parent, user);
    }
}
