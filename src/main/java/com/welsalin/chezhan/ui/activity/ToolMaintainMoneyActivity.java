/*
 * Lets the user pay for one report order from the account balance, through WeChat Pay or through
 * Alipay, and leaves the screen on success. onCreate reads the amount, order id and source from
 * the intent and shows the amount and the available balance. Tapping a payment row records
 * payMethod and moves the check mark, and the pay button dispatches to payBalance, payWeixin or
 * payAlipay. Each of these asks CzbApi to prepare the payment for orderId while the button is
 * disabled and a progress dialog shows; the WeChat Pay and Alipay paths then pass the returned
 * trade data to RxPay. On success, fromSource 1 opens ToolMaintainHistoryActivity, any other value
 * returns RESULT_OK, and the screen finishes.
 */
package com.welsalin.chezhan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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
import com.welsalin.chezhan.data.bean.Weixintrade;
import com.welsalin.chezhan.data.model.WrapVinOrderPay;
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

public class ToolMaintainMoneyActivity extends BaseActivity {

  private Unbinder unbinder;
  /**
   * Rebuilt on every pay attempt; the observers dismiss whichever dialog was built last.
   */
  private com.maning.mndialoglibrary.MProgressDialog loadingDialog;
  /**
   * Created in onCreate with this activity. It launches the WeChat Pay and Alipay requests and
   * reports each outcome as a Boolean.
   */
  private com.cuieney.sdk.rxpay.RxPay payHelper;

