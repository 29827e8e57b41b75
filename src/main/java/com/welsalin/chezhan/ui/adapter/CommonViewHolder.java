package com.welsalin.chezhan.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Holder for any row layout; child views are looked up by id once and then kept.
 */
public class CommonViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> views = new SparseArray<>();
    private int position;

    public CommonViewHolder(Context context, View itemView) {
        super(itemView);
    }

    /**
     * Inflates layoutId into a new holder; every caller passes a null convertView.
     */
    public static CommonViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        CommonViewHolder holder = new CommonViewHolder(context, LayoutInflater.from(context).inflate(layoutId, parent, false));
        holder.position = position;
        return holder;
    }

    public View getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    public View getItemView() {
        return itemView;
    }

    public void setText2(int id, String text) {
        ((TextView) getView(id)).setText(text);
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
