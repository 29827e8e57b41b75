/*
 * Shows one paid VIN-lookup order in a history list and lets the user act on it. setData fills in
 * the model, VIN and creation time, then switches on order_status. That switch decides the status
 * label, its colour, whether the hint is shown and what the action button does. Unpaid orders open
 * the payment screen for a result, and successful ones open the report in a web view. The
 * constructor inflates the history item layout and binds the views before any setData call.
 */
package com.welsalin.chezhan.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welsalin.chezhan.R;
import com.welsalin.chezhan.data.bean.VininforOrder;
import com.welsalin.chezhan.ui.activity.ToolMaintainMoneyActivity;
import com.welsalin.chezhan.ui.activity.WebActivity;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class ToolMaintainHistoryViewHolder extends BaseViewHolder<VininforOrder> {

    @BindView(R.id.tv_car_model)
    TextView tvCarModel;
    @BindView(R.id.tv_vin_no)
    TextView tvVinNo;
    @BindView(R.id.tv_vin)
    TextView tvVin;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_createdat)
    TextView tvCreatedat;
    @BindView(R.id.btn_status)
    TextView btnStatus;
    @BindView(R.id.tv_hints)
    TextView tvHints;
    /**
     * Used to resolve colours and drawables and to start activities. The payment path casts it to
     * Activity, so holders that may show unpaid orders need an Activity here.
     */
    private Context context;

    public ToolMaintainHistoryViewHolder(Context context, ViewGroup parent) {
        super(parent, R.layout.item_tools_maintain_history);
        ButterKnife.bind(this, itemView);
        this.context = context;
    }

    @Override
    public void setData(final VininforOrder data) {
        super.setData(data);
        tvCarModel.setText(data.brand_family);
        tvVin.setText(data.vin);
        tvCreatedat.setText(data.created_at);

        // Holders are reused across rows, so each case sets the status text, colour, hint
        // visibility and button state itself. Only 0, 1, 2, 3, 4 and 8 are handled. Any other
        // value clears the status text and hides the hint and the button.
        switch (data.order_status) {
            // Unpaid (待支付): the status is shown in the primary colour, the hint is hidden and the
            // button is labelled 付款 (pay).
            case 0:{
                tvStatus.setText("待支付");
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.primary));
                tvHints.setVisibility(View.GONE);
                btnStatus.setVisibility(View.VISIBLE);
                btnStatus.setText("付款");
                btnStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_submit_primary));
                // The listener captures this row's data. A reused holder gets a new listener each
                // time it binds an order with status 0 or 4.
                btnStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The payment screen receives the order amount and id. Request code 310 is
                        // what the starting activity must check for in onActivityResult.
                        Intent intent = new Intent(context, ToolMaintainMoneyActivity.class);
                        intent.putExtra("amount", data.amount);
                        intent.putExtra("order_id", data.id);
                        ((Activity) context).startActivityForResult(intent, 310);
                    }
                });
                break;
            }
            // Paid (已支付): the hint is shown and the button is invisible. The label ends with the
            // parsed ARGB colour, because the later setTextColor call replaces the resource
            // colour.
            case 1: {
                tvStatus.setText("已支付");
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.btn_green_n));
                tvHints.setVisibility(View.VISIBLE);
                tvStatus.setTextColor(Color.parseColor("#cc4bb92c"));
                btnStatus.setVisibility(View.INVISIBLE);
                break;
            }
            // Querying (查询中) uses the same layout state as paid: visible hint, invisible button
            // and the same final colour.
            case 2: {
                tvStatus.setText("查询中");
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.btn_green_n));
                tvHints.setVisibility(View.VISIBLE);
                tvStatus.setTextColor(Color.parseColor("#cc4bb92c"));
                btnStatus.setVisibility(View.INVISIBLE);
                break;
            }
            // Query failed (查询失败): both the hint and the button are hidden, and the label ends up
            // with the parsed grey.
            case 3: {
                tvStatus.setText("查询失败");
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.secondary_text));
                tvHints.setVisibility(View.GONE);
                tvStatus.setTextColor(Color.parseColor("#acacac"));
                btnStatus.setVisibility(View.INVISIBLE);
                break;
            }
            // Query succeeded (查询成功): the button reads 查看 (view) on the green background and opens
            // the report.
            case 4: {
                tvStatus.setText("查询成功");
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.md_red_500));
                tvHints.setVisibility(View.GONE);
                btnStatus.setVisibility(View.VISIBLE);
                btnStatus.setText("查看");
                btnStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_submit_green));
                btnStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The report URL and the brand family go to WebActivity as the page
                        // address and title. This is a plain start, so no result comes back.
                        Intent intent = new Intent(context, WebActivity.class);
                        intent.putExtra("url", data.report_url);
                        intent.putExtra("title", data.brand_family);
                        context.startActivity(intent);
                    }
                });
                break;
            }
            // Refunded (已退款) is displayed the same way as the failed case.
            case 8: {
                tvStatus.setText("已退款");
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.secondary_text));
                tvHints.setVisibility(View.GONE);
                tvStatus.setTextColor(Color.parseColor("#acacac"));
                btnStatus.setVisibility(View.INVISIBLE);
                break;
            }
            // Only the label text is cleared here; its colour is left at whatever the holder's
            // previous row set.
            default: {
                tvStatus.setText("");
                tvHints.setVisibility(View.GONE);
                btnStatus.setVisibility(View.INVISIBLE);
                break;
            }
        }
    }
}
