/*
 * Displays one candidate vehicle model returned by a VIN lookup. The constructor inflates the
 * result item layout and binds six text views. setData writes the model's name, year, emission
 * standard, displacement, gearbox type and price into them.
 */
package com.welsalin.chezhan.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welsalin.chezhan.R;
import com.welsalin.chezhan.data.bean.VininforCar;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class ToolCarModelResultViewHolder extends BaseViewHolder<VininforCar> {

    @BindView(R.id.tv_car_name)
    TextView tvCarName;
    @BindView(R.id.tv_car_year)
    TextView tvCarYear;
    @BindView(R.id.tv_car_displacement)
    TextView tvCarDisplacement;
    @BindView(R.id.tv_car_standard)
    TextView tvCarStandard;
    @BindView(R.id.tv_gear_type)
    TextView tvGearType;
    @BindView(R.id.tv_car_price)
    TextView tvCarPrice;
    private Context context;

    public ToolCarModelResultViewHolder(Context context, ViewGroup parent) {
        super(parent, R.layout.item_tools_carmodel_result);
        ButterKnife.bind(this, itemView);
        this.context = context;
    }

    @Override
    public void setData(VininforCar data) {
        super.setData(data);
        // Appending an empty string turns a value of any type into text, and a null value into the
        // text null.
        tvCarName.setText(data.model_name+"");
        tvCarYear.setText(data.model_year);
        tvCarStandard.setText(data.emission_standard);
        tvCarDisplacement.setText(data.model_liter+"");
        tvGearType.setText(data.model_gear);
        // The yuan sign is appended to the price. For example, a model_price of 128000 shows as
        // 128000元.
        tvCarPrice.setText(data.model_price+"元");
    }
}
