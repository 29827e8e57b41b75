package com.welsalin.chezhan.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.welsalin.chezhan.data.bean.Region;
import com.jude.easyrecyclerview.a.a_2;
import com.jude.easyrecyclerview.a.e;

public class RegionListAdapter extends e<Region> {

    private Context context;

    public RegionListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public a_2 a(ViewGroup parent, int viewType) {
        return new RegionListViewHolder(context, parent);
    }
}
