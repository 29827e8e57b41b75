/*
 * Lets the signed-in user withdraw part of their deposit balance to the Alipay account linked to
 * it. Each onResume reloads the cached user through loadUserInfo, which may refresh it from the
 * server with fetchUserInfo, loads the handling-fee rate with fetchBaseInfo, and attaches a
 * watcher that previews the net amount. The confirm button does one of two things. If no Alipay
 * logon id is known yet, it offers a 0.01 recharge through requestRecharge. Otherwise it checks
 * the entered amount and, after a confirmation dialog, calls submitWithdrawal. Network calls run
 * on the io scheduler and deliver on the main thread, sharing the user, handfeeRate, amountText
 * and amountInfo fields with the UI callbacks.
 */
package com.welsalin.chezhan.ui.activity;

import android.accounts.AuthenticatorException;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welsalin.chezhan.ActivityComponent;
import com.welsalin.chezhan.BaseActivity;
import com.welsalin.chezhan.R;
import com.welsalin.chezhan.api.CzbApi;
import com.welsalin.chezhan.data.bean.Alipaytrade;
import com.welsalin.chezhan.data.bean.User;
import com.welsalin.chezhan.data.model.WrapBaseInfo;
import com.welsalin.chezhan.data.model.WrapRecharge;
import com.welsalin.chezhan.data.model.WrapReturn;
import com.welsalin.chezhan.data.model.WrapUser;
import com.welsalin.chezhan.util.StringUtils;
import com.welsalin.chezhan.util.ToastUtils;
import com.welsalin.chezhan.util.UserManager;
import com.google.gson.Gson;
import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import java.text.DecimalFormat;

import javax.inject.Inject;

/**
 * 提现界面
 */
public class WithDrawalsActivity extends BaseActivity {

