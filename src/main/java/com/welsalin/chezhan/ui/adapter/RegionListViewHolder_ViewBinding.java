/*
 * Ties RegionListViewHolder's name field to the R.id.name view under source, throwing if that view
 * is missing or not a TextView. unbind nulls the field, and a second unbind throws because target
 * is already null.
 */
package com.welsalin.chezhan.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsalin.chezhan.R;

public class RegionListViewHolder_ViewBinding implements Unbinder {
  private RegionListViewHolder target;

  @UiThread
  public RegionListViewHolder_ViewBinding(RegionListViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegionListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
  }
}
