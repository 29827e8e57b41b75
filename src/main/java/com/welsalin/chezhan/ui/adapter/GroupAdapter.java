/*
 * Holds Group items and builds each row as an AllGroupListViewHolder, passing on the context given
 * at construction.
 */
package com.welsalin.chezhan.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.welsalin.chezhan.data.bean.Group;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * Groups to pick from; each row's checkbox writes the Group's isSelected flag.
 */
public class GroupAdapter extends RecyclerArrayAdapter<Group> {
    private Context context;

    public GroupAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same holder.
        return new AllGroupListViewHolder(context, parent);
    }
}
