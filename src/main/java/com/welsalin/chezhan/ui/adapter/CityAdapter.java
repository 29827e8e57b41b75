/*
 * Shows each city as one text row by writing its city name into the tvCity view of the given
 * layout.
 */
package com.welsalin.chezhan.ui.adapter;

import android.content.Context;

import com.welsalin.chezhan.R;
import com.welsalin.chezhan.data.bean.IndexBeanCity;

import java.util.List;

public class CityAdapter extends BaseRecyclerAdapter<IndexBeanCity> {

    public CityAdapter(Context context, int layoutId, List<IndexBeanCity> data) {
        super(context, layoutId, data);
    }

    @Override
    public void convert(CommonViewHolder holder, IndexBeanCity data) {
        holder.setText2(R.id.tvCity, data.getCity().city_name);
    }
}
