/*
 * Unbinder for MyGroupListViewHolder: the constructor finds the title, date, quit and market views
 * by id in the row and stores them in the holder's fields, and unbind nulls them again.
 */
package com.welsalin.chezhan.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsalin.chezhan.R;

public class MyGroupListViewHolder_ViewBinding implements Unbinder {
  private MyGroupListViewHolder target;

  @UiThread
  public MyGroupListViewHolder_ViewBinding(MyGroupListViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view is not a TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvQuit = Utils.findRequiredViewAsType(source, R.id.tv_quit, "field 'tvQuit'", TextView.class);
    target.tvMarket = Utils.findRequiredViewAsType(source, R.id.tv_market, "field 'tvMarket'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGroupListViewHolder target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching the holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDate = null;
    target.tvQuit = null;
    target.tvMarket = null;
  }
}
