/*
 * Shows a union fee fetched from the server, lets the user pick WeChat Pay or Alipay, and pays
 * that fee through RxPay. onCreate binds the views and starts loadUnionFee, whose reply fills
 * unionFee and the deposit text and enables the pay button. click updates payType for the two
 * method rows and hands the pay button to payWeixin or payAlipay. Both pay methods ask the server
 * for an order for unionFee, pass the returned trade data to RxPay, and on a true result call
 * onPaySucceeded and finish. The loading dialog, payType and unionFee are shared fields that these
 * callbacks read and replace.
 */
package com.welsalin.chezhan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cuieney.sdk.rxpay.RxPay;
import com.welsalin.chezhan.ActivityComponent;
import com.welsalin.chezhan.BaseActivity;
import com.welsalin.chezhan.R;
import com.welsalin.chezhan.data.bean.Alipaytrade;
import com.welsalin.chezhan.data.bean.Weixintrade;
import com.welsalin.chezhan.data.model.WrapBaseInfo;
import com.welsalin.chezhan.data.model.WrapVinOrderPay;
import com.welsalin.chezhan.api.CzbApi;
import com.welsalin.chezhan.util.ToastUtils;
import com.welsalin.chezhan.util.UserManager;
import com.google.gson.Gson;
import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class SubmitUnionMoneyActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ct_weixin)
    AppCompatCheckedTextView ctWeixin;
    @BindView(R.id.ct_alipay)
    AppCompatCheckedTextView ctAlipay;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.tv_deposit)
    TextView tvDeposit;
    @BindView(R.id.layout_weixin)
    LinearLayout layoutWeixin;
    @BindView(R.id.layout_alipay)
    LinearLayout layoutAlipay;
    @Inject
    EncryptedPreferences encryptedPreferences;
    @Inject
    CzbApi apiService;
    @Inject
    Gson gson;
    @Inject
    UserManager sessionManager;
    /**
     * Created in onCreate with this activity; both pay paths send their requests through it.
     */
    private RxPay rxPay;
    /**
     * Replaced by a fresh dialog on every load or pay call, so dismiss in a callback acts on the
     * most recently built dialog.
     */
    private com.maning.mndialoglibrary.MProgressDialog loadingDialog;
    private String pendingValue;

    /**
     * Index 0 marks the chosen method and index 1 the other one; click always applies them as a
     * pair.
     */
    public static final int[] checkMarkDrawables = {R.drawable.button2, R.drawable.button3};
    /**
     * 2 routes the pay button to payWeixin and 3 to payAlipay; any other value makes the pay
     * button do nothing.
     */
    private int payType = 2;//默认微信支付
    private Unbinder unbinder;
    /**
     * Amount sent with each order; stays 0.0 until loadUnionFee's reply sets it.
     */
    private float unionFee;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate and before any view field is used, and the callbacks
        // of loadUnionFee write to tvDeposit and btnPay.
        unbinder = ButterKnife.bind(this);
        context = this;
        rxPay = new RxPay(SubmitUnionMoneyActivity.this);
        // sessionManager must already be injected here, or this call fails.
        user = sessionManager.getUser();
        loadUnionFee();
    }

    /**
     * Shows a progress dialog, then fetches app base info off the main thread and handles the
     * reply on the main thread.
     */
    private void loadUnionFee() {
        loadingDialog = new com.maning.mndialoglibrary.MProgressDialog.Builder(this)
                .isCanceledOnTouchOutside(true)
                .build();
        loadingDialog.show("获取同盟费...");
        apiService.getAppBaseInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WrapBaseInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(@NonNull WrapBaseInfo wrapBaseInfo) {
                        // A null reply leaves the dialog up and the button unchanged here;
                        // onComplete then dismisses the dialog and enables the button.
                        if (wrapBaseInfo != null) {
                            unionFee = wrapBaseInfo.union_fee;
                            // A float goes through %s, so a union_fee of 150 is shown as "150.0元".
                            tvDeposit.setText(String.format("%s元", unionFee));
                            btnPay.setEnabled(true);
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Unlike onComplete, this path leaves btnPay's enabled state as it was and
                        // only reports the error message.
                        loadingDialog.dismiss();
                        ToastUtils.showToast(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        btnPay.setEnabled(true);
                        loadingDialog.dismiss();
                    }
                });
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    /**
     * tv_switch opens LoginActivity without finishing this screen, so it stays on the back stack.
     */
    @OnClick({R.id.layout_weixin, R.id.layout_alipay, R.id.btn_pay, R.id.tv_switch})
    void click(View view) {
        switch (view.getId()) {
            case R.id.layout_weixin:
                // Selecting a method swaps the two check marks so exactly one row shows the chosen
                // drawable.
                payType = 2;
                ctWeixin.setCheckMarkDrawable(checkMarkDrawables[0]);
                ctAlipay.setCheckMarkDrawable(checkMarkDrawables[1]);
                break;
            case R.id.layout_alipay:
                payType = 3;
                ctWeixin.setCheckMarkDrawable(checkMarkDrawables[1]);
                ctAlipay.setCheckMarkDrawable(checkMarkDrawables[0]);
                break;
            case R.id.btn_pay:
                switch (payType) {
                    case 2:
                        payWeixin();
                        break;
                    case 3:
                        payAlipay();
                        break;
                }
                break;
            case R.id.tv_switch:
                startActivity(new Intent(context, LoginActivity.class));
                break;
        }
    }

    /**
     * 微信支付
     */
    private void payWeixin() {
        // Disabled while the order request runs so a second tap cannot create another order; every
        // callback that ends the request enables it again.
        btnPay.setEnabled(false);
        loadingDialog = new com.maning.mndialoglibrary.MProgressDialog.Builder(this)
                .isCanceledOnTouchOutside(true)
                .build();
        loadingDialog.show("正在支付...");
        // The order amount is unionFee as last loaded, which is 0.0 if the fee reply never
        // arrived.
        apiService.createWeixinUnionFeeOrder(unionFee, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WrapVinOrderPay>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(@NonNull WrapVinOrderPay wrapVinOrderPay) {
                        if (wrapVinOrderPay != null) {
                            // "000" is the only result code treated as success; any other code
                            // shows the server's message in a toast.
                            if (wrapVinOrderPay.resultcode.equals("000")) {
                                Weixintrade wxtrade = wrapVinOrderPay.wxtrade;
                                // Copies the trade fields into a JSONObject under the key names
                                // passed to requestWXpay; a JSONException is only logged, and the
                                // request is still sent with whatever keys were added.
                                JSONObject object = new JSONObject();
                                try {
                                    object.put("nonceStr", wxtrade.nonceStr);
                                    object.put("packageValue", wxtrade.packageStr);
                                    object.put("partnerId", wxtrade.partnerid);
                                    object.put("prepayId", wxtrade.prepayid);
                                    object.put("sign", wxtrade.sign);
                                    object.put("timeStamp", wxtrade.timestamp);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // Only a true result leads on to onPaySucceeded and finish; false
                                // and errors are just logged, and the screen stays open.
                                rxPay.requestWXpay(object)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Consumer<Boolean>() {
                                                   @Override
                                                   public void accept(Boolean aBoolean) throws Exception {
                                                       Log.e("requestWXpay>>", "微信支付状态：" + aBoolean);
                                                       if (aBoolean) {
                                                           onPaySucceeded();
                                                           finish();
                                                       }
                                                   }
                                               },
                                                new Consumer<Throwable>() {
                                                    @Override
                                                    public void accept(Throwable throwable) throws Exception {
                                                        Log.e("requestWXpay>>", "微信支付状态：" + throwable.getMessage());
                                                    }
                                                });
                            } else {
                                ToastUtils.showToast("支付失败，" + wrapVinOrderPay.message);
                            }
                        } else {
                            ToastUtils.showToast("支付失败，系统异常");
                        }
                        // Runs right after the payment request is started, not when the payment
                        // ends, so the button and dialog come back while the payment flow is still
                        // running.
                        btnPay.setEnabled(true);
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        btnPay.setEnabled(true);
                        loadingDialog.dismiss();
                        ToastUtils.showToast(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        btnPay.setEnabled(true);
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * 支付宝支付
     */
    private void payAlipay() {
        // Follows the same steps as payWeixin, except that the order reply's orderinfo string is
        // passed to RxPay as it is.
        btnPay.setEnabled(false);
        loadingDialog = new com.maning.mndialoglibrary.MProgressDialog.Builder(this)
                .isCanceledOnTouchOutside(true)
                .build();
        loadingDialog.show("正在支付...");
        apiService.createAlipayUnionFeeOrder(unionFee, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WrapVinOrderPay>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(@NonNull WrapVinOrderPay wrapVinOrderPay) {
                        if (wrapVinOrderPay != null) {
                            // Same success test as the WeChat path: only "000" starts the Alipay
                            // request.
                            if (wrapVinOrderPay.resultcode.equals("000")) {
                                Alipaytrade alipaytrade = wrapVinOrderPay.alipaytrade;
                                rxPay.requestAlipay(alipaytrade.orderinfo)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Consumer<Boolean>() {
                                                   @Override
                                                   public void accept(Boolean aBoolean) throws Exception {
                                                       Log.e("requestAlipay>>", "阿里支付状态：" + aBoolean);
                                                       if (aBoolean) {
                                                           onPaySucceeded();
                                                           finish();
                                                       }
                                                   }
                                               },
                                                new Consumer<Throwable>() {
                                                    @Override
                                                    public void accept(Throwable throwable) throws Exception {
                                                        Log.e("requestAlipay>>", "阿里支付状态：" + throwable.getMessage());
                                                    }
                                                });
                            } else {
                                ToastUtils.showToast("支付失败，" + wrapVinOrderPay.message);
                            }
                        } else {
                            ToastUtils.showToast("支付失败，系统异常");
                        }
                        // As in payWeixin, the button and dialog are restored as soon as the reply
                        // is handled, before the Alipay result arrives.
                        btnPay.setEnabled(true);
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        btnPay.setEnabled(true);
                        loadingDialog.dismiss();
                        ToastUtils.showToast(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        btnPay.setEnabled(true);
                        loadingDialog.dismiss();
                    }
                });
    }


    /**
     * Back press is ignored, so the pay path closes this screen with finish after a successful
     * payment.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Starts MainActivity and shows a success toast; the callers call finish afterwards, so this
     * screen leaves the stack behind the new one.
     */
    public void onPaySucceeded() {
        startActivity(new Intent(context, MainActivity.class));
        ToastUtils.showToast("支付成功");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields and click listeners; calling unbind a second time throws.
        unbinder.unbind();
    }

    @Override
    protected int getLayoutId() {
        // Layout resource for this screen; it must contain every @BindView id and every clicked
        // id, or binding fails.
        return R.layout.activity_union_fee_money;
    }
}
