package com.welsalin.chezhan.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.welsalin.chezhan.data.bean.Violation;
import com.jude.easyrecyclerview.a.a_2;
import com.jude.easyrecyclerview.a.e;

public class ToolViolationResultAdapter extends e<Violation> {

    private Context context;

    public ToolViolationResultAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public a_2 a(ViewGroup parent, int viewType) {
        return new ToolViolationResultViewHolder(context, parent);
    }
}
