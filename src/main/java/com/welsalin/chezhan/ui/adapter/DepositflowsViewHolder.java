/*
 * Binds one deposit flow record to a list row. The constructor inflates item_deposit_flow and lets
 * ButterKnife fill the three text views. setData then copies the record's type text, creation time
 * and amount into them, and colors the amount by its sign using the stored context.
 */
package com.welsalin.chezhan.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welsalin.chezhan.R;
import com.welsalin.chezhan.data.bean.Depositflow;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class DepositflowsViewHolder extends BaseViewHolder<Depositflow> {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_amount)
    TextView tvAmount;

    private Context context;

    public DepositflowsViewHolder(Context context, ViewGroup parent) {
        super(parent, R.layout.item_deposit_flow);
        // ButterKnife.bind finds DepositflowsViewHolder_ViewBinding and runs it against itemView,
        // so it must follow super, which inflates the layout.
        ButterKnife.bind(this, itemView);
        this.context = context;

    }

    @Override
    public void setData(Depositflow data) {
        super.setData(data);
        tvTitle.setText(data.flow_typetxt);
        tvTime.setText(data.created_at);
        tvAmount.setText(String.format("%s", data.calculate_amount));
        // Zero counts as non-negative and turns green, while "-12.50" parses to -12.5 and turns
        // red; calculate_amount must be numeric text, or Double.parseDouble throws.
        if (Double.parseDouble(data.calculate_amount) >= 0) {
            tvAmount.setTextColor(ContextCompat.getColor(context, R.color.btn_green_n));
        } else {
            tvAmount.setTextColor(ContextCompat.getColor(context, R.color.md_red_500));

        }
    }
}
