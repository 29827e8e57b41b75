/*
 * Connects WithDrawalsActivity's annotated fields to views found under a root view and routes
 * clicks on the confirm button to onViewClicked. unbind later undoes both. Each lookup throws if
 * the id is missing or has the wrong type, and the message names the field.
 */
package com.welsalin.chezhan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsalin.chezhan.R;

public class WithDrawalsActivity_ViewBinding implements Unbinder {
  private WithDrawalsActivity target;

  /**
   * Kept so unbind can still remove the click listener after the target's field has been cleared.
   */
  private View viewBtnYes;

  @UiThread
  public WithDrawalsActivity_ViewBinding(WithDrawalsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawalsActivity_ViewBinding(final WithDrawalsActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.tvAlipayId = Utils.findRequiredViewAsType(source, R.id.tv_alipay_id, "field 'tvAlipayId'", TextView.class);
    target.textview = Utils.findRequiredViewAsType(source, R.id.textview, "field 'textview'", TextView.class);
    target.edtMoneyCount = Utils.findRequiredViewAsType(source, R.id.edt_money_count, "field 'edtMoneyCount'", EditText.class);
    // A single lookup serves both the field and the listener, so its error message names both.
    view = Utils.findRequiredView(source, R.id.btn_yes, "field 'btnYes' and method 'onViewClicked'");
    target.btnYes = Utils.castView(view, R.id.btn_yes, "field 'btnYes'", Button.class);
    viewBtnYes = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a double tap opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvHandfeeRate = Utils.findRequiredViewAsType(source, R.id.tv_handfee_rate, "field 'tvHandfeeRate'", TextView.class);
    target.tvLastAmount = Utils.findRequiredViewAsType(source, R.id.tv_last_amount, "field 'tvLastAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithDrawalsActivity target = this.target;
    // A second unbind throws instead of silently doing nothing; target is cleared first so the
    // check catches it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appBar = null;
    target.tvAlipayId = null;
    target.textview = null;
    target.edtMoneyCount = null;
    target.btnYes = null;
    target.tvHandfeeRate = null;
    target.tvLastAmount = null;

    viewBtnYes.setOnClickListener(null);
    viewBtnYes = null;
  }
}
