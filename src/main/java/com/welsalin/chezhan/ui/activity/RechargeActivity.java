/*
 * Lets the user top up their account balance. It shows the current available balance and takes an
 * amount, which can be pre-filled from the "amount" intent extra. Two checked text views pick
 * Weixin or Alipay by setting payType. Pressing the recharge button asks CzbApi to prepare an
 * order for that amount, hands the returned trade data to RxPay to open the payment app, and on a
 * true result credits the amount to the cached User through UserManager and finishes with
 * RESULT_OK. The button stays disabled and a progress dialog shows while the prepare request runs.
 */
package com.welsalin.chezhan.ui.activity;

import android.accounts.AuthenticatorException;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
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

import com.welsalin.chezhan.BaseActivity;
import com.welsalin.chezhan.R;
import com.welsalin.chezhan.ActivityComponent;
import com.welsalin.chezhan.api.CzbApi;
import com.welsalin.chezhan.data.bean.Alipaytrade;
import com.welsalin.chezhan.data.bean.User;
import com.welsalin.chezhan.data.bean.Weixintrade;
import com.welsalin.chezhan.data.model.WrapRecharge;
import com.welsalin.chezhan.util.ToastUtils;
import com.welsalin.chezhan.util.UserManager;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeActivity extends BaseActivity {

	@BindView(R.id.app_bar)
	AppBarLayout appBar;
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.et_amount)
	EditText etAmount;
	@BindView(R.id.ct_weixin)
	AppCompatCheckedTextView ctWeixin;
	@BindView(R.id.ct_alipay)
	AppCompatCheckedTextView ctAlipay;
	@BindView(R.id.btn_recharge)
	Button btnRecharge;
	@BindView(R.id.tv_balance)
	TextView tvBalance;

	@Inject
	CzbApi api;
	@Inject
	com.pddstudio.preferences.encrypted.EncryptedPreferences preferences;
	@Inject
	Gson gson;
	@Inject
	UserManager userManager;

	/**
	 * Selected payment method: 2 means Weixin and 3 means Alipay, matching the cases in click. It
	 * starts at 2, so Weixin is used when the user never taps a choice.
	 */
	private int payType = 2;
	private Unbinder unbinder;
	/**
	 * Amount text captured by isAmountValid when the button is pressed. Both the prepare request
	 * and the later balance credit read it, so it must be set before either pay method runs.
	 */
	private String amountText;
	private com.cuieney.sdk.rxpay.RxPay rxPay;
	/**
	 * Check-mark drawables: index 0 is shown on the chosen payment option and index 1 on the other
	 * one.
	 */
	public static final int[] checkMarkDrawables = {
			R.drawable.button2,
			R.drawable.button3
	};
	/**
	 * Rebuilt on each recharge press and dismissed from the prepare request's callbacks.
	 */
	private com.maning.mndialoglibrary.MProgressDialog loadingDialog;
	/**
	 * Amount from the "amount" intent extra. It is 0 when the extra is absent, which leaves the
	 * amount field empty.
	 */
	private double presetAmount;


	@Override
	protected int getLayoutId() {
		return R.layout.activity_recharge;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views must be bound before the toolbar and balance label below are touched; the Unbinder
		// is released in onDestroy.
		unbinder = ButterKnife.bind(this);
		context = this;
		user = userManager.getUser();
		rxPay = new com.cuieney.sdk.rxpay.RxPay(this);
		if (getIntent() != null) {
			presetAmount = getIntent().getDoubleExtra("amount", 0.00);
		}

		toolbar.setTitle("立即充值");
		toolbar.setNavigationIcon(ContextCompat.getDrawable(context, R.drawable.ic_arrow_back_black_18dp));
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		// The menu's help item opens WebActivity with a URL and title. Any menu item click is
		// reported as handled.
		toolbar.inflateMenu(R.menu.menu_pay);
		toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				if (item.getItemId() == R.id.menu_qa) {
					Intent intent = new Intent(context, WebActivity.class);
					intent.putExtra("url", "http://erp.example/api/h5_help_recharge");
					intent.putExtra("title", "充值帮助");
					startActivity(intent);
				}
				return true;
			}
		});

		// Shows the cached available balance with two decimals, e.g. 12.5 becomes "12.50元".
		tvBalance.setText(String.format("%.2f元", user.deposit.available_amount));
		// Pre-fills the field only for a non-zero extra, e.g. 30 shows as "30.00".
		if (presetAmount != 0) {
			etAmount.setText(String.format("%.2f", presetAmount));
		}
	}

	@Override
	protected void inject(ActivityComponent activityComponent) {
		activityComponent.inject(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the ButterKnife-bound view fields after the base teardown.
		unbinder.unbind();
	}

	@OnClick({
			R.id.ct_weixin,
			R.id.ct_alipay,
			R.id.btn_recharge
	})
	void click(View view) {
		// Tapping an option only records payType and swaps the check marks. The button press reads
		// payType and dispatches, and does nothing if the amount check fails.
		switch (view.getId()) {
			case R.id.ct_weixin:
				payType = 2;
				ctWeixin.setCheckMarkDrawable(checkMarkDrawables[0]);
				ctAlipay.setCheckMarkDrawable(checkMarkDrawables[1]);
				break;
			case R.id.ct_alipay:
				payType = 3;
				ctWeixin.setCheckMarkDrawable(checkMarkDrawables[1]);
				ctAlipay.setCheckMarkDrawable(checkMarkDrawables[0]);
				break;
			case R.id.btn_recharge:
				if (isAmountValid()) {
					switch (payType) {
						case 2:
							startWeixinPay();
							break;
						case 3:
							startAlipayPay();
							break;
					}
				}
				break;
		}
	}

	/**
	 * Only rejects an empty field, with a toast. Any non-empty text is accepted and kept in
	 * amountText, which later goes to Double.parseDouble when the balance is credited.
	 */
	private boolean isAmountValid() {
		amountText = etAmount.getText().toString();
		if (TextUtils.isEmpty(amountText)) {
			ToastUtils.showShortToast("请输入充值金额");
			return false;
		}
		return true;
	}

	private void startWeixinPay() {
		// Disabling the button and showing the dialog block a second press from starting another
		// order while this request is in flight. Each callback path re-enables the button and
		// dismisses the dialog.
		btnRecharge.setEnabled(false);
		loadingDialog = new com.maning.mndialoglibrary.MProgressDialog.Builder(this)
				.isCanceledOnTouchOutside(true)
				.build();
		loadingDialog.show();
		// The prepare call runs on the io scheduler and its result arrives on the main thread, so
		// the callbacks can touch views directly.
		api.prepareWxpayRecharge(amountText, "")
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<WrapRecharge>() {
					@Override
					public void onSubscribe(@NonNull Disposable d) {
						// Keeps the subscription in the activity's disposable field.
						disposable = d;
					}

					@Override
					public void onNext(@NonNull WrapRecharge rechargeData) {
						handleRecharge(rechargeData);
					}

					@Override
					public void onError(@NonNull Throwable e) {
						btnRecharge.setEnabled(true);
						loadingDialog.dismiss();
						ToastUtils.showShortToast(String.valueOf(e.getMessage()));
					}

					@Override
					public void onComplete() {
						btnRecharge.setEnabled(true);
						loadingDialog.dismiss();
					}

					private void handleRecharge(WrapRecharge wrapRecharge) {
						if (wrapRecharge != null) {
							// Result code "000" marks a prepared order; any other code shows the
							// server message in a toast.
							if (wrapRecharge.resultcode.equals("000")) {
								Weixintrade weixintrade = wrapRecharge.wxtrade;

								// Maps the server's Weixin trade fields onto the key names passed
								// to RxPay.requestWXpay. A JSONException is only printed, so the
								// request still goes out with whatever keys were added.
								JSONObject json = new JSONObject();
								try {
									json.put("nonceStr", weixintrade.nonceStr);
									json.put("packageValue", weixintrade.packageStr);
									json.put("partnerId", weixintrade.partnerid);
									json.put("prepayId", weixintrade.prepayid);
									json.put("sign", weixintrade.sign);
									json.put("timeStamp", weixintrade.timestamp);

								} catch (JSONException e) {
									e.printStackTrace();
								}
								rxPay.requestWXpay(json)
										.observeOn(AndroidSchedulers.mainThread())
										.subscribe(new Consumer<Object>() {
											@Override
											public void accept(@NonNull Object o) throws Exception {
												// RxPay emits the payment outcome as an Object,
												// which is cast to Boolean here.
												handlePayStatus((Boolean) o);
											}

											private void handlePayStatus(Boolean o) throws Exception {
												Log.e("requestWXpay>>", "微信支付状态：" + o);
												// On success the amount is credited directly on the
												// main thread, RESULT_OK is set for the caller, and
												// the screen closes. A false result is only logged.
												if (o) {
													ToastUtils.showShortToast("充值成功");
													creditBalance(user, Double.parseDouble(amountText));
													setResult(RESULT_OK);
													finish();
												}
											}
										}, new Consumer<Object>() {
											@Override
											public void accept(@NonNull Object o) throws Exception {
												handlePayError((Throwable) o);
											}

											private void handlePayError(Throwable o) throws Exception {
												// Payment errors are only logged, with no toast.
												Log.e("requestWXpay>>", "微信支付状态：" + o.getMessage());
											}
										});

							} else {
								ToastUtils.showShortToast("充值失败，" + wrapRecharge.message);
							}
						} else {
							ToastUtils.showShortToast("充值失败，系统异常");
						}
						// Re-enables the button and dismisses the dialog right after the payment
						// request is subscribed, before its outcome arrives.
						btnRecharge.setEnabled(true);
						loadingDialog.dismiss();
					}
				});
	}

	/**
	 * Same flow as startWeixinPay, except the server returns an Alipay trade whose orderinfo
	 * string is passed to RxPay.requestAlipay as is.
	 */
	private void startAlipayPay() {
		btnRecharge.setEnabled(false);
		loadingDialog = new com.maning.mndialoglibrary.MProgressDialog.Builder(this)
				.isCanceledOnTouchOutside(true)
				.build();
		loadingDialog.show();
		api.prepareAlipayRecharge(amountText, "")
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<WrapRecharge>() {
					@Override
					public void onSubscribe(@NonNull Disposable d) {
						disposable = d;
					}

					@Override
					public void onNext(@NonNull WrapRecharge rechargeData) {
						handleRecharge(rechargeData);
					}

					@Override
					public void onError(@NonNull Throwable e) {
						btnRecharge.setEnabled(true);
						loadingDialog.dismiss();
						ToastUtils.showShortToast(String.valueOf(e.getMessage()));
					}

					@Override
					public void onComplete() {
						btnRecharge.setEnabled(true);
						loadingDialog.dismiss();
					}

					private void handleRecharge(WrapRecharge wrapRecharge) {
						if (wrapRecharge != null) {
							if (wrapRecharge.resultcode.equals("000")) {
								Alipaytrade alipaytrade = wrapRecharge.alipaytrade;
								rxPay.requestAlipay(alipaytrade.orderinfo)
										.observeOn(AndroidSchedulers.mainThread())
										.subscribe(new Consumer<Object>() {
											@Override
											public void accept(@NonNull Object o) throws Exception {
												handlePayStatus((Boolean) o);
											}

											private void handlePayStatus(Boolean o) throws Exception {
												Log.e("requestAlipay>>", "阿里支付状态：" + o);
												if (o) {
													// Credits through PaySuccessThread and resultHandler
													// rather than directly. The message is posted to the
													// handler, so the credit and toast run after this
													// callback returns.
													new PaySuccessThread().start();
													setResult(RESULT_OK);
													finish();
												}
											}
										}, new Consumer<Object>() {
											@Override
											public void accept(@NonNull Object o) throws Exception {
												handlePayError((Throwable) o);
											}

											private void handlePayError(Throwable o) throws Exception {
												Log.e("requestAlipay>>", "阿里支付状态：" + o.getMessage());
											}
										});

							} else {
								ToastUtils.showShortToast("充值失败，" + wrapRecharge.message);
							}
						} else {
							ToastUtils.showShortToast("充值失败，系统异常");
						}
						btnRecharge.setEnabled(true);
						loadingDialog.dismiss();
					}
				});
	}

	/**
	 * Adds the amount to both the available and total deposit of the given User and persists it,
	 * e.g. available 10.00 plus 50.00 gives 60.00. A failed save is only printed, so the in-memory
	 * User stays changed but is not saved.
	 */
	private void creditBalance(User user, double amount) {
		user.deposit.available_amount += amount;
		user.deposit.total_amount += amount;
		try {
			userManager.saveUser(user);
		} catch (AuthenticatorException e) {
			e.printStackTrace();
		}
	}

	// Credits the balance on the main thread after a successful Alipay payment
	private Handler resultHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only message code 1, sent by PaySuccessThread, triggers the credit; other codes are
			// ignored.
			if (msg.what == 1) {
				creditBalance(user, Double.parseDouble(amountText));
				ToastUtils.showShortToast("充值成功");
			}
		}
	};

	/**
	 * Background thread whose only job is to post message code 1 to resultHandler.
	 */
	private class PaySuccessThread extends Thread {

		@Override
		public void run() {
			Message msg = new Message();
			msg.what = 1;
			resultHandler.sendMessage(msg);
		}
	}
}
