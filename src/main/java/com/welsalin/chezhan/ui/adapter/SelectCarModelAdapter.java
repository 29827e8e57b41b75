/*
 * Turns each IndexBeanCarModel into a row by reading the model_name of the car model it wraps; the
 * row layout is the layoutId the caller hands to BaseRecyclerAdapter.
 */
package com.welsalin.chezhan.ui.adapter;

import android.app.Activity;

import com.welsalin.chezhan.R;
import com.welsalin.chezhan.data.bean.IndexBeanCarModel;

import java.util.List;

/**
 * Index-bar list of model names, shown in tvCity like CityAdapter.
 */
public class SelectCarModelAdapter extends BaseRecyclerAdapter<IndexBeanCarModel> {

    public SelectCarModelAdapter(Activity activity, int layoutId, List<IndexBeanCarModel> data) {
        super(activity, layoutId, data);
    }

    @Override
    public void convert(CommonViewHolder holder, IndexBeanCarModel data) {
        // getCarModel() is read without a null check, so every bean in the list must wrap a car
        // model.
        holder.setText2(R.id.tvCity, data.getCarModel().model_name);
    }
}
