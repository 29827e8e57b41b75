/*
 * Shows the offers made for one car and lets the owner either accept an offer or take the car
 * offline. Each onResume calls onRefresh, which calls loadOffers; that fetches the offer list,
 * rebuilds the adapter, redraws the car header and may start a countdown. The countdown's onFinish
 * calls onRefresh again, so the screen keeps reloading while the timer runs. The adapter reports
 * user choices back through the SeePriceListener methods, which show a confirm dialog and then
 * call sellCar or returnCar. car, orderId and orderStatus are shared state that each successful
 * load overwrites.
 */
package com.welsalin.chezhan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welsalin.chezhan.ActivityComponent;
import com.welsalin.chezhan.BaseActivity;
import com.welsalin.chezhan.ImageLoader;
import com.welsalin.chezhan.R;
import com.welsalin.chezhan.api.CzbApi;
import com.welsalin.chezhan.data.bean.Car;
import com.welsalin.chezhan.data.bean.Offer;
import com.welsalin.chezhan.data.bean.User;
import com.welsalin.chezhan.data.model.WrapOffer;
import com.welsalin.chezhan.data.model.WrapReturn;
import com.welsalin.chezhan.data.model.WrapSaleCar;
import com.welsalin.chezhan.ui.adapter.SeePriceAdapter;
import com.welsalin.chezhan.ui.option.CodeLabelChoice;
import com.welsalin.chezhan.util.StringUtils;
import com.welsalin.chezhan.util.TimeUtils;
import com.welsalin.chezhan.util.ToastUtils;
import com.welsalin.chezhan.view.GridSpacingDecoration;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.othershe.cornerlabelview.CornerLabelView;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * The adapter calls back into this activity through SeePriceListener, and the layout's
 * pull-to-refresh listener calls onRefresh.
 */
