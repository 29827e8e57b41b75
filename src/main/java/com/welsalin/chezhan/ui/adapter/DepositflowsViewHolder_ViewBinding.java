/*
 * Connects the three TextView fields of DepositflowsViewHolder to views found by id in its row,
 * and releases them in unbind. The constructor fills the fields, and unbind nulls them and may
 * succeed only once per instance.
 */
package com.welsalin.chezhan.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsalin.chezhan.R;

public class DepositflowsViewHolder_ViewBinding implements Unbinder {
  private DepositflowsViewHolder target;

  @UiThread
  public DepositflowsViewHolder_ViewBinding(DepositflowsViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field when the id is absent or is not a
    // TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepositflowsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind call throw at the check above.
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.tvAmount = null;
  }
}
