/*
 * Connects WithdrawalsOKActivity's toolbar, app bar and call text to views found under a root
 * view, and sends clicks on the call text to click(View). unbind clears those fields and the
 * listener. Lookups throw if an id is missing or has the wrong type.
 */
package com.welsalin.chezhan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsalin.chezhan.R;

public class WithdrawalsOKActivity_ViewBinding implements Unbinder {
  private WithdrawalsOKActivity target;

  private View viewTvCall;

  @UiThread
  public WithdrawalsOKActivity_ViewBinding(WithdrawalsOKActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawalsOKActivity_ViewBinding(final WithdrawalsOKActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_call, "field 'tvCall' and method 'click'");
    target.tvCall = Utils.castView(view, R.id.tv_call, "field 'tvCall'", TextView.class);
    viewTvCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view on so click can switch on its id.
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawalsOKActivity target = this.target;
    // A second unbind throws; target is cleared first so that check catches it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appBar = null;
    target.tvCall = null;

    viewTvCall.setOnClickListener(null);
    viewTvCall = null;
  }
}
