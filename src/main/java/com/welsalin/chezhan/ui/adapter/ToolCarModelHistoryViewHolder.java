/*
 * Shows one entry of a vehicle-model lookup history. The constructor inflates the history item
 * layout and binds its three text views. setData fills them with the VIN, the brand family and the
 * time of the search.
 */
package com.welsalin.chezhan.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welsalin.chezhan.R;
import com.welsalin.chezhan.data.bean.VininforCarflow;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class ToolCarModelHistoryViewHolder extends BaseViewHolder<VininforCarflow> {

    @BindView(R.id.tv_vin)
    TextView tvVin;
    @BindView(R.id.tv_model_name)
    TextView tvModelName;
    @BindView(R.id.tv_search_time)
    TextView tvSearchTime;
    private Context context;

    public ToolCarModelHistoryViewHolder(Context context, ViewGroup parent) {
        super(parent, R.layout.item_tools_carmodel_history);
        ButterKnife.bind(this, itemView);
        this.context = context;
    }

    @Override
    public void setData(VininforCarflow data) {
        super.setData(data);
        // Concatenating with an empty string accepts a non-string vin, but a null vin appears as
        // the literal text null.
        tvVin.setText(data.vin+"");
        tvModelName.setText(data.brand_family);
        tvSearchTime.setText(data.created_at);
    }
}
