/*
 * Connects ToolMaintainResultActivity's @BindView fields to views found under a root view and
 * routes btn_pay clicks to the activity's click method. The constructor looks up and assigns every
 * view at once. unbind reverses this by nulling the fields and removing the click listener, and it
 * may run only once.
 */
package com.welsalin.chezhan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsalin.chezhan.R;

public class ToolMaintainResultActivity_ViewBinding implements Unbinder {
  private ToolMaintainResultActivity target;

  /**
   * Kept so unbind can remove the listener from the pay button.
   */
  private View viewBtnPay;

  @UiThread
  public ToolMaintainResultActivity_ViewBinding(ToolMaintainResultActivity target) {
    // With no root given, the activity's decor view is searched, which holds its whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToolMaintainResultActivity_ViewBinding(final ToolMaintainResultActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another type, throws at once with the field named in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvVin = Utils.findRequiredViewAsType(source, R.id.tv_vin, "field 'tvVin'", TextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'click'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    viewBtnPay = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ToolMaintainResultActivity target = this.target;
    // target is cleared just below, so a second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvVin = null;
    target.tvBrand = null;
    target.tvAmount = null;
    target.tvStatus = null;
    target.tvDate = null;
    target.btnPay = null;

    viewBtnPay.setOnClickListener(null);
    viewBtnPay = null;
  }
}
