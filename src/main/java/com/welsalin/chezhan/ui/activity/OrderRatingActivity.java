/*
 * Lets the user score an order on up to three criteria, add a free-text reason and send the review
 * to the server. onCreate reads the Order and order_type from the launching Intent and fills the
 * header. It also wires each RatingBar so that it writes its truncated value into a score field
 * and a label. A submit click runs validateRating and then submitRating, which calls orderApi on
 * the IO scheduler and handles the reply on the main thread. A success result posts an RxBus event
 * carrying orderType and closes the screen. The three score fields are the only state shared
 * between the bar listeners and the submit path, and 0 in them means not yet rated.
 */
package com.welsalin.chezhan.ui.activity;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welsalin.chezhan.ActivityComponent;
import com.welsalin.chezhan.BaseActivity;
import com.welsalin.chezhan.R;
import com.welsalin.chezhan.api.CzbApi;
import com.welsalin.chezhan.data.bean.Order;
import com.welsalin.chezhan.data.model.WrapReturn;
import com.welsalin.chezhan.ui.option.CodeLabelFilter;
import com.welsalin.chezhan.util.StringUtils;
import com.welsalin.chezhan.util.ToastUtils;
import com.welsalin.chezhan.util.UserManager;
import com.google.gson.Gson;
import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import javax.inject.Inject;

public class OrderRatingActivity extends BaseActivity {

    private com.maning.mndialoglibrary.MProgressDialog loadingDialog;
    private Unbinder unbinder;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.textView1)
    TextView textView1;
    @BindView(R.id.rating1)
    RatingBar rating1;
    @BindView(R.id.tv_rating1)
    TextView tvRating1;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.rating2)
    RatingBar rating2;
    @BindView(R.id.tv_rating2)
    TextView tvRating2;
    @BindView(R.id.textView3)
    TextView textView3;
    @BindView(R.id.rating3)
    RatingBar rating3;
    @BindView(R.id.tv_rating3)
    TextView tvRating3;
    @BindView(R.id.et_reason)
    EditText etReason;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @Inject
    EncryptedPreferences encryptedPreferences;
    @BindView(R.id.tv_orderno)
    TextView tvOrderno;
    @BindView(R.id.tv_carmodel)
    TextView tvCarmodel;
    @BindView(R.id.tv_amount)
    TextView tvAmount;

    /**
     * Comes from the "order" extra and supplies the order number, car name and amount shown in the
     * header, plus the id sent with the review.
     */
    private Order order;
    @Inject
    UserManager sessionManager;

    @Inject
    CzbApi orderApi;
    @Inject
    Gson gson;

    /**
     * Read from the "order_type" extra and left at 0 when absent. Type 2 hides the third
     * criterion, type 1 makes it mandatory in validateRating, and the value is also the code
     * posted on RxBus after a successful submit.
     */
    private int orderType;
    /**
     * Each score stays 0 until its bar's listener fires with a rating of at least 1, and
     * validateRating reads 0 as not rated.
     */
    private int efficiencyScore = 0, sincerityScore = 0, conditionScore = 0;
    @BindView(R.id.layout_rating3)
    RelativeLayout layoutRating3;
    private String reason;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_rating;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before any @BindView field is used below; the returned Unbinder is
        // kept so onDestroy can release the views.
        unbinder = ButterKnife.bind(this);

        // context and user are fields declared outside this class, filled here for the toolbar
        // icon lookup and later use.
        context = this;
        user = sessionManager.getUser();

        if (getIntent() != null) {
            order = getIntent().getParcelableExtra("order");
            orderType = getIntent().getIntExtra("order_type", 0);
        }

        toolbar.setTitle("评价");
        toolbar.setNavigationIcon(ContextCompat.getDrawable(context, R.drawable.ic_arrow_back_black_18dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        rating1.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The cast truncates, so a rating of 3.5 shows 3 and stores 3, and 0.5 stores 0,
                // which validateRating then counts as unrated.
                int rate = (int) rating;
                tvRating1.setText(String.format("%s分", rate));
                efficiencyScore = rate;
            }
        });

        rating2.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                int rate = (int) rating;
                tvRating2.setText(String.format("%s分", rate));
                sincerityScore = rate;
            }
        });

        rating3.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                int rate = (int) rating;
                tvRating3.setText(String.format("%s分", rate));
                conditionScore = rate;
            }
        });

        tvOrderno.setText(order.order_no);
        tvCarmodel.setText(" " + order.car_name);
        tvAmount.setText(StringUtils.formatToWan(order.amount, true));

        // Only type 2 hides the third row; every other value, including the default 0, shows it.
        if (orderType == 2) {
            layoutRating3.setVisibility(View.GONE);
        } else {
            layoutRating3.setVisibility(View.VISIBLE);
        }

    }

    @OnClick(R.id.btn_submit)
    void click(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                if (validateRating()) {
                    // The reason is read only after validation passes, and empty text is sent as
                    // it is.
                    reason = etReason.getText().toString();
                    submitRating();
                }
                break;
        }
    }

    private void submitRating() {

        loadingDialog = new com.maning.mndialoglibrary.MProgressDialog.Builder(this).isCanceledOnTouchOutside(true).build();
        loadingDialog.show();

        // The arguments are the order id, the three scores, the reason and an empty final string.
        // conditionScore is sent even when the third row is hidden, and it is then 0.
        orderApi.submitOrderReview(order.id, efficiencyScore, sincerityScore, conditionScore, reason, "")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<Object>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull io.reactivex.disposables.Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Object o) {
                        // The cast relies on the API emitting a WrapReturn for this call.
                        handleSubmitResult((WrapReturn) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only one of onError and onComplete runs per request, so
                        // loadingDialog.dismiss() is reached once either way.
                        loadingDialog.dismiss();
                        ToastUtils.showShortToast(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        loadingDialog.dismiss();
                    }

                    // A resultcode of "000" counts as success. Any other code shows the server's
                    // message, and a null result shows a generic failure toast. In both failure
                    // cases the screen stays open so the user can try again.
                    public void handleSubmitResult(WrapReturn wr) {
                        if (wr != null) {
                            if (wr.resultcode.equals("000")) {
                                ToastUtils.showShortToast("评价成功");

                                // Sent before finish() so that any RxBus subscriber learns which
                                // order type was just rated.
                                com.michaelflisar.rxbus2.RxBus.get().send(new CodeLabelFilter().setCode(orderType));

                                finish();
                            } else {
                                ToastUtils.showShortToast("评价失败，" + wr.message);
                            }
                        } else {
                            ToastUtils.showShortToast("评价失败，系统异常");
                        }
                    }
                });


    }

    private boolean validateRating() {
        if (efficiencyScore == 0) {
            ToastUtils.showShortToast("请对效率进行评分");
            return false;
        }
        if (sincerityScore == 0) {
            ToastUtils.showShortToast("请对诚信进行评分");
            return false;
        }
        // The third score is required only for type 1. For type 0 or other non-2 values the row is
        // visible, but it may still be left at 0.
        if (orderType == 1) {
            if (conditionScore == 0) {
                ToastUtils.showShortToast("请对车况符合度进行评分");
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears every bound view field; the Unbinder throws if it is asked to unbind a second
        // time.
        unbinder.unbind();
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }
}
