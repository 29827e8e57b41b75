/*
 * Turns each IndexBeanCity into a row by reading the city_name of the city it wraps; the row
 * layout is the layoutId the caller hands to BaseRecyclerAdapter.
 */
package com.welsalin.chezhan.ui.adapter;

import android.app.Activity;

import com.welsalin.chezhan.R;
import com.welsalin.chezhan.data.bean.IndexBeanCity;

import java.util.List;

/**
 * Index-bar list of city names, shown in tvCity like CityAdapter.
 */
public class SelectCityAdapter extends BaseRecyclerAdapter<IndexBeanCity> {

    public SelectCityAdapter(Activity activity, int layoutId, List<IndexBeanCity> data) {
        super(activity, layoutId, data);
    }

    @Override
    public void convert(CommonViewHolder holder, IndexBeanCity data) {
        // getCity() is read without a null check, so every bean in the list must wrap a city.
        holder.setText2(R.id.tvCity, data.getCity().city_name);
    }
}
