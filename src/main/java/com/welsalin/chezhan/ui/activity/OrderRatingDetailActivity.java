/*
 * Shows a review already recorded for an order, read-only. onCreate reads the Order and order_type
 * from the Intent, locks the three bars as indicators, fills the header and hides the third row
 * for type 2. It then calls loadReview, which fetches the review by order id on the IO scheduler
 * and fills the bars, labels and reason on the main thread. handleReview picks the buyer or seller
 * set of scores according to orderType.
 */
package com.welsalin.chezhan.ui.activity;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welsalin.chezhan.ActivityComponent;
import com.welsalin.chezhan.BaseActivity;
import com.welsalin.chezhan.R;
import com.welsalin.chezhan.api.CzbApi;
import com.welsalin.chezhan.data.bean.Order;
import com.welsalin.chezhan.data.model.WrapOrderReview;
import com.welsalin.chezhan.util.StringUtils;
import com.welsalin.chezhan.util.ToastUtils;
import com.welsalin.chezhan.util.UserManager;
import com.google.gson.Gson;
import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import javax.inject.Inject;

public class OrderRatingDetailActivity extends BaseActivity {

    private com.maning.mndialoglibrary.MProgressDialog loadingDialog;
    private Unbinder unbinder;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.rating1)
    RatingBar rating1;
    @BindView(R.id.tv_rating1)
    TextView tvRating1;
    @BindView(R.id.rating2)
    RatingBar rating2;
    @BindView(R.id.tv_rating2)
    TextView tvRating2;
    @BindView(R.id.rating3)
    RatingBar rating3;
    @BindView(R.id.tv_rating3)
    TextView tvRating3;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @Inject
    EncryptedPreferences encryptedPreferences;
    @BindView(R.id.tv_orderno)
    TextView tvOrderno;
    @BindView(R.id.tv_carmodel)
    TextView tvCarmodel;
    @BindView(R.id.tv_amount)
    TextView tvAmount;

    private Order order;
    @Inject
    UserManager sessionManager;

    @Inject
    CzbApi orderApi;
    @Inject
    Gson gson;
    @BindView(R.id.layout_rating3)
    RelativeLayout layoutRating3;

    /**
     * From the "order_type" extra, defaulting to 0. It controls both the visibility of the third
     * row and whether the buyer or seller fields are displayed.
     */
    private int orderType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_rating_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);

        context = this;
        user = sessionManager.getUser();

        if (getIntent() != null) {
            order = getIntent().getParcelableExtra("order");
            orderType = getIntent().getIntExtra("order_type", 0);
        }

        toolbar.setTitle("查看评价");
        toolbar.setNavigationIcon(ContextCompat.getDrawable(context, R.drawable.ic_arrow_back_black_18dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Indicator mode blocks user changes, and since no change listeners are set, the labels
        // change only through handleReview.
        rating1.setIsIndicator(true);
        rating2.setIsIndicator(true);
        rating3.setIsIndicator(true);

        tvOrderno.setText(order.order_no);
        tvCarmodel.setText(" " + order.car_name);
        tvAmount.setText(StringUtils.formatToWan(order.amount, true));

        if (orderType == 2) {
            layoutRating3.setVisibility(View.GONE);
        } else {
            layoutRating3.setVisibility(View.VISIBLE);
        }

        // Called last so that the bars and header already exist when the response arrives on the
        // main thread.
        loadReview();

    }

    private void loadReview() {

        loadingDialog = new com.maning.mndialoglibrary.MProgressDialog.Builder(this).isCanceledOnTouchOutside(true).build();
        loadingDialog.show("获取评价信息...");

        orderApi.getOrderReviewInfo(order.id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<Object>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull io.reactivex.disposables.Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Object o) {
                        // The cast relies on getOrderReviewInfo emitting a WrapOrderReview.
                        handleReview((WrapOrderReview) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // As in the form, only one of onError and onComplete runs, so
                        // loadingDialog.dismiss() is reached once per load.
                        loadingDialog.dismiss();
                        ToastUtils.showShortToast(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        loadingDialog.dismiss();
                    }

                    public void handleReview(WrapOrderReview review) {
                        if (review != null) {
                            float rate1, rate2, rate3;
                            String reason;
                            // Type 1 reads the buyer_* fields, and every other type, including 0
                            // and 2, reads seller_*. For type 2 the third values are still applied
                            // to the hidden row.
                            if (orderType == 1) {
                                rate1 = review.review.buyer_score1;
                                rate2 = review.review.buyer_score2;
                                rate3 = review.review.buyer_score3;
                                reason = review.review.buyer_comment;
                            } else {
                                rate1 = review.review.seller_score1;
                                rate2 = review.review.seller_score2;
                                rate3 = review.review.seller_score3;
                                reason = review.review.seller_comment;
                            }
                            rating1.setRating(rate1);
                            rating2.setRating(rate2);
                            rating3.setRating(rate3);

                            // The bar shows the float as it is, while the label truncates, so a
                            // score of 4.5 shows four and a half stars next to "4".
                            tvRating1.setText(String.format("%s分", (int) rate1));
                            tvRating2.setText(String.format("%s分", (int) rate2));
                            tvRating3.setText(String.format("%s分", (int) rate3));
                            tvReason.setText(reason);
                        }else{
                            ToastUtils.showShortToast("评价信息获取失败，系统异常");
                        }
                    }
                });


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }
}
