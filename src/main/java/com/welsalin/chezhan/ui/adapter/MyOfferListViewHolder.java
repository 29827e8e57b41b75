/*
 * Binds one Car to a row of the offer list. The constructor inflates item_myoffer_list and lets
 * ButterKnife fill the @BindView fields, then setData writes the cover, name, summary, formatted
 * offer price, pickup days and date on every bind. The estimate_flag chooses the type label and
 * whether the bid-view button shows. The offer_status chooses the corner label color. Every flag
 * branch sets tvMyprice's visibility, so a recycled row never keeps the previous row's button.
 */
package com.welsalin.chezhan.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welsalin.chezhan.ImageLoader;
import com.welsalin.chezhan.R;
import com.welsalin.chezhan.data.bean.Car;
import com.welsalin.chezhan.ui.activity.MyOfferDetailsActivity;
import com.welsalin.chezhan.util.StringUtils;
import com.welsalin.chezhan.util.ToastUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.othershe.cornerlabelview.CornerLabelView;

public class MyOfferListViewHolder extends BaseViewHolder<Car> {
    /**
     * Used for image loading, color and drawable lookups and starting the details activity.
     */
    private Context context;

    @BindView(R.id.tv_carname)
    TextView tvCarname;
    @BindView(R.id.tv_carinfors)
    TextView tvCarinfors;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.clv_label)
    CornerLabelView clvLabel;
    @BindView(R.id.tv_myprice)
    TextView tvMyprice;
    @BindView(R.id.tv_offer_price)
    TextView tvOfferPrice;
    @BindView(R.id.tv_pickupday)
    TextView tvPickupday;
    @BindView(R.id.tv_type)
    TextView tvType;

    /**
     * The bind call comes after super because it reads itemView, which the parent constructor sets
     * from the inflated layout.
     */
    public MyOfferListViewHolder(Context context, ViewGroup parent) {
        super(parent, R.layout.item_myoffer_list);
        ButterKnife.bind(this, itemView);
        this.context = context;
    }

    @Override
    public void setData(final Car car) {
        // The nopicture drawable shows while the photo loads and also when car.photo fails to
        // load, and centerCrop fills the cover view.
        ImageLoader.with(context).load(car.photo).placeholder(R.drawable.nopicture)
                .error(R.drawable.nopicture).centerCrop().into(ivCover);
        tvCarname.setText(car.car_name);
        tvCarinfors.setText(car.summary_info);
        //价格
        tvOfferPrice.setText(String.format("%s元", StringUtils.formatToWan(car.offer_price, true)));
        tvPickupday.setText(String.format("%s天", car.pickupday));
        tvDate.setText(car.offer_date);

        // Only flags 1 and 3 set tvType and tvMyprice. Any other flag clears tvType and hides
        // tvMyprice.
        if (car.estimate_flag == 1) {//竞价
            tvType.setText("竞  价");
            //查看按钮
            tvMyprice.setVisibility(View.VISIBLE);
            tvMyprice.setText(String.format("查看出价情况"));
            // With offerviewenabled 1 the button is green and passes the whole Car as the "car"
            // extra to MyOfferDetailsActivity. With any other value it is grey and a click only
            // shows a toast. A listener is set in both cases, so a recycled row never keeps the
            // previous car's handler.
            if (car.offerviewenabled == 1) {
                tvMyprice.setTextColor(ContextCompat.getColor(context, R.color.btn_green_n));
                tvMyprice.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_green_border));
                tvMyprice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, MyOfferDetailsActivity.class);
                        intent.putExtra("car", car);
                        context.startActivity(intent);
                    }
                });
            } else {
                tvMyprice.setTextColor(ContextCompat.getColor(context, R.color.hint_color));
                tvMyprice.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_grey_border));
                tvMyprice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtils.showShortToast("报价中，暂不能查看其他买家出价情况");
                    }
                });
            }
        } else if (car.estimate_flag == 3) {//一口价
            tvType.setText("一口价");
            tvMyprice.setVisibility(View.GONE);
        } else {//4 标车
            tvType.setText("");
            tvMyprice.setVisibility(View.GONE);
        }

        // offer_status 1 fills the corner label green and any other value uses the primary color,
        // while the label text always comes from offer_statustxt.
        if (car.offer_status == 1) {
            clvLabel.setFillColor(ContextCompat.getColor(context, R.color.btn_green_n));
        } else {
            clvLabel.setFillColor(ContextCompat.getColor(context, R.color.primary));
        }
        clvLabel.setText1(car.offer_statustxt);
    }
}
