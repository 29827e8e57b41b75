/*
 * Shows one registered car in a traffic-violation list: its licence number, violation count, total
 * fine and penalty points. The constructor inflates the car-list item layout and binds the four
 * text views, and setData copies the car's values into them.
 */
package com.welsalin.chezhan.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welsalin.chezhan.R;
import com.welsalin.chezhan.data.bean.ViolationCar;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class ToolViolationCarListViewHolder extends BaseViewHolder<ViolationCar> {

    @BindView(R.id.tv_license_no)
    TextView tvLicenseNo;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_socre)
    TextView tvSocre;
    private Context context;

    public ToolViolationCarListViewHolder(Context context, ViewGroup parent) {
        super(parent, R.layout.item_tools_violation_car_list);
        ButterKnife.bind(this, itemView);
        this.context = context;
    }

    @Override
    public void setData(ViolationCar data) {
        super.setData(data);
        tvLicenseNo.setText(data.license_no+"");
        // If violation_count is numeric, concatenating with an empty string is what turns it into
        // text.
        tvCount.setText(data.violation_count+"");
        // An empty or null amount or degree shows as 0. For example, amount "" shows 0, while
        // "200" shows 200.
        tvMoney.setText(TextUtils.isEmpty(data.amount) ? "0" : data.amount);
        tvSocre.setText(TextUtils.isEmpty(data.degree) ? "0" : data.degree);
    }
}
