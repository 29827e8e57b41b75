/*
 * Connects SubmitUnionMoneyActivity's views to its fields and sends clicks on the pay button, the
 * two payment rows and tv_switch to its click method. The constructor looks up each required view
 * by id and keeps the clickable ones here so unbind can detach their listeners. unbind clears the
 * activity's fields and the listeners, and throws if it is called again.
 */
package com.welsalin.chezhan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsalin.chezhan.R;

public class SubmitUnionMoneyActivity_ViewBinding implements Unbinder {
  private SubmitUnionMoneyActivity target;

  private View btnPayView;

  private View layoutWeixinView;

  private View layoutAlipayView;

  /**
   * tv_switch has no activity field, so this is the only reference unbind can use to remove its
   * listener.
   */
  private View tvSwitchView;

  @UiThread
  public SubmitUnionMoneyActivity_ViewBinding(SubmitUnionMoneyActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitUnionMoneyActivity_ViewBinding(final SubmitUnionMoneyActivity target, View source) {
    View view;
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ctWeixin = Utils.findRequiredViewAsType(source, R.id.ct_weixin, "field 'ctWeixin'", AppCompatCheckedTextView.class);
    target.ctAlipay = Utils.findRequiredViewAsType(source, R.id.ct_alipay, "field 'ctAlipay'", AppCompatCheckedTextView.class);
    // Found untyped so the same view can become the btnPay field and also receive a listener; a
    // missing id or a view that is not a Button throws here.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'click'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    btnPayView = view;
    // Debounced so rapid repeat taps reach click once; every listener calls the same click, which
    // switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.tvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'tvDeposit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_weixin, "field 'layoutWeixin' and method 'click'");
    target.layoutWeixin = Utils.castView(view, R.id.layout_weixin, "field 'layoutWeixin'", LinearLayout.class);
    layoutWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_alipay, "field 'layoutAlipay' and method 'click'");
    target.layoutAlipay = Utils.castView(view, R.id.layout_alipay, "field 'layoutAlipay'", LinearLayout.class);
    layoutAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_switch, "method 'click'");
    tvSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitUnionMoneyActivity target = this.target;
    // The field is read and nulled before any clearing, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ctWeixin = null;
    target.ctAlipay = null;
    target.btnPay = null;
    target.appBar = null;
    target.tvDeposit = null;
    target.layoutWeixin = null;
    target.layoutAlipay = null;

    // Removing the listeners releases the anonymous classes that hold the activity.
    btnPayView.setOnClickListener(null);
    btnPayView = null;
    layoutWeixinView.setOnClickListener(null);
    layoutWeixinView = null;
    layoutAlipayView.setOnClickListener(null);
    layoutAlipayView = null;
    tvSwitchView.setOnClickListener(null);
    tvSwitchView = null;
  }
}
