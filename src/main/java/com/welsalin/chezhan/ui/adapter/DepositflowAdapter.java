/*
 * Lists deposit flow records with EasyRecyclerView's RecyclerArrayAdapter. Every view type gets a
 * DepositflowsViewHolder built from the stored context, and this class adds no binding of its own.
 */
package com.welsalin.chezhan.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.welsalin.chezhan.data.bean.Depositflow;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class DepositflowAdapter extends RecyclerArrayAdapter<Depositflow> {
    private Context context;
    public DepositflowAdapter(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new DepositflowsViewHolder(context,parent);
    }
}
