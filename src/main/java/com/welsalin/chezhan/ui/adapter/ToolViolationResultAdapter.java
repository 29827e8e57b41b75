/*
 * Shows Violation records, and the RecyclerArrayAdapter base calls OnCreateViewHolder to get a
 * ToolViolationResultViewHolder for each row.
 */
package com.welsalin.chezhan.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.welsalin.chezhan.data.bean.Violation;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class ToolViolationResultAdapter extends RecyclerArrayAdapter<Violation> {

    private Context context;

    public ToolViolationResultAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType argument is ignored, so every row uses the same holder type, built with the
        // stored context.
        return new ToolViolationResultViewHolder(context, parent);
    }
}
