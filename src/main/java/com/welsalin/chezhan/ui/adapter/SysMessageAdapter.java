/*
 * Holds SysMessage items in a RecyclerArrayAdapter and stores the Context from its constructor in
 * a field, which OnCreateViewHolder does not use.
 */
package com.welsalin.chezhan.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.welsalin.chezhan.data.bean.SysMessage;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class SysMessageAdapter extends RecyclerArrayAdapter<SysMessage> {

    private Context context;

    public SysMessageAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }
}
