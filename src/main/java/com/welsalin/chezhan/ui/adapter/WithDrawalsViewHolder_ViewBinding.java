/*
 * Finds each of the five TextViews of a WithDrawalsViewHolder row by id and stores it in the
 * holder's field; unbind() clears them. ButterKnife.bind in the holder's constructor sets this up.
 */
package com.welsalin.chezhan.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsalin.chezhan.R;

public class WithDrawalsViewHolder_ViewBinding implements Unbinder {
  private WithDrawalsViewHolder target;

  @UiThread
  public WithDrawalsViewHolder_ViewBinding(WithDrawalsViewHolder target, View source) {
    this.target = target;

    // Required lookups throw when an id is missing or is not a TextView, so a layout mismatch
    // fails at bind time.
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithDrawalsViewHolder target = this.target;
    // A second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAmount = null;
    target.tvStatus = null;
    target.tvFee = null;
    target.tvAccount = null;
    target.tvTime = null;
  }
}
