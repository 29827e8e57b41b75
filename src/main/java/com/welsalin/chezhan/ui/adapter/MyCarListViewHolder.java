/*
 * Fills one row of the user's own car list from a Car: cover, name, summary, deposit and
 * commission in 元, date, trade type, a corner label and one action button. A draft is bargain_flag
 * 0 with an empty estimate_date. Drafts get "继续评估", which opens PublishCarStep2Activity; every
 * other car gets "查看报价", which opens SeePriceActivity. The remove button is hidden in both cases,
 * and its click, wired only for drafts, hands the car id to the adapter's PositionCallback.
 */
package com.welsalin.chezhan.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welsalin.chezhan.ImageLoader;
import com.welsalin.chezhan.R;
import com.welsalin.chezhan.data.bean.Car;
import com.welsalin.chezhan.ui.activity.PublishCarStep2Activity;
import com.welsalin.chezhan.ui.activity.SeePriceActivity;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.othershe.cornerlabelview.CornerLabelView;

public class MyCarListViewHolder extends BaseViewHolder<Car> {

    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_carname)
    TextView tvCarname;
    @BindView(R.id.tv_carinfors)
    TextView tvCarinfors;


    @BindView(R.id.tv_deposit)
    TextView tvDeposit;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_viewprice)
    TextView tvViewprice;
    @BindView(R.id.clv_label)
    CornerLabelView clvLabel;
    @BindView(R.id.tv_remove)
    TextView tvRemove;
    @BindView(R.id.tv_commission)
    TextView tvCommission;
    @BindView(R.id.tv_type)
    TextView tvType;

    private Context context;
    /**
     * Reassigned on each button click, so it holds only the last intent started from this row.
     */
    private Intent intent;
    /**
     * May be null; the remove click checks it before calling.
     */
    private MyCarListAdapter.PositionCallback listener;

    public MyCarListViewHolder(Context context, ViewGroup parent, SparseArray<CountDownTimer> countDownTimers, MyCarListAdapter.PositionCallback listener) {
        super(parent, R.layout.item_mycar_list);
        // Binding must follow super so that itemView holds the inflated item_mycar_list views.
        ButterKnife.bind(this, itemView);
        this.context = context;
        this.listener = listener;

    }

    @Override
    public void setData(final Car car) {
        ImageLoader.with(context).load(car.photo).placeholder(R.drawable.nopicture).error(R.drawable.nopicture).centerCrop().into(ivCover);
        tvCarname.setText(car.car_name);
        tvCarinfors.setText(car.summary_info);

        // bail_amount and seller_commission are concatenated with 元 as they are, with no number
        // formatting.
        tvDeposit.setText(car.bail_amount + "元");
        tvCommission.setText(car.seller_commission + "元");
        tvDate.setText(car.estimate_date);
        // estimate_flag 1, 3 and 4 map to "竞  价", "一口价" and "标车"; other values keep the text from
        // the previous bind.
        if (car.estimate_flag == 1) {
            tvType.setText("竞  价");
        }else if (car.estimate_flag == 3) {
            tvType.setText("一口价");
        }else if (car.estimate_flag == 4) {
            tvType.setText("标车");
        }

        // Only the fill color depends on bargain_flag here, and the text always comes from
        // estimate_statustxt. Flag 0 is gray without an estimate_date and primary with one, 2 is
        // gray, 1 and 3 to 5 are green, and other values keep the last color.
        if (car.bargain_flag == 0) {
            if (TextUtils.isEmpty(car.estimate_date)) {
                clvLabel.setFillColor(ContextCompat.getColor(context, R.color.grey8));
            } else {
                clvLabel.setFillColor(ContextCompat.getColor(context, R.color.primary));
            }
        } else if (car.bargain_flag == 1) {
            clvLabel.setFillColor(ContextCompat.getColor(context, R.color.btn_green_n));
        } else if (car.bargain_flag == 2) {
            clvLabel.setFillColor(ContextCompat.getColor(context, R.color.grey8));
        } else if (car.bargain_flag == 3) {
            clvLabel.setFillColor(ContextCompat.getColor(context, R.color.btn_green_n));
        } else if (car.bargain_flag == 4) {
            clvLabel.setFillColor(ContextCompat.getColor(context, R.color.btn_green_n));
        } else if (car.bargain_flag == 5) {
            clvLabel.setFillColor(ContextCompat.getColor(context, R.color.btn_green_n));
        }
        clvLabel.setText1(car.estimate_statustxt);

        // Both branches set the button text, background and listener, so a recycled row never
        // keeps the other state's action.
        if (car.bargain_flag == 0 && TextUtils.isEmpty(car.estimate_date)) {
            tvRemove.setVisibility(View.GONE);
            tvViewprice.setText("继续评估");
            tvViewprice.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_submit_grey));
            tvViewprice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intent = new Intent(context, PublishCarStep2Activity.class);
                    intent.putExtra("car_id", car.id);
                    intent.putExtra("car", car);
                    // estimate_flag is sent under trade_type together with the car id and the Car
                    // object.
                    intent.putExtra("trade_type", car.estimate_flag);
                    context.startActivity(intent);

                }
            });
            tvRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // onItemPosition receives car.id, not a list index.
                        listener.onItemPosition(car.id);
                    }
                }
            });
        } else {
            tvRemove.setVisibility(View.GONE);
            tvViewprice.setText("查看报价");
            tvViewprice.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_submit_primary));
            tvViewprice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intent = new Intent(context, SeePriceActivity.class);
                    intent.putExtra("car_id", car.id);
                    intent.putExtra("car", car);
                    context.startActivity(intent);
                }
            });
        }
    }

}
