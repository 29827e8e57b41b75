/*
 * Binds the licence, count, money and points text views of a ToolViolationCarListViewHolder to its
 * fields by resource id, and clears them on unbind. Every lookup throws if its id is missing from
 * the source view or the view found is not a TextView. After unbind runs once, the binding holds
 * no target, and any further call raises IllegalStateException.
 */
package com.welsalin.chezhan.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsalin.chezhan.R;

public class ToolViolationCarListViewHolder_ViewBinding implements Unbinder {
  private ToolViolationCarListViewHolder target;

  @UiThread
  public ToolViolationCarListViewHolder_ViewBinding(ToolViolationCarListViewHolder target,
      View source) {
    this.target = target;

    target.tvLicenseNo = Utils.findRequiredViewAsType(source, R.id.tv_license_no, "field 'tvLicenseNo'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvSocre = Utils.findRequiredViewAsType(source, R.id.tv_socre, "field 'tvSocre'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToolViolationCarListViewHolder target = this.target;
    // This check is the only guard against a repeated unbind, which would otherwise null fields of
    // a holder that may already be bound anew.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLicenseNo = null;
    target.tvCount = null;
    target.tvMoney = null;
    target.tvSocre = null;
  }
}
