/*
 * Assigns the eight views of the deposit-detail layout to DepositflowDetailActivity's fields and
 * nulls them again on unbind; no click handlers are bound here. The one-argument constructor looks
 * the views up from the window's decor view. Each lookup is required and fails if the view is
 * absent or of another type. unbind runs once, and a second call throws.
 */
package com.welsalin.chezhan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsalin.chezhan.R;

public class DepositflowDetailActivity_ViewBinding implements Unbinder {
  private DepositflowDetailActivity target;

  @UiThread
  public DepositflowDetailActivity_ViewBinding(DepositflowDetailActivity target) {
    // The decor view is the window's root, so every view in the activity's layout is reachable
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepositflowDetailActivity_ViewBinding(DepositflowDetailActivity target, View source) {
    // Kept only so unbind can null the activity's fields later.
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
    target.tvView = Utils.findRequiredViewAsType(source, R.id.tv_view, "field 'tvView'", TextView.class);
    target.tvFlowType = Utils.findRequiredViewAsType(source, R.id.tv_flow_type, "field 'tvFlowType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepositflowDetailActivity target = this.target;
    // A second unbind fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any further call is rejected by the check above.
    this.target = null;

    target.toolbar = null;
    target.appBar = null;
    target.tvAmount = null;
    target.tvDate = null;
    target.tvType = null;
    target.tvNo = null;
    target.tvView = null;
    target.tvFlowType = null;
  }
}
