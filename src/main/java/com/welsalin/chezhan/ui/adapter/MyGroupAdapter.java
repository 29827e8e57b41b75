package com.welsalin.chezhan.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.welsalin.chezhan.data.bean.Group;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * Groups the user has joined. Each row's quit label is handed to the listener set here, so it
 * must be set before the rows are created.
 */
public class MyGroupAdapter extends RecyclerArrayAdapter<Group> {
    private Context context;
    private OnGroupRemoveListener listener;

    public MyGroupAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public void setOnGroupRemoveListener(OnGroupRemoveListener listener) {
        this.listener = listener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyGroupListViewHolder(context, parent, listener);
    }

    public interface OnGroupRemoveListener {
        void onGroupRemoveRequested(int groupId, int position);
    }
}
