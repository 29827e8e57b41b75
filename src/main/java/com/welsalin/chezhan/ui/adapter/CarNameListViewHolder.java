/*
 * Shows one CarName row in an EasyRecyclerView list. It inflates item_list_region and binds its
 * name TextView with ButterKnife. setData then chooses which of the bean's three name fields to
 * display from its regionLevel.
 */
package com.welsalin.chezhan.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welsalin.chezhan.R;
import com.welsalin.chezhan.data.bean.CarName;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class CarNameListViewHolder extends BaseViewHolder<CarName> {

    @BindView(R.id.name)
    TextView name;

    private Context context;



    public CarNameListViewHolder(Context context, ViewGroup parent) {
        super(parent, R.layout.item_list_region);
        // Binding must follow super, because super inflates item_list_region into itemView, which
        // ButterKnife searches for R.id.name.
        ButterKnife.bind(this, itemView);
        this.context = context;
    }

    @Override
    public void setData(CarName name) {
        // A level of 1 shows brand_name, 2 shows family_name and 3 shows model_name. Any other
        // level leaves the TextView untouched, so a recycled holder keeps the text of its previous
        // row.
        if (name.regionLevel == 1){
            this.name.setText(name.brand_name);
        } else if (name.regionLevel == 2){
            this.name.setText(name.family_name);
        } else if (name.regionLevel == 3){
            this.name.setText(name.model_name);
        }

    }

}
