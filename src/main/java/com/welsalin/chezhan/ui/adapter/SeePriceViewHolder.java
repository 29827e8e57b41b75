/*
 * Binds one Offer to a row of a price list, shown against a fixed Car given at construction.
 * setData sets the rating, province and delivery visibility from offer_type. It fills price, date,
 * user name, province, score and pickup days, and picks the buttons from bargain_flag. Button
 * clicks go to the SeePriceListener, and the score opens the user's rating details. The status
 * text is set last and depends on both the offer and the car.
 */
package com.welsalin.chezhan.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welsalin.chezhan.R;
import com.welsalin.chezhan.data.bean.Car;
import com.welsalin.chezhan.data.bean.Offer;
import com.welsalin.chezhan.ui.activity.UserRatingDetailActivity;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class SeePriceViewHolder extends BaseViewHolder<Offer> {
    private Context context;
    /**
     * May be null. Every button handler checks it, so without a listener the buttons do nothing.
     */
    private SeePriceAdapter.SeePriceListener listener;
    /**
     * Only estimate_statustxt is read from it, for the status text.
     */
    private Car car;

    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_province)
    TextView tvProvince;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_price_date)
    TextView tvPriceDate;
    @BindView(R.id.layout_delivery_date)
    RelativeLayout layoutDeliveryDate;
    @BindView(R.id.btn_offer)
    Button btnOffer;
    @BindView(R.id.btn_notoffer)
    Button btnNotoffer;
    @BindView(R.id.tv_rating)
    TextView tvRating;
    @BindView(R.id.tv_delivery_date)
    TextView tvDeliveryDate;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.layout_order_status)
    RelativeLayout layoutOrderStatus;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;

    public SeePriceViewHolder(Context context, ViewGroup parent, Car car, SeePriceAdapter.SeePriceListener listener) {
        super(parent, R.layout.item_see_price);
        ButterKnife.bind(this, itemView);
        this.context = context;
        this.listener = listener;
        this.car = car;
    }

    @Override
    public void setData(final Offer offer) {
        super.setData(offer);
        // offer_type 0 makes rating and province INVISIBLE, so they keep their space, while the
        // delivery row is GONE. The pickupday check below can still hide the delivery row for
        // other types.
        if (offer.offer_type == 0) {
            tvRating.setVisibility(View.INVISIBLE);
            tvProvince.setVisibility(View.INVISIBLE);
            layoutDeliveryDate.setVisibility(View.GONE);
        } else {
            tvRating.setVisibility(View.VISIBLE);
            tvProvince.setVisibility(View.VISIBLE);
            layoutDeliveryDate.setVisibility(View.VISIBLE);
        }
        tvMoney.setText(String.format("￥%s元", offer.price));
        tvPriceDate.setText(offer.created_at);
        // bargain_flag 0 shows both buttons, each reporting offer.id to the listener through a
        // different method. Values 1, 3, 4 and 5 show the order status and a single button that
        // calls onAddOffer. Any other value hides both buttons and the order status.
        if (offer.bargain_flag == 0) {
            layoutOrderStatus.setVisibility(View.GONE);

            btnOffer.setVisibility(View.VISIBLE);
            btnOffer.setText("卖");
            btnOffer.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_submit_primary));
            btnOffer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onOfferDelete(offer.id);
                    }
                }
            });

            btnNotoffer.setVisibility(View.VISIBLE);
            btnNotoffer.setText("不卖");
            btnNotoffer.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_submit_grey));

            btnNotoffer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onOfferClick(offer.id);
                    }
                }
            });
        } else if (offer.bargain_flag == 1 || offer.bargain_flag == 3 || offer.bargain_flag == 4 || offer.bargain_flag == 5) {
            layoutOrderStatus.setVisibility(View.VISIBLE);
            tvOrderStatus.setText(offer.order_status);
            btnNotoffer.setVisibility(View.GONE);
            btnOffer.setVisibility(View.VISIBLE);
            btnOffer.setText("查看订单");
            btnOffer.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_submit_green));
            btnOffer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAddOffer();
                    }
                }
            });
        } else {
            layoutOrderStatus.setVisibility(View.GONE);
            btnNotoffer.setVisibility(View.GONE);
            btnOffer.setVisibility(View.GONE);
            tvStatus.setText("已下架");
        }
        tvName.setText(offer.user_name);
        tvProvince.setText(String.format("（%s）", offer.user_province_city));
        tvRating.setText(String.format("评分（%s分）", offer.user_scorecomp));
        // A null or empty pickupday hides the delivery row, since TextUtils.isEmpty covers both cases.
        if (!TextUtils.isEmpty(offer.pickupday)) {
            tvDeliveryDate.setText(String.format("%s天", offer.pickupday));
        } else {
            tvDeliveryDate.setText("");
            // This runs after the offer_type step, so an empty pickupday hides the row even when
            // offer_type made it visible.
            layoutDeliveryDate.setVisibility(View.GONE);
        }
        // The score opens UserRatingDetailActivity with the offer's user_id. When offer_type 0
        // made it INVISIBLE, it receives no clicks.
        tvRating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, UserRatingDetailActivity.class);
                intent.putExtra("user_id", offer.user_id);
                context.startActivity(intent);
            }
        });
        // tvStatus is always written at the end, so it replaces any text set in the bargain_flag
        // branches above. For example, bargain_flag 2 gives the same fixed text whatever the car
        // holds, and bargain_flag 0 with an empty estimate_statustxt falls back to the default
        // label.
        String car_status = "";
        if (offer.bargain_flag == 2) {
            car_status = "已下架";
        } else if (!TextUtils.isEmpty(car.estimate_statustxt)) {
            car_status = car.estimate_statustxt;
        } else {
            car_status = "评估中";
        }
        tvStatus.setText(car_status);
    }
}
