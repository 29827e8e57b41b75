// Stand-in for EasyRecyclerView's BaseViewHolder (com.jude:easyrecyclerview), which no registry
// serves: a RecyclerView.ViewHolder that inflates its row layout and takes its row's data.
package com.jude.easyrecyclerview.adapter;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public BaseViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(LayoutInflater.from(parent.getContext()).inflate(res, parent, false));
    }

    /** Called by RecyclerArrayAdapter with the item this row shows. */
    public void setData(M data) {
    }

    /** The index of this row's item in the adapter's data. */
    protected int getDataPosition() {
        return getAdapterPosition();
    }
}
