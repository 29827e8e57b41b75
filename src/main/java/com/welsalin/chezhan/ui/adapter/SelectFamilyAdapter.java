/*
 * Turns each IndexBeanFamily into a row by reading the family_name of the family it wraps; the row
 * layout is the layoutId the caller hands to BaseRecyclerAdapter.
 */
package com.welsalin.chezhan.ui.adapter;

import android.app.Activity;

import com.welsalin.chezhan.R;
import com.welsalin.chezhan.data.bean.IndexBeanFamily;

import java.util.List;

/**
 * Index-bar list of family names, shown in tvCity like CityAdapter.
 */
public class SelectFamilyAdapter extends BaseRecyclerAdapter<IndexBeanFamily> {

    public SelectFamilyAdapter(Activity activity, int layoutId, List<IndexBeanFamily> data) {
        super(activity, layoutId, data);
    }

    @Override
    public void convert(CommonViewHolder holder, IndexBeanFamily data) {
        // getFamily() is read without a null check, so every bean in the list must wrap a family.
        holder.setText2(R.id.tvCity, data.getFamily().family_name);
    }
}
