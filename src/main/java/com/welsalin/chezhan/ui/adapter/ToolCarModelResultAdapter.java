package com.welsalin.chezhan.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.welsalin.chezhan.data.bean.VininforCar;
import com.jude.easyrecyclerview.a.a_2;
import com.jude.easyrecyclerview.a.e;

public class ToolCarModelResultAdapter extends e<VininforCar>{

    private Context context;

    public ToolCarModelResultAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public a_2 a(ViewGroup parent, int viewType) {
        return new ToolCarModelResultViewHolder(context, parent);
    }
}
