/*
 * Shows one offer as a four-column row: offer_index, price, creation time and a status cell. Each
 * bind first resets all four cells to secondary text on a transparent background. Then the single
 * marker value of offer_index switches the row to primary text on a semi-transparent background
 * and takes its status text from the server. All other rows get a yes or no value derived from
 * offer_status.
 */
package com.welsalin.chezhan.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welsalin.chezhan.R;
import com.welsalin.chezhan.data.bean.Offer;
import com.welsalin.chezhan.data.bean.User;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

/**
 * Row in an offer detail table. The row whose offer_index is "示例指数" is highlighted and shows
 * offer_statustxt. Other rows show 是 or 否 derived from offer_status.
 */
public class MyOfferDetailViewHolder extends BaseViewHolder<Offer> {

    @BindView(R.id.tv_exp)
    TextView tvExp;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_status)
    TextView tvStatus;

    private Context context;
    private User user;

    public MyOfferDetailViewHolder(Context context, ViewGroup parent, User user) {
        super(parent, R.layout.item_myoffer_detail_list);
        // Binding must follow super so that itemView holds the inflated item_myoffer_detail_list
        // views.
        ButterKnife.bind(this, itemView);
        this.context = context;
        this.user = user;

    }

    @Override
    public void setData(Offer data) {
        super.setData(data);
        tvExp.setText(data.offer_index);
        tvDate.setText(data.created_at);
        // price is shown exactly as received, with no number formatting.
        tvPrice.setText(data.price);
        // Text and background colors are reset on every bind, so a recycled row that was
        // highlighted gets the normal colors back.
        tvExp.setTextColor(ContextCompat.getColor(context, R.color.secondary_text));
        tvDate.setTextColor(ContextCompat.getColor(context, R.color.secondary_text));
        tvPrice.setTextColor(ContextCompat.getColor(context, R.color.secondary_text));
        tvStatus.setTextColor(ContextCompat.getColor(context, R.color.secondary_text));
        tvExp.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
        tvDate.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
        tvPrice.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
        tvStatus.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));

        // offer_index must be non-null here, since equals is called on it.
        if (data.offer_index.equals("示例指数")) {
            tvStatus.setText(data.offer_statustxt);
            tvExp.setTextColor(ContextCompat.getColor(context, R.color.primary_text));
            tvDate.setTextColor(ContextCompat.getColor(context, R.color.primary_text));
            tvPrice.setTextColor(ContextCompat.getColor(context, R.color.primary_text));
            tvStatus.setTextColor(ContextCompat.getColor(context, R.color.primary_text));
            tvExp.setBackgroundColor(ContextCompat.getColor(context, R.color.semi_transparent));
            tvDate.setBackgroundColor(ContextCompat.getColor(context, R.color.semi_transparent));
            tvPrice.setBackgroundColor(ContextCompat.getColor(context, R.color.semi_transparent));
            tvStatus.setBackgroundColor(ContextCompat.getColor(context, R.color.semi_transparent));
        } else {
            // offer_status 1 shows "是"; every other value, including 0 and negatives, shows "否".
            tvStatus.setText(data.offer_status == 1 ? "是" : "否");
        }
    }
}
