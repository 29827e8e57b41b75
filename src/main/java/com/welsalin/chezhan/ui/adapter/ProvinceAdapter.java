package com.welsalin.chezhan.ui.adapter;

import android.content.Context;

import com.welsalin.chezhan.R;
import com.welsalin.chezhan.data.bean.IndexBeanProvince;

import java.util.List;

/**
 * Shows the province name in tvCity; getProvince() must not be null for any item.
 */
public class ProvinceAdapter extends BaseRecyclerAdapter<IndexBeanProvince> {

    public ProvinceAdapter(Context context, int layoutId, List<IndexBeanProvince> data) {
        super(context, layoutId, data);
    }

    @Override
    public void convert(CommonViewHolder holder, IndexBeanProvince data) {
        holder.setText2(R.id.tvCity, data.getProvince().province_name);
    }
}
