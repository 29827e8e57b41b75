package com.welsalin.chezhan.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.welsalin.chezhan.data.bean.VininforCarflow;
import com.jude.easyrecyclerview.a.a_2;
import com.jude.easyrecyclerview.a.e;

public class ToolCarModelHistoryAdapter extends e<VininforCarflow> {

    private Context context;

    public ToolCarModelHistoryAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public a_2 a(ViewGroup parent, int viewType) {
        return new ToolCarModelHistoryViewHolder(context, parent);
    }
}
