/*
 * Fills one row of the car hall list from a Car: cover image, name, two summary lines, date, trade
 * type, an offer button or status text, and a corner label. The constructor keeps the current
 * user's id and a caller-chosen listType. listType 1 hides the button and status and shows the
 * label. Any other value hides the label and shows either the status text or a button that opens
 * OfferActivity. Label text and fill color come from bargain_flag on every bind, even while the
 * label is hidden.
 */
package com.welsalin.chezhan.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welsalin.chezhan.ImageLoader;
import com.welsalin.chezhan.R;
import com.welsalin.chezhan.data.bean.Car;
import com.welsalin.chezhan.ui.activity.OfferActivity;
import com.welsalin.chezhan.util.StringUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.othershe.cornerlabelview.CornerLabelView;

public class HallCarListViewHolder extends BaseViewHolder<Car> {
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_carname)
    TextView tvCarname;
    @BindView(R.id.tv_carinfors)
    TextView tvCarinfors;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_doprice)
    TextView tvDoprice;
    @BindView(R.id.tv_pricestatus)
    TextView tvPricestatus;
    @BindView(R.id.tv_carinfors2)
    TextView tvCarinfors2;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.clv_label)
    CornerLabelView clvLabel;

    /**
     * Compared with car.user_id so that offer_status 0 can mark cars the current user evaluated.
     */
    private int  userId;
    private Context context;
    /**
     * 1 selects the label-only layout; every other value shows the offer controls.
     */
    private int listType;

    public HallCarListViewHolder(Context context, ViewGroup parent, int id, int listType) {
        super(parent, R.layout.item_hallcar_list);
        // Binding must follow super so that itemView already holds the inflated item_hallcar_list
        // views.
        ButterKnife.bind(this, itemView);
        this.context = context;
        this.userId = id;
        this.listType = listType;

    }

    @Override
    public void setData(final Car car) {
        // nopicture shows both while loading and when the load fails; centerCrop fills the image
        // view.
        ImageLoader.with(context).load(car.photo).placeholder(R.drawable.nopicture).error(R.drawable.nopicture).centerCrop().into(ivCover);
        tvCarname.setText(car.car_name);
        tvCarinfors.setText(car.summary_info);
        tvCarinfors2.setText(car.summary_info2);

        tvDate.setText(car.estimate_date);

        // estimate_flag 1 sets the "报 价" button and "竞  价" type, and 3 sets "抢 购" and "一口价"; other
        // values leave both texts as the row's previous bind set them.
        if (car.estimate_flag == 1) {
            tvDoprice.setText("报 价");
            tvType.setText("竞  价");
        }else if (car.estimate_flag == 3) {
            tvDoprice.setText("抢 购");
            tvType.setText("一口价");
        }else if (car.estimate_flag == 3) {
            tvType.setText("一口价");
        }
        if (listType == 1) {
            tvDoprice.setVisibility(View.GONE);
            tvPricestatus.setVisibility(View.GONE);
            clvLabel.setVisibility(View.VISIBLE);
        } else{
            // offerenabled 0 shows only the status text. Any other value shows the button and
            // installs a fresh listener on each bind, so a click always uses the car from the
            // latest bind.
            if (car.offerenabled == 0) {
                tvDoprice.setVisibility(View.GONE);
                tvPricestatus.setVisibility(View.VISIBLE);
            } else {
                tvPricestatus.setVisibility(View.GONE);
                tvDoprice.setVisibility(View.VISIBLE);
                tvDoprice.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_submit_primary));
                tvDoprice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The Car object travels as an extra beside its id, so Car must be
                        // Serializable or Parcelable for putExtra to accept it.
                        Intent intent = new Intent(context, OfferActivity.class);
                        intent.putExtra("car_id", car.id);
                        intent.putExtra("car", car);
                        context.startActivity(intent);
                    }
                });
            }
            clvLabel.setVisibility(View.GONE);

            // Only the status text and its color change here. Case 0 sets them only when the car
            // belongs to the current user and otherwise clears the text. Values outside 0 to 4 set nothing.
            switch (car.offer_status) {
                case 0:
                    if (car.user_id == userId) {
                        tvPricestatus.setText("我评估的车");
                        tvPricestatus.setTextColor(ContextCompat.getColor(context, R.color.grey8));

                    } else {
                        tvPricestatus.setText("");
                    }
                    break;
                case 1:
                    //中标
                    tvPricestatus.setText("已中标");
                    tvPricestatus.setTextColor(ContextCompat.getColor(context, R.color.btn_green_p));
                    break;
                case 2:
                    //报价未支付
                    tvPricestatus.setText("待支付");
                    tvPricestatus.setTextColor(ContextCompat.getColor(context, R.color.primary));
                    break;
                case 3:
                    //部分支付
                    tvPricestatus.setText("部分支付");
                    tvPricestatus.setTextColor(ContextCompat.getColor(context, R.color.primary));
                    break;

                case 4:
                    //已报价
                    tvPricestatus.setText(String.format("已报价:%s元", StringUtils.formatToWan(car.offer_price, true)));
                    tvPricestatus.setTextColor(ContextCompat.getColor(context, R.color.btn_green_n));
                    break;
            }
        }
        // bargain_flag picks the label: 0 gives "评估中", gray without an estimate_date and primary
        // with one; 1, 3, 4 and 5 give "已成交" in green; 2 gives "已流标" in gray. Other values clear
        // the text and keep the last fill color.
        String string;
        if (car.bargain_flag == 0) {
            if (TextUtils.isEmpty(car.estimate_date)) {
                clvLabel.setFillColor(ContextCompat.getColor(context, R.color.grey8));
            } else {
                clvLabel.setFillColor(ContextCompat.getColor(context, R.color.primary));
            }
            string = "评估中";
        } else if (car.bargain_flag == 1) {
            string = "已成交";
            clvLabel.setFillColor(ContextCompat.getColor(context, R.color.btn_green_n));
        } else if (car.bargain_flag == 2) {
            string = "已流标";
            clvLabel.setFillColor(ContextCompat.getColor(context, R.color.grey8));
        } else if (car.bargain_flag == 3) {
            string = "已成交";
            clvLabel.setFillColor(ContextCompat.getColor(context, R.color.btn_green_n));
        } else if (car.bargain_flag == 4) {
            string = "已成交";
            clvLabel.setFillColor(ContextCompat.getColor(context, R.color.btn_green_n));
        } else if (car.bargain_flag == 5) {
            string = "已成交";
            clvLabel.setFillColor(ContextCompat.getColor(context, R.color.btn_green_n));
        } else {
            string = "";
        }
        // Every branch assigns string, so the label always receives non-null text.
        clvLabel.setText1(""+string);
    }
}
