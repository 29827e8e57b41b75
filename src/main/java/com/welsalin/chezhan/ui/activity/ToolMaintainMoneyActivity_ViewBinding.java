/*
 * Looks up ToolMaintainMoneyActivity's seven annotated views from a root view and assigns them to
 * its fields. It routes clicks on the pay button and on the three payment rows to click(). Each
 * clickable view is kept in its own field so unbind() can remove its listener. unbind() then nulls
 * the activity's fields and refuses to run a second time.
 */
package com.welsalin.chezhan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsalin.chezhan.R;

public class ToolMaintainMoneyActivity_ViewBinding implements Unbinder {
  private ToolMaintainMoneyActivity target;

  /**
   * Held only so unbind() can detach the listener set on each of these four views.
   */
  private View btnPayView;

  private View layoutBalanceView;

  private View layoutWeixinView;

  private View layoutAlipayView;

  @UiThread
  public ToolMaintainMoneyActivity_ViewBinding(ToolMaintainMoneyActivity target) {
    // With no root given, lookups start from the window's decor view, so the activity's content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToolMaintainMoneyActivity_ViewBinding(final ToolMaintainMoneyActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ctWeixin = Utils.findRequiredViewAsType(source, R.id.ct_weixin, "field 'ctWeixin'", AppCompatCheckedTextView.class);
    target.ctAlipay = Utils.findRequiredViewAsType(source, R.id.ct_alipay, "field 'ctAlipay'", AppCompatCheckedTextView.class);
    // btn_pay is both a bound field and a click target. It is looked up once as a plain View, cast
    // to Button for the field, and also given the listener.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'click'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    btnPayView = view;
    // Clicks pass through a debouncing listener, so rapid repeat taps on the pay button are
    // filtered before they reach click().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.ctBalance = Utils.findRequiredViewAsType(source, R.id.ct_balance, "field 'ctBalance'", AppCompatCheckedTextView.class);
    target.tvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'tvDeposit'", TextView.class);
    target.tvMybalance = Utils.findRequiredViewAsType(source, R.id.tv_mybalance, "field 'tvMybalance'", TextView.class);
    // The three payment rows share click(), which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.layout_balance, "method 'click'");
    layoutBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_weixin, "method 'click'");
    layoutWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_alipay, "method 'click'");
    layoutAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ToolMaintainMoneyActivity target = this.target;
    // Calling unbind a second time throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ctWeixin = null;
    target.ctAlipay = null;
    target.btnPay = null;
    target.ctBalance = null;
    target.tvDeposit = null;
    target.tvMybalance = null;

    // Removing the listeners stops a late click from calling click() on the released activity.
    btnPayView.setOnClickListener(null);
    btnPayView = null;
    layoutBalanceView.setOnClickListener(null);
    layoutBalanceView = null;
    layoutWeixinView.setOnClickListener(null);
    layoutWeixinView = null;
    layoutAlipayView.setOnClickListener(null);
    layoutAlipayView = null;
  }
}
