/*
 * Inflates item_tools_violation_result for one list row and, on each setData, copies one
 * Violation's fields into its six TextViews. The fine and the points are wrapped in fixed labels.
 */
package com.welsalin.chezhan.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welsalin.chezhan.R;
import com.welsalin.chezhan.data.bean.Violation;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

/**
 * Row for one Violation: date, place, reason, fine, penalty points and handling status.
 */
public class ToolViolationResultViewHolder extends BaseViewHolder<Violation> {

    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_score)
    TextView tvScore;
    private Context context;

    public ToolViolationResultViewHolder(Context context, ViewGroup parent) {
        super(parent, R.layout.item_tools_violation_result);
        // Must run after super() has inflated itemView, so the @BindView fields are set before
        // setData reads them.
        ButterKnife.bind(this, itemView);
        this.context = context;
    }

    @Override
    public void setData(Violation data) {
        super.setData(data);
        tvDate.setText(data.violation_date);
        tvStatus.setText(data.violation_status);
        tvLocation.setText(data.location);
        tvReason.setText(data.reason);
        // %s prints the field's string form; an amount of 200 shows as "罚款 200元".
        tvMoney.setText(String.format("罚款 %s元", data.amount));
        // A degree of 3 shows as "扣分 3".
        tvScore.setText(String.format("扣分 %s", data.degree));
    }
}
