/*
 * Shows VininforOrder records, and the RecyclerArrayAdapter base calls OnCreateViewHolder to get a
 * ToolMaintainHistoryViewHolder for each row.
 */
package com.welsalin.chezhan.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.welsalin.chezhan.data.bean.VininforOrder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class ToolMaintainHistoryAdapter extends RecyclerArrayAdapter<VininforOrder> {

    private Context context;

    public ToolMaintainHistoryAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType argument is ignored, so every row uses the same holder type, built with the
        // stored context.
        return new ToolMaintainHistoryViewHolder(context, parent);
    }
}