    @Inject
    EncryptedPreferences encryptedPrefs;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.tv_alipay_id)
    TextView tvAlipayId;
    @BindView(R.id.textview)
    TextView textview;
    @BindView(R.id.edt_money_count)
    EditText edtMoneyCount;
    @BindView(R.id.btn_yes)
    Button btnYes;
    @BindView(R.id.tv_handfee_rate)
    TextView tvHandfeeRate;
    @BindView(R.id.tv_last_amount)
    TextView tvLastAmount;


    /**
     * Returned by ButterKnife.bind in onCreate; onDestroy unbinds it, which nulls the bound view
     * fields and removes the button's click listener.
     */
    private Unbinder unbinder;
    /**
     * Snapshot from UserManager, replaced in loadUserInfo and after each successful fetchUserInfo;
     * its deposit must be non-null because loadUserInfo and the button handler read deposit fields
     * directly.
     */
    private User user;
    /**
     * Fee as a fraction of the amount, set by fetchBaseInfo; it stays 0 until that call answers,
     * so until then the preview shows the full entered amount.
     */
    private float handfeeRate;
    /**
     * Shared HTML text: holds the fee-rate label after fetchBaseInfo and is overwritten with the
     * net-amount label on every text change.
     */
    private String amountInfo;
    /**
     * Raw text captured by the button handler once it passes the checks; submitWithdrawal sends
     * this exact string as the amount.
     */
    private String amountText;
    /**
     * Created in onCreate with this activity; requestAlipay starts the Alipay payment for an order
     * string returned by the server.
     */
    private com.cuieney.sdk.rxpay.RxPay payClient;
    private com.maning.mndialoglibrary.MProgressDialog loadingDialog;
    /**
     * Holds the subscriptions for user info, base info and the Alipay payment; disposed in
     * onDestroy so their callbacks stop with the activity.
     */
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    // 消息处理器
    private Handler messageHandler = new Handler() {
        // Runs on the main thread because the Handler takes the looper of the thread that creates
        // the activity; what 1 is posted only after a successful 0.01 payment, and re-fetching the
        // user brings in the newly known Alipay logon id.
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 1) {
                fetchUserInfo();
                ToastUtils.showShortToast("充值成功");
            }
        }
    };

    /**
     * Posts what 1 to messageHandler from a background thread, moving the payment-success handling
     * back onto the main thread.
     */
    private class NotifyThread extends Thread {
        public void run() {
            Message message = new Message();
            message.what = 1;
            messageHandler.sendMessage(message);
        }
    }

    @Inject
    Gson gson;
    @Inject
    CzbApi api;

    @Inject
    UserManager userManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawals;
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
        context = this;
        payClient = new com.cuieney.sdk.rxpay.RxPay(this);
        toolbar.setTitle("提现");
        toolbar.setNavigationIcon(ContextCompat.getDrawable(context, R.drawable.ic_arrow_back_black_18dp));

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        toolbar.inflateMenu(R.menu.menu_tool);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_list: {
                        startActivity(new Intent(context, WithDrawalHistoryActivity.class));
                        break;
                    }
                }
                return true;
            }
        });
    }

    // 加载用户信息
    private void loadUserInfo() {
        // An empty alipay_buyer_id means no Alipay account is known in the cached copy, so the
        // server is asked again instead of showing the cached id.
        user = userManager.getUser();

        if (TextUtils.isEmpty(user.deposit.alipay_buyer_id)) {
            fetchUserInfo();
        } else {
            tvAlipayId.setText(user.deposit.alipay_logon_id);
        }
        // 获取系统参数信息
        fetchBaseInfo();

        // 监听输入金额
        watchAmount(edtMoneyCount);

        // The preview starts at 0 until the user types; the watcher replaces it on each change.
        tvLastAmount.setText(StringUtils.fromHtml(String.format("到账金额：<font color='red'>%s</font>元",0)));
    }

    @OnClick(R.id.btn_yes)
    public void onViewClicked() {
        // 首先检查用户绑定的是否有支付宝账号，没有的话，先充值0.01
        if (TextUtils.isEmpty(user.deposit.alipay_logon_id)){
            // Built as HTML so StringUtils.fromHtml can show the 0.01 in red.
            StringBuilder info = new StringBuilder();
            info.append("提现申请后，车栈将提现金额打入您的支付宝，\n");
            info.append("由于系统暂不知道您的支付宝账号，\n");
            info.append("因此需要支付<font color='red'>0.01</font>元来获取支付宝账号，\n");
            info.append("是否支付？");
            // Confirming starts the 0.01 recharge whose payment lets the server learn the Alipay
            // account; declining only closes the dialog.
            new com.afollestad.materialdialogs.MaterialDialog.Builder(context)
                    .content(StringUtils.fromHtml(info.toString()))
                    .positiveText("立即支付")
                    .negativeText("下次再说")
                    .positiveColorRes(R.color.primary)
                    .negativeColorRes(R.color.grey8)
                    .onPositive(new com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@io.reactivex.annotations.NonNull com.afollestad.materialdialogs.MaterialDialog dialog,
                                @io.reactivex.annotations.NonNull com.afollestad.materialdialogs.DialogAction which) {
                            requestRecharge();
                        }
                    })
                    .onNegative(new com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@io.reactivex.annotations.NonNull com.afollestad.materialdialogs.MaterialDialog dialog,
                                @io.reactivex.annotations.NonNull com.afollestad.materialdialogs.DialogAction which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        } else{
            // Kept in the field because submitWithdrawal runs later from the dialog callback and
            // sends this same text.
            amountText = edtMoneyCount.getText().toString();
            if (TextUtils.isEmpty(amountText)){
                ToastUtils.showLongToast("请输入提现金额");
                return;
            }

            double amount;
            // Text such as "." or "1.2.3" gets the same prompt as empty input instead of throwing.
            try {
                amount = Double.parseDouble(amountText);
            } catch (NumberFormatException e) {
                ToastUtils.showLongToast("请输入提现金额");
                return;
            }
            // Checked against the cached available_amount; an amount equal to the balance passes.
            if (amount > user.deposit.available_amount){
                ToastUtils.showLongToast("提现金额超出余额。");
                return;
            }
            // The limit is strict: 49999.99 reaches the dialog, 50000 gets the limit toast. The
            // text is parsed again here and yields the same value as amount.
            if (Double.parseDouble(edtMoneyCount.getText().toString())<50000) {
                StringBuilder info = new StringBuilder();
                // Shows the text as typed, so "100" and "100.00" appear differently.
                info.append("是否提现<font color='red'>").append(amountText).append("</font>元？确认提现后");
                info.append("<font color='red'>1-3个工作日</font>打款到您的支付宝账户");
                new com.afollestad.materialdialogs.MaterialDialog.Builder(context)
                        .content(StringUtils.fromHtml(info.toString()))
                        .positiveText("确认提现")
                        .negativeText("下次再说")
                        .positiveColorRes(R.color.primary)
                        .negativeColorRes(R.color.grey8)
                        .onPositive(new com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@io.reactivex.annotations.NonNull com.afollestad.materialdialogs.MaterialDialog dialog,
                                    @io.reactivex.annotations.NonNull com.afollestad.materialdialogs.DialogAction which) {
                                submitWithdrawal();
                            }
                        })
                        .onNegative(new com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@io.reactivex.annotations.NonNull com.afollestad.materialdialogs.MaterialDialog dialog,
                                    @io.reactivex.annotations.NonNull com.afollestad.materialdialogs.DialogAction which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }else {
                ToastUtils.showLongToast("本次最多提取五万元");
            }
        }
    }

    /**
     * 充值0.01元，获取支付宝全局用户号alipay_buyer_id
     */
    private void requestRecharge() {
        // 加载等待框
        loadingDialog = new com.maning.mndialoglibrary.MProgressDialog.Builder(this)
                .isCanceledOnTouchOutside(true)
                .build();
        // Touching outside closes the spinner but does not cancel the request; every path of the
        // observer dismisses it again.
        loadingDialog.show();
        // Asks the server to prepare a 0.01 recharge order; on success its order string is passed
        // to RxPay.
        api.prepareAlipayRecharge("0.01", "")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<WrapRecharge>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull io.reactivex.disposables.Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(WrapRecharge wrapRecharge) {
                        handleRechargeResult(wrapRecharge);
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        ToastUtils.showShortToast(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        loadingDialog.dismiss();
                    }

                    // Only resultcode "000" goes on to payment; any other code shows the server
                    // message, and a null body shows a generic failure. resultcode must be
                    // non-null for equals to work.
                    private void handleRechargeResult(WrapRecharge wrapRecharge) {
                        if (null != wrapRecharge) {
                            if (wrapRecharge.resultcode.equals("000")) {
                                Alipaytrade alipaytrade = wrapRecharge.alipaytrade;
                                // The payment subscription joins disposables so it ends with the
                                // activity; the cast in accept expects RxPay to emit a Boolean.
                                disposables.add(payClient.requestAlipay(alipaytrade.orderinfo)
                                        .subscribe(new io.reactivex.functions.Consumer<Object>() {
                                            @Override
                                            public void accept(Object o) throws Exception {
                                                onAlipayStatus((Boolean) o);
                                            }

                                            public void onAlipayStatus(Boolean aBoolean) throws Exception {
                                                Log.e("requestAlipay>>", "阿里支付状态：" + aBoolean);
                                                // Only true triggers the refresh; false is just
                                                // logged.
                                                if (aBoolean) {
                                                    // Hands off to messageHandler so fetchUserInfo and
                                                    // the toast run on the main thread.
                                                    new NotifyThread().start();
                                                }
                                            }
                                        }, new io.reactivex.functions.Consumer<Object>() {
                                            @Override
                                            public void accept(Object o) throws Exception {
                                                onAlipayError((Throwable) o);
                                            }

                                            public void onAlipayError(Throwable throwable) throws Exception {
                                                Log.e("requestAlipay>>", "阿里支付状态：" + throwable.getMessage());
                                                // Every payment error is reported the same way, as
                                                // failing to learn the Alipay account.
                                                ToastUtils.showShortToast("提现失败，无法获取用户的支付宝账户");
                                            }
                                        }));
                            } else {
                                ToastUtils.showShortToast("充值失败，" + wrapRecharge.message);
                            }
                        } else {
                            ToastUtils.showShortToast("充值失败，系统异常");
                        }
                        // Dismisses the spinner as soon as the order is handled, while the Alipay
                        // payment is still running; onComplete dismisses it again.
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * 获取登录用户的信息
     */
    private void fetchUserInfo() {
        // Fetches the account from the server; the subscription joins disposables so it stops when
        // the activity is destroyed.
        api.getMyAccountInfo()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<WrapUser>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull io.reactivex.disposables.Disposable d) {
                        disposables.add(d);
                        disposable = d;
                    }

                    @Override
                    public void onNext(WrapUser wrapUser) {
                        handleUserResult(wrapUser);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShortToast(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                    }

                    /**
                     * @Description: 处理获取到的登录用户信息
                     * @param: wrapUser
                     */
                    private void handleUserResult(WrapUser wrapUser) {
                        if (null != wrapUser) {
                            try {
                                // The server returns user and deposit separately; the deposit is
                                // attached before saving so the cached user carries both.
                                if (null != wrapUser.user) {
                                    User tmpUser = wrapUser.user;
                                    tmpUser.deposit = wrapUser.deposit;
                                    userManager.saveUser(tmpUser);
                                    // Re-read from UserManager after saving, so the field holds
                                    // whatever getUser now returns rather than tmpUser.
                                    user = userManager.getUser();

                                    tvAlipayId.setText(user.deposit.alipay_logon_id);
                                }
                            } catch (AuthenticatorException e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtils.showShortToast("用户信息更新失败，系统异常");
                        }
                    }
                });
    }

    /**
     * @Description: 获取系统参数信息
     */
    private void fetchBaseInfo() {
        // Loads server parameters, of which only handfee_rate is used here.
        api.getAppBaseInfo()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<WrapBaseInfo>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull io.reactivex.disposables.Disposable d) {
                        disposables.add(d);
                        disposable = d;
                    }

                    @Override
                    public void onNext(WrapBaseInfo wrapBaseInfo) {
                        handleBaseInfoResult(wrapBaseInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShortToast(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                    }

                    /**
                     * @Description: 处理获得的系统参数信息
                     */
                    private void handleBaseInfoResult(WrapBaseInfo wrapBaseInfo) {
                        if (null != wrapBaseInfo) {
                            handfeeRate = wrapBaseInfo.handfee_rate;
                            // Example: a rate of 0.006 becomes 0.6, formatted as "0.60" and shown
                            // in red followed by %.
                            amountInfo = "提现手续费<font color='red'>" + String.format("%.2f", handfeeRate * 100) + "</font>%";
                            tvHandfeeRate.setText(StringUtils.fromHtml(amountInfo));
                        }
                    }
                });
    }

    /**
     * @Description: 监听输入金额（到账金额 = 金额 * (1 - 系统设定的手续费率)）
     */
    private void watchAmount(EditText editText) {

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (!TextUtils.isEmpty(s)) {
                    try {
                        // Net amount is entered × (1 − rate); for example, 200 with a rate of
                        // 0.006 gives 198.8, shown as 198.80.
                        float amountReal = Float.parseFloat(s.toString()) * (1 - handfeeRate);
                        // "#0.00" keeps at least one integer digit and exactly two decimals, so
                        // 0.5 shows as 0.50.
                        DecimalFormat df=new DecimalFormat("#0.00");
                        amountInfo = String.format("到账金额：<font color='red'>%s</font>元", df.format(amountReal));
                    } catch (Exception e) {
                        // Text that does not parse, such as ".", shows 0 instead of an error.
                        amountInfo = String.format("到账金额：<font color='red'>%s</font>元", 0);
                    }
                } else {
                    amountInfo = String.format("到账金额：<font color='red'>%s</font>元", 0);
                }
                tvLastAmount.setText(StringUtils.fromHtml(amountInfo));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * @Description: 提交申请
     */
    private void submitWithdrawal() {
        // Shows its own spinner text; onError and onComplete dismiss it.
        loadingDialog = new com.maning.mndialoglibrary.MProgressDialog.Builder(this)
                .isCanceledOnTouchOutside(true)
                .build();
        loadingDialog.show("正在提交申请...");

        // Sends the amount text saved by the button handler together with the user's Alipay buyer
        // id; the third argument is passed empty.
        api.applyWithdraw(amountText, user.deposit.alipay_buyer_id, "")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<WrapReturn>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull io.reactivex.disposables.Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(WrapReturn wrapReturn) {
                        handleWithdrawResult(wrapReturn);
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        ToastUtils.showShortToast(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        loadingDialog.dismiss();
                    }

                    private void handleWithdrawResult(WrapReturn wrapReturn) {
                        if (null != wrapReturn){
                            // Only "000" counts as accepted: the confirmation screen opens and
                            // this activity finishes, so Back does not return to the form.
                            if (wrapReturn.resultcode.equals("000")){
                                startActivity(new Intent(context, WithdrawalsOKActivity.class));
                                WithDrawalsActivity.this.finish();
                            }else{
                                ToastUtils.showShortToast("提现失败，" + wrapReturn.message);
                            }
                        }else{
                            ToastUtils.showShortToast("提现失败，系统异常");
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        // Runs on every resume, so coming back from the payment or the history screen reloads the
        // account, the fee rate and the labels.
        loadUserInfo();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Disposed before super.onDestroy and before unbinding, so pending callbacks stop before
        // the view fields are nulled.
        disposables.dispose();
        super.onDestroy();
        unbinder.unbind();
    }
}
