/*
 * Finds each of the six TextViews of a ToolViolationResultViewHolder row in the source view by id
 * and stores it in the holder's matching field. unbind() clears those fields again.
 * ButterKnife.bind in the holder's constructor sets this up.
 */
package com.welsalin.chezhan.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsalin.chezhan.R;

public class ToolViolationResultViewHolder_ViewBinding implements Unbinder {
  private ToolViolationResultViewHolder target;

  @UiThread
  public ToolViolationResultViewHolder_ViewBinding(ToolViolationResultViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view is not a
    // TextView, so a layout change breaks at bind time rather than later in setData.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToolViolationResultViewHolder target = this.target;
    // A second unbind() throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference first, so it no longer holds the holder once unbound.
    this.target = null;

    target.tvDate = null;
    target.tvStatus = null;
    target.tvLocation = null;
    target.tvReason = null;
    target.tvMoney = null;
    target.tvScore = null;
  }
}
