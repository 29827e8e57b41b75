/*
 * Shows Region objects, and the RecyclerArrayAdapter base calls OnCreateViewHolder to get a
 * RegionListViewHolder for each row.
 */
package com.welsalin.chezhan.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.welsalin.chezhan.data.bean.Region;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class RegionListAdapter extends RecyclerArrayAdapter<Region> {

    private Context context;

    public RegionListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType argument is ignored, so every row uses one holder type, built with the
        // stored context.
        return new RegionListViewHolder(context, parent);
    }
}
