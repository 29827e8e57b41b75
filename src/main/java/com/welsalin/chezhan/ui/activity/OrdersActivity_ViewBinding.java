/*
 * Looks up the toolbar and order-type radio group in a view tree and writes them into an
 * OrdersActivity, then clears them again on unbind. The one-argument constructor searches the
 * activity's window decor view, so the content view must already be set.
 */
package com.welsalin.chezhan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsalin.chezhan.R;

public class OrdersActivity_ViewBinding implements Unbinder {
  private OrdersActivity target;

  @UiThread
  public OrdersActivity_ViewBinding(OrdersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrdersActivity_ViewBinding(OrdersActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rgOrderType = Utils.findRequiredViewAsType(source, R.id.rg_order_type, "field 'rgOrderType'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrdersActivity target = this.target;
    // Because target is nulled right after this check, a repeated unbind fails here instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rgOrderType = null;
  }
}