public class SeePriceActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, SeePriceAdapter.SeePriceListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerview)
    EasyRecyclerView mRecyclerView;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_carname)
    TextView tvCarname;
    @BindView(R.id.tv_carinfors)
    TextView tvCarinfors;
    @BindView(R.id.tv_deposit)
    TextView tvDeposit;
    @BindView(R.id.clv_label)
    CornerLabelView clvLabel;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.layout_container)
    LinearLayout layoutContainer;
    @BindView(R.id.tv_msg)
    TextView tvMsg;

    /**
     * Replaced by a fresh instance on every load that has offers, and again after a successful
     * returnCar.
     */
    private SeePriceAdapter adapter;
    private final String tag = getClass().getSimpleName();
    private com.maning.mndialoglibrary.MProgressDialog progressDialog;

    @Inject
    com.pddstudio.preferences.encrypted.EncryptedPreferences preferences;
    @Inject
    Gson gson;
    @Inject
    CzbApi apiService;

    private Unbinder unbinder;
    private User user;
    /**
     * The single running timer, shared by both countdown methods; onPause, onDestroy and returnCar
     * cancel it through this field.
     */
    private CountDownTimer countDownTimer;
    /**
     * Starts as the Parcelable from the Intent and is then overwritten by each loaded response, so
     * later reads see server data.
     */
    private Car car;
    /**
     * Order id and status from the latest offer list; they are copied onto every Offer and
     * onAddOffer uses orderId.
     */
    private int orderId;
    private String orderStatus;
    private String timeText = "";  //计时文本
    private String statusText;    // 状态文本

    ArrayList<Offer> offers = new ArrayList<Offer>();
    private boolean loaded = false;
    /**
     * Read from the "car_id" extra; it defaults to 0 when the extra is absent and is used by every
     * API call here.
     */
    private int carId;
    /**
     * Copied once in onCreate from the Intent's car and never updated from responses; it alone
     * decides which countdown a load starts (1 bargain, 3 winning).
     */
    private int estimateFlag;

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before any use of toolbar or mRecyclerView below.
        unbinder = ButterKnife.bind(this);

        context=this;
        toolbar.setTitle("查看报价");
        toolbar.setNavigationIcon(ContextCompat.getDrawable(context, R.drawable.ic_arrow_back_black_18dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        if (getIntent() != null) {
            carId = getIntent().getIntExtra("car_id", 0);
            car = getIntent().getParcelableExtra("car");
        }
        // Reads the Intent's car, so this line needs a "car" extra to be present.
        estimateFlag = car.estimate_flag;

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        mRecyclerView.addItemDecoration(new GridSpacingDecoration(3));
    }

    /**
     * 报价倒计时，结束后刷新报价
     */
    private void startBargainCountdown() {
        if (car.bargain_flag == 0) {
            // The server gives seconds. For example, 90 becomes 90000 ms, and the timer below runs
            // for 92000 ms with a tick every second.
            long secode = car.winning_end_secode * 1000L;
            if (secode > 0) {
                // The extra 2000 ms keeps the timer running a little past the server deadline, so
                // the refresh in onFinish sees the updated state.
                countDownTimer = new CountDownTimer(secode + 2000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinish) {
                        Log.e("countDownTimer>>", "DownTimer1");
                        // After onDestroy unbinds, tvTime is null, and a late tick must not touch
                        // it.
                        if (tvTime != null) {
                            // The HTML colours only the remaining time red. StringUtils.fromHtml
                            // turns the string into styled text for the TextView.
                            timeText = String.format("盟友正在报价，<font color='red'>%s</font>后，车栈会给您推送一个最优价格，请稍候。", TimeUtils.formatDuration(millisUntilFinish, true));
                            tvTime.setText(StringUtils.fromHtml(timeText));
                        }
                    }

                    @Override
                    public void onFinish() {
                        Log.e("countDownTimer>>", "onFinish");
                        countDownTimer.cancel();
                        // The reload may start a new countdown from the fresh car data.
                        onRefresh();
                    }
                }.start();
            } else {
                secode = car.end_secode * 1000L;
                if (secode > 0) {
                    // This deadline gets a 5000 ms margin instead of 2000. For example, end_secode
                    // 60 gives a 65000 ms timer.
                    countDownTimer = new CountDownTimer(secode + 5000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinish) {
                            Log.e("countDownTimer>>", "DownTimer2");
                            if (tvTime != null) {
                                timeText = String.format("<font color='red'>%s</font>后您需要确认卖或不卖，超时车辆将不能交易。", TimeUtils.formatDuration(millisUntilFinish, true));
                                tvTime.setText(StringUtils.fromHtml(timeText));
                            }
                        }

                        @Override
                        public void onFinish() {
                            Log.e("countDownTimer>>", "onFinish");
                            countDownTimer.cancel();
                            onRefresh();
                            // Besides reloading, posts a CodeLabelChoice event on RxBus so that
                            // other subscribers can react to the expired deadline.
                            com.michaelflisar.rxbus2.RxBus.get().send(new CodeLabelChoice());
                        }
                    }.start();
                }
            }
        }
    }

    /**
     * 下架倒计时，结束后刷新报价
     */
    private void startWinningCountdown() {
        if (car.bargain_flag == 0) {
            long secode = car.winning_end_secode * 1000L;
            if (secode > 0) {
                // Same 2000 ms margin as the first bargain timer, so 30 seconds gives a 32000 ms
                // timer.
                countDownTimer = new CountDownTimer(secode + 2000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinish) {
                        Log.e("countDownTimer>>", "DownTimer1");
                        if (tvTime != null) {
                            timeText = String.format("<font color='red'>%s</font>后，如果没有盟友抢购该车辆，则该车将自动下架。", TimeUtils.formatDuration(millisUntilFinish, true));
                            tvTime.setText(StringUtils.fromHtml(timeText));
                        }
                    }

                    @Override
                    public void onFinish() {
                        Log.e("countDownTimer>>", "onFinish");
                        countDownTimer.cancel();
                        onRefresh();
                        // Reloads and posts a CodeLabelChoice event on RxBus, as the second
                        // bargain timer does.
                        com.michaelflisar.rxbus2.RxBus.get().send(new CodeLabelChoice());
                    }
                }.start();
            }
        }
    }

    /**
     * The request runs on the io scheduler and its results come back on the main thread, because
     * onOffers touches views directly.
     */
    private void loadOffers() {
        apiService.getOfferList(carId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull io.reactivex.disposables.Disposable d) {
                        // Keeps the subscription in the activity's disposable field; each request
                        // here overwrites the previous one.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Object value) {
                        // The Observer is raw, so the value arrives as Object and is cast to
                        // WrapOffer.
                        onOffers((WrapOffer) value);
                    }

                    public void onOffers(WrapOffer resp) {
                        if (resp != null) {
                            // When item_count is 0, the list is hidden, but the header below is
                            // still filled from resp.car.
                            if (resp.item_count != 0) {
                                offers = resp.offers;
                                orderId = resp.order_id;
                                orderStatus = resp.order_status;
                                for (Offer offer : offers) {
                                    // Stamps the order id and status onto each offer so that the
                                    // adapter's rows carry them.
                                    offer.order_id = orderId;
                                    offer.order_status = orderStatus;
                                }
                                // A new adapter is built on every load so it gets the car from
                                // this response. car is replaced only further down.
                                adapter = new SeePriceAdapter(context,resp.car);
                                // Attaching the adapter through setAdapterWithProgress before
                                // addAll shows the progress view until rows arrive.
                                mRecyclerView.setAdapterWithProgress(adapter);   //默认第一次为加载
                                adapter.setListener(SeePriceActivity.this);
                                adapter.addAll(offers);
                                mRecyclerView.setVisibility(View.VISIBLE);
                            } else {
                                mRecyclerView.setVisibility(View.INVISIBLE);
                            }
                            // Done on both branches, so a response with no offers still refreshes
                            // the header and can start a countdown.
                            car = resp.car;
                            ImageLoader.with(context).load(car.photo).placeholder(R.drawable.no_pic).error(R.drawable.no_pic).centerCrop().into(ivCover);
                            tvCarname.setText(car.car_name);
                            tvCarinfors.setText(car.summary_info);

                            // bail_amount is shown with a 元 suffix.
                            tvDeposit.setText(car.bail_amount + "元");
                            // Label colour by bargain_flag: 0 primary, 2 grey, 1 and 3 to 5 green.
                            // Any other value keeps the colour from the previous load.
                            if (car.bargain_flag == 0) {
                                clvLabel.setFillColor(ContextCompat.getColor(context, R.color.primary));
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
                            // An empty or null status text from the server falls back to 评估中.
                            if (!TextUtils.isEmpty(car.estimate_statustxt)) {
                                statusText = car.estimate_statustxt;
                            } else {
                                statusText = "评估中";
                            }
                            clvLabel.setText1(statusText);
                            // The countdown text is shown only while bargain_flag is 0, which is
                            // also the only case where either countdown method starts a timer.
                            if (car.bargain_flag == 0) {
                                tvTime.setVisibility(View.VISIBLE);
                            } else {
                                tvTime.setVisibility(View.GONE);
                            }

                            // For estimateFlag 3 with the car already offline (bargain_flag 2), a
                            // fixed message says the car was taken down with no buyer.
                            if ((estimateFlag == 3) && (car.bargain_flag == 2)) {

                                tvMsg.setText("该车已下架，暂未有盟友抢购车辆");
                                tvMsg.setVisibility(View.VISIBLE);
                            }

                            // estimateFlag comes from the Intent's car, not from this response.
                            // Any value other than 1 or 3 starts no timer.
                            if (estimateFlag == 1) {
                                startBargainCountdown();
                            } else if (estimateFlag == 3) {
                                startWinningCountdown();
                            }
                        } else {   //数据为空
                            mRecyclerView.setVisibility(View.INVISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Shows the list's error view. String.valueOf makes a null exception
                        // message appear as the text "null" rather than throwing.
                        mRecyclerView.showError();
                        ToastUtils.showShortToast(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    /**
     * Sends the offer id chosen in onOfferDelete, together with carId, to sellEstimateCar while a
     * progress dialog is shown.
     */
    public void sellCar(int value) {
        // The dialog can be dismissed by touching outside it, but the request continues either
        // way.
        progressDialog =
                new com.maning.mndialoglibrary.MProgressDialog.Builder(this)
                        .isCanceledOnTouchOutside(true)
                        .build();
        progressDialog.show("提交数据...");
        apiService.sellEstimateCar(value, carId, "")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull io.reactivex.disposables.Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Object value) {
                        onSaleResult((WrapSaleCar) value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The dialog is dismissed on both error and completion, because only one
                        // of the two is called.
                        progressDialog.dismiss();
                        ToastUtils.showShortToast(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        progressDialog.dismiss();

                    }

                    public void onSaleResult(WrapSaleCar resp) {
                        if (resp != null) {
                            // "000" is the success code. A null resultcode would throw here, since
                            // equals is called on it.
                            if (resp.resultcode.equals("000")) {
                                //RxBus消息的处理
                                com.michaelflisar.rxbus2.RxBus.get().send(new CodeLabelChoice().setCode(1));
                                ToastUtils.showShortToast("卖车成功，请至我的订单查看。");
                                Intent intent = new Intent(context, OrderDetailActivity.class);
                                intent.putExtra("order_id", resp.order_id);
                                SeePriceActivity.this.startActivity(intent);
                                // Finishes this screen so that Back from the order detail skips
                                // the now-stale offer list.
                                SeePriceActivity.this.finish();
                            } else {
                                ToastUtils.showShortToast("卖车失败，" + resp.message);
                            }
                        } else {
                            ToastUtils.showShortToast("卖车失败，系统异常");
                        }

                    }
                });


    }

    /**
     * Asks the server to take carId offline and, on success, updates the header locally before
     * reloading.
     */
    public void returnCar() {
        progressDialog =
                new com.maning.mndialoglibrary.MProgressDialog.Builder(this)
                        .isCanceledOnTouchOutside(true)
                        .build();
        progressDialog.show("提交数据...");
        apiService.takeCarOffline(carId, "")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull io.reactivex.disposables.Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Object value) {
                        onReturnResult((WrapReturn) value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.dismiss();
                        ToastUtils.showShortToast(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        progressDialog.dismiss();
                    }

                    public void onReturnResult(WrapReturn resp) {
                        if (resp != null) {
                            if (resp.resultcode.equals("000")) {

                                // Sets the offline look right away, without waiting for the reload
                                // below.
                                clvLabel.setFillColor(ContextCompat.getColor(context, R.color.grey8));
                                clvLabel.setText1("已下架");
                                // The timer can be null if no countdown was started for this car.
                                if (countDownTimer != null) {
                                    countDownTimer.cancel();
                                }
                                tvTime.setVisibility(View.GONE);
                                // Marks the local car as offline (bargain_flag 2) so that the new
                                // adapter built next renders with that state.
                                car.bargain_flag = 2;
                                car.estimate_statustxt = "已下架";
                                adapter = new SeePriceAdapter(context,car);
                                mRecyclerView.setAdapterWithProgress(adapter);
                                // The reload replaces car with the server's copy and may start a
                                // countdown if the server disagrees.
                                onRefresh();
                            } else {
                                ToastUtils.showShortToast("车辆下线失败，" + resp.message);
                            }
                        } else {
                            ToastUtils.showShortToast("车辆下线失败，系统异常");
                        }
                    }
                });
    }

    /**
     * Tapping the header opens the car detail screen for the same carId.
     */
    @OnClick({R.id.layout_container})
    void click(View view) {
        switch (view.getId()) {
            case R.id.layout_container:
                //跳转车辆详情
                Intent intent = new Intent(context, CarDetailsActivity.class);
                intent.putExtra("car_id", carId);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        // Reloads on every return to the screen, including the first display after onCreate.
        onRefresh();
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Stops ticking and auto-refresh while paused; onResume's reload may start a new timer.
        if (countDownTimer!=null){
            countDownTimer.cancel();
        }
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
        // Unbinding sets the view fields to null, which is why the timer callbacks check tvTime.
        unbinder.unbind();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_see_price;
    }

    @Override
    public void onRefresh() {
        mRecyclerView.showProgress();
        loadOffers();

    }

    /**
     * The confirm dialog asks whether to agree to sell; on confirm, the given id goes to sellCar.
     * Cancel only closes the dialog.
     */
    @Override
    public void onOfferDelete(final int id) {
        String str = String.format("是否同意卖车？一旦确定，不能修改！");
        new com.afollestad.materialdialogs.MaterialDialog.Builder(context)
                .content(StringUtils.fromHtml(str))
                .positiveText("确定")
                .negativeText("取消")
                .positiveColorRes(R.color.primary)
                .negativeColorRes(R.color.grey8)
                .onPositive(new com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@io.reactivex.annotations.NonNull com.afollestad.materialdialogs.MaterialDialog dialog, @io.reactivex.annotations.NonNull com.afollestad.materialdialogs.DialogAction action) {
                        sellCar(id);
                    }
                })
                .onNegative(new com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@io.reactivex.annotations.NonNull com.afollestad.materialdialogs.MaterialDialog dialog, @io.reactivex.annotations.NonNull com.afollestad.materialdialogs.DialogAction action) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void onOfferClick(int id) {
        String str = String.format("是否不卖该车？一旦确定，不能修改！");
        new com.afollestad.materialdialogs.MaterialDialog.Builder(context)
                .content(StringUtils.fromHtml(str))
                .positiveText("确定")
                .negativeText("取消")
                .positiveColorRes(R.color.primary)
                .negativeColorRes(R.color.grey8)
                .onPositive(new com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@io.reactivex.annotations.NonNull com.afollestad.materialdialogs.MaterialDialog dialog, @io.reactivex.annotations.NonNull com.afollestad.materialdialogs.DialogAction action) {
                        returnCar();
                    }
                })
                .onNegative(new com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@io.reactivex.annotations.NonNull com.afollestad.materialdialogs.MaterialDialog dialog, @io.reactivex.annotations.NonNull com.afollestad.materialdialogs.DialogAction action) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void onAddOffer() {

        // Uses orderId from the latest load; before any load with offers it is still 0.
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("order_id", orderId);
        this.startActivity(intent);
    }
}
