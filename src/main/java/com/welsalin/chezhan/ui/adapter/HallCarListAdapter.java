/*
 * Lists cars with EasyRecyclerView's RecyclerArrayAdapter, building every row, whatever its view
 * type, as a HallCarListViewHolder.
 */
package com.welsalin.chezhan.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.welsalin.chezhan.data.bean.Car;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class HallCarListAdapter extends RecyclerArrayAdapter<Car>{

    private int layoutId;
    private Context context;
    private int viewMode;
    /**
     * layoutId and viewMode are fixed for the adapter's lifetime and passed unchanged to each
     * holder, so switching either one takes a new adapter.
     */
    public HallCarListAdapter(Context context,int layoutId,int viewMode) {
        super(context);
        this.context=context;
        this.layoutId=layoutId;
        this.viewMode=viewMode;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new HallCarListViewHolder(context,parent, layoutId,viewMode);
    }

}
