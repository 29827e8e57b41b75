/*
 * Connects RechargeActivity's @BindView fields and its @OnClick handler to the layout. The
 * constructor looks up each required view by id in the root view, casts it to the field's type and
 * assigns it. It also gives the two payment options and the recharge button
 * DebouncingOnClickListener instances that forward to click. The three clickable views are kept so
 * unbind can null every field and detach their listeners. ButterKnife.bind in onCreate creates
 * this object, and onDestroy calls unbind.
 */
package com.welsalin.chezhan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsalin.chezhan.R;

public class RechargeActivity_ViewBinding implements Unbinder {
	private RechargeActivity target;
	/**
	 * Clicked views are held here so unbind can remove their listeners after the activity fields
	 * are cleared.
	 */
	private View weixinView;
	private View alipayView;
	private View rechargeView;

	@UiThread
	public RechargeActivity_ViewBinding(RechargeActivity rechargeActivity) {
		// Uses the window's decor view as the root, so lookups cover the whole activity layout.
		this(rechargeActivity, rechargeActivity.getWindow().getDecorView());
	}

	@UiThread
	public RechargeActivity_ViewBinding(final RechargeActivity rechargeActivity, View root) {
		this.target = rechargeActivity;
		// Each required lookup fails with an exception naming the field if the id is missing or
		// has another view type, so the layout and the field types must match.
		rechargeActivity.toolbar = Utils.findRequiredViewAsType(root, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		rechargeActivity.etAmount = Utils.findRequiredViewAsType(root, R.id.et_amount, "field 'etAmount'", EditText.class);

		// The description names both the field and the click method, for use in the error message
		// when the view is absent.
		View checkMarkView = Utils.findRequiredView(root, R.id.ct_weixin, "field 'ctWeixin' and method 'click'");
		rechargeActivity.ctWeixin = Utils.castView(checkMarkView, R.id.ct_weixin, "field 'ctWeixin'",
				AppCompatCheckedTextView.class);
		weixinView = checkMarkView;
		checkMarkView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				rechargeActivity.click(v);
			}
		});
		View checkMarkView2 = Utils.findRequiredView(root, R.id.ct_alipay, "field 'ctAlipay' and method 'click'");
		rechargeActivity.ctAlipay = Utils.castView(checkMarkView2, R.id.ct_alipay, "field 'ctAlipay'",
				AppCompatCheckedTextView.class);
		alipayView = checkMarkView2;
		checkMarkView2.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				rechargeActivity.click(v);
			}
		});
		View btnView = Utils.findRequiredView(root, R.id.btn_recharge, "field 'btnRecharge' and method 'click'");
		rechargeActivity.btnRecharge = Utils.castView(btnView, R.id.btn_recharge, "field 'btnRecharge'", Button.class);
		rechargeView = btnView;
		btnView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				rechargeActivity.click(v);
			}
		});
		rechargeActivity.appBar = Utils.findRequiredViewAsType(root, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
		rechargeActivity.tvBalance = Utils.findRequiredViewAsType(root, R.id.tv_balance, "field 'tvBalance'",
				TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		RechargeActivity rechargeActivity = target;
		if (rechargeActivity == null) {
			// A second unbind call is rejected instead of clearing twice.
			throw new IllegalStateException("Bindings already cleared.");
		}
		target = null;

		rechargeActivity.toolbar = null;
		rechargeActivity.etAmount = null;
		rechargeActivity.ctWeixin = null;
		rechargeActivity.ctAlipay = null;
		rechargeActivity.btnRecharge = null;
		rechargeActivity.appBar = null;
		rechargeActivity.tvBalance = null;

		// Detaching the listeners drops their references to the activity.
		weixinView.setOnClickListener(null);
		weixinView = null;
		alipayView.setOnClickListener(null);
		alipayView = null;
		rechargeView.setOnClickListener(null);
		rechargeView = null;
	}
}
