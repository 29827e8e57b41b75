/*
 * Binds one Order to a row of an order list whose side comes from orderType: 1 is the buyer side
 * and any other value the seller side. setData fills order number, car, amount, deposit, status
 * text and payment date, labels the estimate type, and colors the status from order.status. For
 * status 4 it shows that side's rating button and stores in ratingIntent the activity the button
 * opens. Row clicks open order details, and the contract link opens a web page.
 */
package com.welsalin.chezhan.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welsalin.chezhan.R;
import com.welsalin.chezhan.data.bean.Order;
import com.welsalin.chezhan.ui.activity.OrderDetailActivity;
import com.welsalin.chezhan.ui.activity.OrderRatingActivity;
import com.welsalin.chezhan.ui.activity.OrderRatingDetailActivity;
import com.welsalin.chezhan.ui.activity.WebActivity;
import com.welsalin.chezhan.util.StringUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class OrderListViewHolder extends BaseViewHolder<Order> {
    private Context context;
    /**
     * Fixed at construction. It decides which rating button status 4 shows and is sent as the
     * order_type extra.
     */
    private int orderType;
    /**
     * Shared by both rating listeners and replaced on each setData with status 4. The listeners
     * add the order extras to it only at click time.
     */
    private Intent ratingIntent;

    @BindView(R.id.tv_orderno)
    TextView tvOrderno;
    @BindView(R.id.tv_carmodel)
    TextView tvCarmodel;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_deposit)
    TextView tvDeposit;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_contract)
    TextView tvContract;
    @BindView(R.id.tv_buyrating)
    TextView tvBuyrating;
    @BindView(R.id.tv_sellrating)
    TextView tvSellrating;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;

    public OrderListViewHolder(Context context, ViewGroup parent, int orderType) {
        super(parent, R.layout.item_order_list);
        ButterKnife.bind(this, itemView);
        this.context = context;
        this.orderType = orderType;
    }

    @Override
    public void setData(final Order order) {
        // Set on every bind so a click opens details for the order shown now, passing only its id
        // under "order_id".
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OrderDetailActivity.class);
                intent.putExtra("order_id", order.id);
                context.startActivity(intent);
            }
        });
        tvOrderno.setText(order.order_no);
        tvCarmodel.setText(order.car_name);
        // The amount goes through formatToWan with no unit appended, while the deposit is printed
        // as is with the yuan unit.
        tvAmount.setText(StringUtils.formatToWan(order.amount, true));
        tvDeposit.setText(String.format("%s元", order.deposit_amount));
        tvStatus.setText(order.order_status);
        // A null paid_at clears tvDate. The empty-string concatenation turns paid_at into text
        // whatever its type.
        if (order.paid_at != null) {
            tvDate.setText("" + order.paid_at);
        } else {
            tvDate.setText("");
        }
        if (order.estimate_flag == 1) {
            tvOrderType.setText("竞价");
        } else if (order.estimate_flag == 3) {
            tvOrderType.setText("一口价");
        } else if (order.estimate_flag == 4) {
            tvOrderType.setText("标车");
        }
        // Only status 4 shows a rating button. Status values outside 0, 1 and 4 to 10 leave the
        // status color unchanged.
        tvBuyrating.setVisibility(View.GONE);
        tvSellrating.setVisibility(View.GONE);
        // Both buttons are hidden before the switch, so a status that matches no case, or a
        // recycled row, starts with them hidden. Status 4 is the only branch that both sets
        // ratingIntent and makes a button visible.
        switch (order.status) {
            case 0:
            case 1: {
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.primary));
                tvBuyrating.setVisibility(View.GONE);
                tvSellrating.setVisibility(View.GONE);
            }
            break;
            case 4: {
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.btn_green_n));
                if (orderType == 1) {//买车订单
                    tvBuyrating.setVisibility(View.VISIBLE);
                    tvSellrating.setVisibility(View.GONE);
                    // TextUtils.isEmpty treats null and "" alike, and either one means this side
                    // has not reviewed, so the button opens OrderRatingActivity. A set review time
                    // opens OrderRatingDetailActivity instead.
                    if (TextUtils.isEmpty(order.buyer_reviewed_at)) {//未评价
                        tvBuyrating.setText("去评价");
                        ratingIntent = new Intent(context, OrderRatingActivity.class);
                    } else {
                        tvBuyrating.setText("查看评价");
                        ratingIntent = new Intent(context, OrderRatingDetailActivity.class);
                    }
                } else {
                    tvBuyrating.setVisibility(View.GONE);
                    tvSellrating.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(order.seller_reviewed_at)) {
                        tvSellrating.setText("去评价");
                        ratingIntent = new Intent(context, OrderRatingActivity.class);
                    } else {
                        tvSellrating.setText("查看评价");
                        ratingIntent = new Intent(context, OrderRatingDetailActivity.class);
                    }
                }
                break;
            }
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10: {
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.grey8));
                tvBuyrating.setVisibility(View.GONE);
                tvSellrating.setVisibility(View.GONE);
            }
            break;

        }
        // The contract link sends a fixed URL, a title and the whole order to WebActivity.
        tvContract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("url", "http://agreements.example/api/h5_order_intermediary_agreement");
                intent.putExtra("title", "居间合同");
                intent.putExtra("order", order);
                context.startActivity(intent);

            }
        });

        tvBuyrating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("OrderListView>oTypeB", orderType + "");
                // putExtra replaces the "order" and "order_type" values on the same stored Intent,
                // so repeated clicks on one row do not pile up extras.
                ratingIntent.putExtra("order", order);
                ratingIntent.putExtra("order_type", orderType);
                context.startActivity(ratingIntent);
            }
        });
        tvSellrating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("OrderListView>oTypeS", orderType + "");
                ratingIntent.putExtra("order", order);
                ratingIntent.putExtra("order_type", orderType);
                context.startActivity(ratingIntent);
            }
        });
    }
}