  @Inject CzbApi orderApi;
  @Inject EncryptedPreferences encryptedPreferences;
  @Inject Gson gson;
  @Inject UserManager userSession;

  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.btn_pay) Button btnPay;
  @BindView(R.id.ct_alipay) AppCompatCheckedTextView ctAlipay;
  @BindView(R.id.ct_weixin) AppCompatCheckedTextView ctWeixin;
  @BindView(R.id.ct_balance) AppCompatCheckedTextView ctBalance;
  @BindView(R.id.tv_deposit) TextView tvDeposit;
  @BindView(R.id.tv_mybalance) TextView tvMybalance;

  /**
   * Copied from the launching intent in onCreate. amount is only displayed, orderId goes to every
   * prepare call, and fromSource decides where a successful payment leads.
   */
  private String amount;
  private int orderId;
  private int fromSource;
  private int payMethod = 1;//1=余额，2=微信，3=支付宝
  /**
   * Index 0 marks the chosen payment row and index 1 marks the rows not chosen.
   */
  final static public int[] checkMarkDrawables = {
      R.drawable.button2, R.drawable.button3
  };

  @Override protected int getLayoutId() {
    return R.layout.activity_tools_maintain_money;
  }

  @Override protected void inject(ActivityComponent component) {
    component.inject(this);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    unbinder = ButterKnife.bind(this);
    context = this;
    payHelper = new com.cuieney.sdk.rxpay.RxPay(this);
    // getUser() must return a user with a deposit, because its available_amount is read below
    // without a null check.
    accountInfo = userSession.getUser();
    if (getIntent() != null) {
      // Missing int extras fall back to 0, so an absent "from" takes the setResult path on
      // success. A missing amount leaves the label reading "null 元".
      amount = getIntent().getStringExtra("amount");
      orderId = getIntent().getIntExtra("order_id", 0);
      fromSource = getIntent().getIntExtra("from", 0);
    }
    tvDeposit.setText(String.format("%s 元", amount));
    toolbar.setTitle("支付车史报告");
    toolbar.setNavigationIcon(ContextCompat.getDrawable(context, R.drawable.ic_arrow_back_black_18dp));
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        onBackPressed();
      }
    });
    tvMybalance.setText(String.format("(当前余额：%s元)", accountInfo.deposit.available_amount));
  }

  @OnClick({
      R.id.layout_balance, R.id.layout_weixin, R.id.layout_alipay, R.id.btn_pay
  }) void click(View v) {
    // The three row cases only change the selection. Only btn_pay starts a payment, using
    // whichever payMethod was chosen last, which is 1 until a row is tapped.
    switch (v.getId()) {
      case R.id.layout_balance:
        payMethod = 1;
        ctBalance.setCheckMarkDrawable(checkMarkDrawables[0]);
        ctAlipay.setCheckMarkDrawable(checkMarkDrawables[1]);
        ctWeixin.setCheckMarkDrawable(checkMarkDrawables[1]);
        break;
      case R.id.layout_weixin:
        payMethod = 2;
        ctBalance.setCheckMarkDrawable(checkMarkDrawables[1]);
        ctWeixin.setCheckMarkDrawable(checkMarkDrawables[0]);
        ctAlipay.setCheckMarkDrawable(checkMarkDrawables[1]);
        break;
      case R.id.layout_alipay:
        payMethod = 3;
        ctBalance.setCheckMarkDrawable(checkMarkDrawables[1]);
        ctWeixin.setCheckMarkDrawable(checkMarkDrawables[1]);
        ctAlipay.setCheckMarkDrawable(checkMarkDrawables[0]);
        break;
      case R.id.btn_pay:
        // payMethod is only ever set to 1, 2 or 3, so one of the three pay paths always runs.
        switch (payMethod) {
          case 1:
            payBalance();
            break;
          case 2:
            payWeixin();
            break;
          case 3:
            payAlipay();
            break;
        }
        break;
    }
  }

  private void payBalance() {
    // The button stays disabled until an observer callback re-enables it, which blocks a second
    // prepare request for this order in the meantime.
    btnPay.setEnabled(false);
    loadingDialog = new com.maning.mndialoglibrary.MProgressDialog.Builder(this)
        .isCanceledOnTouchOutside(true)
        .build();
    loadingDialog.show("正在支付...");
    // No SDK step follows on this path, so a "000" response from this call is treated as a
    // completed payment.
    orderApi.prepareVinOrderBalancePay(orderId, "")
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer() {

          @Override public void onSubscribe(@NonNull Disposable d) {
            disposable = d;
          }

          @Override public void onNext(Object o) {
            handlePayResult((WrapVinOrderPay) o);
          }

          @Override public void onError(Throwable e) {
            loadingDialog.dismiss();
            ToastUtils.showShortToast("" + e.getMessage());
          }

          @Override public void onComplete() {
            btnPay.setEnabled(true);
            loadingDialog.dismiss();
          }

          public void handlePayResult(WrapVinOrderPay pay) {
            if (pay != null) {
              if (pay.resultcode.equals("000"))//请求成功
              {
                // fromSource 1 opens the history list as a new screen. Any other value only
                // reports RESULT_OK; ToolMaintainHistoryActivity reloads on it when it used
                // request code 310. Either way this screen finishes.
                if (fromSource == 1)
                {
                  Intent intent = new Intent(context, ToolMaintainHistoryActivity.class);
                  startActivity(intent);
                } else
                  setResult(RESULT_OK);
                finish();
              } else {
                // A code other than "000" shows the server's message, and a null response shows a
                // generic failure.
                ToastUtils.showShortToast("支付失败，" + pay.message);
              }
            } else
              ToastUtils.showShortToast("支付失败，系统异常");
            // Reached on every branch, so the button and the dialog are restored after failure
            // toasts as well.
            btnPay.setEnabled(true);
            loadingDialog.dismiss();
          }
        });
  }

  private void payWeixin() {
    btnPay.setEnabled(false);
    loadingDialog = new com.maning.mndialoglibrary.MProgressDialog.Builder(this)
        .isCanceledOnTouchOutside(true)
        .build();
    loadingDialog.show("正在支付...");
    // Same request pattern as payBalance, but a "000" response carries the wxtrade fields needed
    // to start the WeChat Pay request.
    orderApi.prepareVinOrderWxpayPay(orderId, "")
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer() {

          @Override public void onSubscribe(@NonNull Disposable d) {
            disposable = d;
          }

          @Override public void onNext(Object o) {
            handlePayResult((WrapVinOrderPay) o);
          }

          @Override public void onError(Throwable e) {
            loadingDialog.dismiss();
            ToastUtils.showShortToast("" + e.getMessage());
          }

          @Override public void onComplete() {
            btnPay.setEnabled(true);
            loadingDialog.dismiss();
          }

          public void handlePayResult(WrapVinOrderPay pay) {
            if (pay != null) {
              if (pay.resultcode.equals("000"))//请求成功
              {
                Weixintrade wxtrade = pay.wxtrade;
                // These key names are what requestWXpay receives; the field packageStr is sent as
                // packageValue. A JSONException is only printed, and the request still goes out
                // with whatever keys were already put.
                JSONObject wxjsonObject = new JSONObject();
                try {
                  wxjsonObject.put("nonceStr", wxtrade.nonceStr);
                  wxjsonObject.put("packageValue", wxtrade.packageStr);
                  wxjsonObject.put("partnerId", wxtrade.partnerid);
                  wxjsonObject.put("prepayId", wxtrade.prepayid);
                  wxjsonObject.put("sign", wxtrade.sign);
                  wxjsonObject.put("timeStamp", wxtrade.timestamp);
                } catch (JSONException e) {
                  e.printStackTrace();
                }
                // The SDK result arrives later on the main thread. Only true navigates and
                // finishes; false or an error is just logged and the user stays on this screen.
                payHelper.requestWXpay(wxjsonObject)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer() {
                      @Override public void accept(Object o) throws Exception {
                        handleWxPayResult((Boolean) o);
                      }

                      public void handleWxPayResult(Boolean paySuccess) throws Exception {
                        Log.e("requestWXpay>>", "微信支付状态：" + paySuccess);
                        if (paySuccess) {
                          if (fromSource == 1){
                            Intent intent = new Intent(context, ToolMaintainHistoryActivity.class);
                            startActivity(intent);}
                          else
                          setResult(RESULT_OK);
                          finish();
                        }
                      }
                    }, new Consumer() {
                      @Override public void accept(Object o) throws Exception {
                        handleWxPayError((Throwable) o);
                      }

                      public void handleWxPayError(Throwable throwable) throws Exception {
                        Log.e("requestWXpay>>", "微信支付状态：" + throwable.getMessage());
                      }
                    });
              } else {
                ToastUtils.showShortToast("支付失败，" + pay.message);
              }
            } else
              ToastUtils.showShortToast("支付失败，系统异常");
            // Runs right after the SDK request is subscribed, not when it answers, so the button
            // is enabled again while the WeChat Pay flow is still open.
            btnPay.setEnabled(true);
            loadingDialog.dismiss();
          }
        });
  }

  private void payAlipay() {
    btnPay.setEnabled(false);
    loadingDialog = new com.maning.mndialoglibrary.MProgressDialog.Builder(this)
        .isCanceledOnTouchOutside(true)
        .build();
    loadingDialog.show("正在支付...");
    orderApi.prepareVinOrderAlipayPay(orderId, "")
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer() {

          @Override public void onSubscribe(@NonNull Disposable d) {
            disposable = d;
          }

          @Override public void onNext(Object o) {
            handlePayResult((WrapVinOrderPay) o);
          }

          @Override public void onError(Throwable e) {
            loadingDialog.dismiss();
            ToastUtils.showShortToast("" + e.getMessage());
          }

          @Override public void onComplete() {
            btnPay.setEnabled(true);
            loadingDialog.dismiss();
          }

          public void handlePayResult(WrapVinOrderPay pay) {
            if (pay != null) {
              if (pay.resultcode.equals("000"))//请求成功
              {
                Alipaytrade alipaytrade = pay.alipaytrade;
                // Only the server-built orderinfo string is handed to RxPay. A true result leads
                // to the same navigate-or-setResult exit as in payWeixin.
                payHelper.requestAlipay(alipaytrade.orderinfo)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer() {
                      @Override public void accept(Object o) throws Exception {
                        handleAlipayResult((Boolean) o);
                      }

                      public void handleAlipayResult(Boolean paySuccess) throws Exception {
                        Log.e("requestAlipay>>", "阿里支付状态：" + paySuccess);
                        if (paySuccess) {
                          if (fromSource == 1){
                            Intent intent = new Intent(context, ToolMaintainHistoryActivity.class);
                            startActivity(intent);}
                          else
                            setResult(RESULT_OK);
                          finish();
                        }
                      }
                    }, new Consumer() {
                      @Override public void accept(Object o) throws Exception {
                        handleAlipayError((Throwable) o);
                      }

                      public void handleAlipayError(Throwable throwable) throws Exception {
                        Log.e("requestAlipay>>", "阿里支付状态：" + throwable.getMessage());
                      }
                    });
              } else {
                ToastUtils.showShortToast("支付失败，" + pay.message);
              }
            } else
              ToastUtils.showShortToast("支付失败，系统异常");
            // As in payWeixin, this restores the button and dialog before the Alipay result comes
            // back.
            btnPay.setEnabled(true);
            loadingDialog.dismiss();
          }
        });
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Releases the ButterKnife bindings and the click listeners on the pay button and the payment
    // rows; the bound fields are null afterwards.
    unbinder.unbind();
  }
}
