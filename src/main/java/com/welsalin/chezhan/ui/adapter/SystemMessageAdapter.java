package com.welsalin.chezhan.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.welsalin.chezhan.data.bean.SysMessage;
import com.jude.easyrecyclerview.a.a_2;
import com.jude.easyrecyclerview.a.e;

public class SystemMessageAdapter extends e<SysMessage> {

    private Context context;

    public SystemMessageAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public a_2 a(ViewGroup parent, int viewType) {
        return new SystemMessageViewHolder(context, parent);
    }
}
