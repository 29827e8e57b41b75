/*
 * Shows one Region as a single text row from item_list_region: level 1 shows the province name and
 * level 2 shows the city name.
 */
package com.welsalin.chezhan.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welsalin.chezhan.R;
import com.welsalin.chezhan.data.bean.Region;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class RegionListViewHolder extends BaseViewHolder<Region> {
    private Context context;

    @BindView(R.id.name)
    TextView name;

    public RegionListViewHolder(Context context, ViewGroup parent) {
        super(parent, R.layout.item_list_region);
        ButterKnife.bind(this, itemView);
        this.context = context;
    }

    @Override
    public void setData(Region region) {
        // regionLevel decides which name field is read, so a city entry shows only its city and
        // not its province.
        if (region.regionLevel == 1) {
            name.setText(region.province_name);
        } else if (region.regionLevel == 2) {
            name.setText(region.city_name);
        }
    }
}
