/*
 * Lets the user put a price on one car, either as a one-time quoted offer or as a fixed-price
 * buyout, chosen by the car's estimate_flag. onCreate reads the car from the launching intent,
 * starts an async fetch of the allowed price band and inflates the reminder stub for the flag, and
 * onResume then fills the text views. The confirm button runs a chain of checks in click, scales
 * the entered price by 10000, and either asks for confirmation or calls submitByType, which sends
 * one of two API requests. Both requests share the progressDialog, button-enable and disposable
 * handling, and on success they close the screen and post an event on the RxBus.
 */
package com.welsalin.chezhan.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.ViewStubCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.welsalin.chezhan.ActivityComponent;
import com.welsalin.chezhan.BaseActivity;
import com.welsalin.chezhan.R;
import com.welsalin.chezhan.data.bean.Car;
import com.welsalin.chezhan.data.bean.User;
import com.welsalin.chezhan.data.model.WrapBaseInfo;
import com.welsalin.chezhan.data.model.WrapReturn;
import com.welsalin.chezhan.api.CzbApi;
import com.welsalin.chezhan.ui.option.CodeLabelOption;
import com.welsalin.chezhan.util.StringUtils;
import com.welsalin.chezhan.util.ToastUtils;
import com.welsalin.chezhan.util.UserManager;
import com.google.gson.Gson;
import com.maning.mndialoglibrary.MProgressDialog;
import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class OfferActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.btn_yes)
    Button btnYes;
    @BindView(R.id.chk_agree)
    CheckBox chkAgree;
    @BindView(R.id.tv_carmodel)
    TextView tvCarmodel;
    @BindView(R.id.tv_agree1)
    TextView tvAgree1;
    @BindView(R.id.tv_agree2)
    TextView tvAgree2;
    @BindView(R.id.tv_seller)
    TextView tvSeller;
    @BindView(R.id.tv_rating)
    TextView tvRating;
    @BindView(R.id.tv_delivery_date)
    TextView tvDeliveryDate;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.stub_reminder_eva)
    ViewStubCompat stubReminderEva;
    @BindView(R.id.stub_reminder_buyout)
    ViewStubCompat stubReminderBuyout;
    @BindView(R.id.stub_reminder_bid)
    ViewStubCompat stubReminderBid;
    @BindView(R.id.tv_price_label)
    TextView tvPriceLabel;
    @BindView(R.id.tv_delivery_label)
    TextView tvDeliveryLabel;

    @Inject
    CzbApi offerApi;
    @Inject
    EncryptedPreferences preferences;
    @Inject
    Gson gson;
    @Inject
    UserManager userSession;

    private Unbinder unbinder;
    /**
     * carId comes from the "car_id" intent extra, defaulting to 0, and is the id sent with both
     * submit requests; car is read separately from the "car" extra.
     */
    private int carId;
    private User user;
    private Car car;
    private MProgressDialog progressDialog;
    /**
     * Number of viewing days picked in the dialog, counted from 1; 0 means nothing has been picked
     * yet, which blocks submission in click.
     */
    private int viewingDays;
    private String pendingText;
    /**
     * Entered price after it is multiplied by 10000 in click; submitOffer and submitBuyout read it
     * from this field rather than taking a parameter.
     */
    private float price;
    /**
     * Copied from car.estimate_flag; the values 1, 3 and 4 choose the layout in showReminderStub
     * and refreshView, and only 1 and 3 lead to a request in submitByType.
     */
    private int estimateFlag;
    /**
     * Allowed fractional deviation above and below car.price_proposal, filled in by loadBaseInfo;
     * a side whose rate is 0 is skipped in click, so while both are 0 the price goes straight to
     * submitByType.
     */
    private float upperRate = 0;
    private float lowerRate = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_offer;
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
        context = this;
        user = userSession.getUser();
        if (getIntent() != null) {
            carId = getIntent().getIntExtra("car_id", 0);
            car = getIntent().getParcelableExtra("car");
        }

        // Precondition: the launching intent must carry a Car under "car", because estimateFlag is
        // taken from it before any view is filled.
        estimateFlag = car.estimate_flag;
        // The rates arrive later on the main thread, so a click before the response still sees
        // both rates as 0.
        loadBaseInfo();
        showReminderStub();
    }

    /**
     * Inflates at most one of the three stubs, matching estimateFlag, and relabels the price row;
     * flag 4 also hides the viewing-date row. A view stub can only be inflated once, so this must
     * run once per activity, as onCreate does.
     */
    @SuppressLint("RestrictedApi")
    void showReminderStub() {
        if (estimateFlag == 1) {
            stubReminderEva.inflate();
            tvPriceLabel.setText("报价金额 ：");
        } else if (estimateFlag == 3) {
            stubReminderBuyout.inflate();
            tvPriceLabel.setText("一 口 价 ：");
        } else if (estimateFlag == 4) {
            stubReminderBid.inflate();
            tvPriceLabel.setText("报价金额 ：");
            tvDeliveryDate.setVisibility(View.GONE);
            tvDeliveryLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on every onResume. Builds an HTML string with the deposit, commission and current
     * balance, each formatted to two decimals (500 becomes 500.00), and renders it through
     * StringUtils.fromHtml.
     */
    private void refreshView() {
        String title = "";
        String tip = "根据规则，您的车型需要支付<font color='#FF0000'>%.2f</font>元履约保证金（一旦交易成功，履约保证金退回你的余额账户）和<font color='#FF0000'>%.2f</font>元佣金（平台服务费），现余额为<font color='#FF0000'>%.2f</font>元";
        tip = String.format(tip, car.offer_deposit, car.offer_commission, user.deposit.available_amount);
        tvMoney.setText(StringUtils.fromHtml(tip));
        tvCarmodel.setText(car.car_name);
        if (estimateFlag == 1) {
            title = "报价";
        } else if (estimateFlag == 3) {
            title = "抢购";
            // For a buyout the price is fixed: the text from StringUtils.formatToWan has its "万"
            // removed so the field holds only the number that click later parses and multiplies by
            // 10000, and the field is locked.
            etPrice.setText(StringUtils.formatToWan(car.based_price, true).replace("万", ""));
            etPrice.setEnabled(false);
        }

        tvSeller.setText(car.seller_name);
        tvRating.setText(String.format("评分（%s分）", car.seller_scorecomp));
        toolbar.setTitle(title);
        // The navigation arrow behaves like the system back key.
        toolbar.setNavigationIcon(ContextCompat.getDrawable(context, R.drawable.ic_arrow_back_black_18dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * One handler serves five views; the switch picks the branch by the clicked view's id.
     */
    @OnClick({R.id.tv_rating, R.id.tv_delivery_date, R.id.btn_yes, R.id.tv_agree1, R.id.tv_agree2})
    void click(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        switch (view.getId()) {
            case R.id.tv_rating:
                if (true) {
                    Intent intent = new Intent(context, UserRatingDetailActivity.class);
                    intent.putExtra("user_id", car.user_id);
                    startActivity(intent);
                }
                break;
            case R.id.tv_agree2:
                if (true) {
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("url", "http://erp.dealer.example/czbapi/h5_car_intermediary_agreement");
                    intent.putExtra("title", "车辆居间协议");
                    intent.putExtra("car", car);
                    startActivity(intent);
                }
                break;
            case R.id.tv_agree1:
                if (true) {
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("url", "http://erp.dealer.example/czbapi/h5_vehiclecondition_agreement");
                    intent.putExtra("title", "车况保证协议");
                    intent.putExtra("car", car);
                    startActivity(intent);
                }
                break;
            case R.id.tv_delivery_date:
                if (true) {
                    // The preselected index is viewingDays - 1, which is -1 when nothing has been
                    // chosen, so no item starts checked; after the third item is picked, the
                    // dialog reopens with index 2 checked.
                    new MaterialDialog.Builder(this)
                            .title("选择看车天数")
                            .items(R.array.delivery_date)
                            .itemsCallbackSingleChoice(viewingDays - 1, new MaterialDialog.ListCallbackSingleChoice() {
                                @Override
                                public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                    if (which != -1) {
                                        tvDeliveryDate.setText(getResources().getStringArray(R.array.delivery_date)[which]);
                                        // Converts the list index to a day count, so which = 2
                                        // stores 3; returning true accepts the selection.
                                        viewingDays = which + 1;
                                    }
                                    return true;
                                }
                            })
                            .positiveText("确定")
                            .positiveColorRes(R.color.primary)
                            .negativeColorRes(R.color.grey8)
                            .show();
                }
                break;
            case R.id.btn_yes:
                if (true) {
                    // The checks run in order and each stops at the first failure with a toast:
                    // agreement box, empty price, no viewing days, unparsable price, then balance.
                    if (!chkAgree.isChecked()) {
                        ToastUtils.showShortToast("请先同意《居间协议》和《车况保证协议》");
                        return;
                    }
                    if (TextUtils.isEmpty(etPrice.getText())) {
                        ToastUtils.showShortToast("请先输入报价");
                        return;
                    }
                    if (viewingDays == 0) {
                        ToastUtils.showShortToast("请先输入看车天数");
                        return;
                    }
                    try {
                        price = Float.parseFloat(etPrice.getText().toString());
                    } catch (NumberFormatException e) {
                        ToastUtils.showShortToast("请先输入报价");
                        return;
                    }
                    // tmp keeps the number as typed for the confirmation text, while price becomes
                    // the scaled amount, so 12.5 becomes 125000.
                    float tmp = price;
                    price *= 10000;
                    // The balance must cover deposit plus commission; otherwise RechargeActivity
                    // is opened with the full required sum, not the difference, and nothing is
                    // submitted.
                    double needMoney = car.offer_deposit + car.offer_commission;
                    if (user.deposit.available_amount < needMoney) {
                        Intent intent = new Intent(context, RechargeActivity.class);
                        intent.putExtra("amount", needMoney);
                        startActivity(intent);
                        return;
                    }
                    Log.e("price_proposal", car.price_proposal + "");
                    // message stays empty for any flag other than 1 and 3.
                    String message = "";
                    if (estimateFlag == 1)
                        message = String.format("您的报价为%s万元，只有一次报价机会，不能修改；是否继续出价？", tmp);
                    else if (estimateFlag == 3)
                        message = String.format("是否购买价格为%s万元的%s车型？一旦确定，不能修改！", tmp, car.car_name);
                    // 报价超出允许浮动范围时先弹窗确认
                    if ((upperRate != 0 && price > car.price_proposal * (1 + upperRate))
                            || (lowerRate != 0 && price < car.price_proposal * (1 - lowerRate))) {
                        // With price_proposal 100000 and upperRate 0.1 the upper bound is 110000,
                        // so an entered 12.5 (125000) opens this dialog; autoDismiss is off, so
                        // each button callback dismisses it itself.
                        new MaterialDialog.Builder(context)
                                .title("提示")
                                .content(message)
                                .autoDismiss(false)
                                .canceledOnTouchOutside(false)
                                .positiveText("确定")
                                .negativeText("取消")
                                .positiveColor(ContextCompat.getColor(context, R.color.primary))
                                .negativeColor(ContextCompat.getColor(context, R.color.grey8))
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        dialog.dismiss();
                                        // Only the positive button submits; cancelling leaves the
                                        // form as it is.
                                        submitByType();
                                    }
                                })
                                .onNegative(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    } else {
                        // Inside the allowed band no confirmation is asked.
                        submitByType();
                    }

                }
                break;
        }
    }

    /**
     * Fetches the band rates once per activity; on error only a toast is shown and both rates stay
     * 0.
     */
    private void loadBaseInfo() {
        offerApi.getAppBaseInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WrapBaseInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // disposable belongs to the base class; each request in this activity
                        // overwrites it with its own subscription.
                        disposable = d;
                    }

                    @Override
                    public void onNext(WrapBaseInfo response) {
                        Log.e("wrap", response.offerprice_upperrate + "");
                        // A null response leaves the rates unchanged.
                        if (response != null) {
                            upperRate = response.offerprice_upperrate;
                            lowerRate = response.offerprice_lowerrate;
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShortToast(String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * For flag 4 or any other value nothing is sent.
     */
    private void submitByType() {
        if (estimateFlag == 1)
            submitOffer();
        else if (estimateFlag == 3)
            submitBuyout();
    }

    /**
     * Reads price, viewingDays and carId from fields, so click must set price before calling this.
     */
    private void submitOffer() {
        progressDialog = new MProgressDialog.Builder(this)
                .isCanceledOnTouchOutside(true)
                .build();
        // Tapping outside can close the progress dialog, but the request keeps running, since the
        // subscription is not tied to the dialog.
        progressDialog.show("正在报价...");
        // The button stays disabled while the request runs. It is turned back on by a failed
        // answer or an error.
        btnYes.setEnabled(false);
        // Sends the car id, the scaled price and the day count, with an empty string as the last
        // argument.
        offerApi.submitOfferPrice(carId, price, viewingDays, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WrapReturn>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(WrapReturn response) {
                        if (response != null) {
                            // "000" is the only success code; any other resultcode shows the
                            // server's message and re-enables the button.
                            if (response.resultcode.equals("000")) {
                                ToastUtils.showLongToast("报价成功，请至\"我的—>已报价车源\"查看详情");
                                // The screen finishes first, then an event with code 1 is posted
                                // on the RxBus for its subscribers.
                                finish();
                                com.michaelflisar.rxbus2.RxBus.get().send(new CodeLabelOption().setCode(1));
                            } else {
                                ToastUtils.showShortToast("报价失败，" + response.message);
                                btnYes.setEnabled(true);
                            }
                        } else {
                            ToastUtils.showShortToast("报价失败，系统异常");
                            btnYes.setEnabled(true);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Runs after onNext for both success and failure codes, so the dialog
                        // closes either way; onError closes it itself because onComplete is not
                        // called after an error.
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        btnYes.setEnabled(true);
                        progressDialog.dismiss();
                        ToastUtils.showShortToast(String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * Same flow as submitOffer, but it calls submitBuyBasedOffer and shows buyout texts, with the
     * success toast pointing to the orders list.
     */
    private void submitBuyout() {
        progressDialog = new MProgressDialog.Builder(this)
                .isCanceledOnTouchOutside(true)
                .build();
        progressDialog.show("抢购中...");
        // Disabled and re-enabled as in submitOffer.
        btnYes.setEnabled(false);
        offerApi.submitBuyBasedOffer(carId, price, viewingDays, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WrapReturn>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(WrapReturn response) {
                        if (response != null) {
                            if (response.resultcode.equals("000")) {
                                ToastUtils.showLongToast("抢购成功，请至\"我的—>我的订单\"查看详情");
                                finish();
                                com.michaelflisar.rxbus2.RxBus.get().send(new CodeLabelOption().setCode(1));
                            } else {
                                ToastUtils.showShortToast("抢购失败，" + response.message);
                                btnYes.setEnabled(true);
                            }
                        } else {
                            ToastUtils.showShortToast("抢购失败，系统异常");
                            btnYes.setEnabled(true);
                        }
                    }

                    @Override
                    public void onComplete() {
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        btnYes.setEnabled(true);
                        progressDialog.dismiss();
                        ToastUtils.showShortToast(String.valueOf(e.getMessage()));
                    }
                });
    }

    @Override
    protected void onResume() {
        // refreshView runs before super.onResume, each time the screen comes back, for example
        // from RechargeActivity or WebActivity.
        refreshView();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // After unbind all bound view fields are null and the click listeners are detached.
        super.onDestroy();
        unbinder.unbind();
    }
}
