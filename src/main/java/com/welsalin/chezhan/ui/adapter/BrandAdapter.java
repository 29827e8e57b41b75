/*
 * Shows each brand as one text row by writing the brand name into the tvCity view of the layout
 * passed to the constructor.
 */
package com.welsalin.chezhan.ui.adapter;

import android.content.Context;

import com.welsalin.chezhan.R;
import com.welsalin.chezhan.data.bean.IndexBeanBrand;

import java.util.List;

public class BrandAdapter extends BaseRecyclerAdapter<IndexBeanBrand> {

    public BrandAdapter(Context context, int layoutId, List<IndexBeanBrand> data) {
        super(context, layoutId, data);
    }

    @Override
    public void convert(CommonViewHolder holder, IndexBeanBrand data) {
        holder.setText2(R.id.tvCity, data.getBrand().brand_name);
    }
}
