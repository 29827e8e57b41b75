/*
 * Inflates item_withdrawal_flow for one row. ButterKnife fills the five TextViews in the
 * constructor, and setData writes one WithdrawalFlow into them, mostly through fixed label
 * formats.
 */
package com.welsalin.chezhan.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welsalin.chezhan.R;
import com.welsalin.chezhan.data.bean.WithdrawalFlow;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

/**
 * Row for one withdrawal: amount and status, fee and the amount paid out, account and dates.
 */
public class WithDrawalsViewHolder extends BaseViewHolder<WithdrawalFlow> {

    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_fee)
    TextView tvFee;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_time)
    TextView tvTime;

    private Context context;

    public WithDrawalsViewHolder(Context context, ViewGroup parent) {
        super(parent, R.layout.item_withdrawal_flow);
        // Must follow super(), which inflates itemView, so the fields are set before setData runs.
        ButterKnife.bind(this, itemView);
        this.context = context;
    }

    @Override
    public void setData(WithdrawalFlow data) {
        super.setData(data);
        // An amount of 100 shows as "提现 100元".
        tvAmount.setText(String.format("提现 %s元", data.amount));
        tvStatus.setText(data.flow_statustxt);
        // Both values come straight from the bean and are not computed here; a fee of 2 and a real
        // amount of 98 give "手续费 2元，实际到账 98元".
        tvFee.setText(String.format("手续费 %s元，实际到账 %s元", data.hand_fee, data.real_amount));
        // Method and account number are separated by one space, and the order number follows after
        // two spaces.
        tvAccount.setText(String.format("%s %s  单号 %s", data.withdrawal_method, data.account_no, data.withdrawal_no));
        // completed_at stays empty until the withdrawal is paid out.
        tvTime.setText(String.format("申请 %s  完成 %s", data.created_at, data.completed_at == null ? "" : data.completed_at));
    }
}
