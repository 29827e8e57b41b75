/*
 * Connects CarNameListViewHolder's name field to the TextView in its item view. The constructor
 * looks the view up, and unbind clears the reference so the holder no longer holds the view.
 */
package com.welsalin.chezhan.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsalin.chezhan.R;

public class CarNameListViewHolder_ViewBinding implements Unbinder {
  private CarNameListViewHolder target;

  @UiThread
  public CarNameListViewHolder_ViewBinding(CarNameListViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with R.id.name or that view is not a
    // TextView. The quoted field name is used in that error message.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarNameListViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
  }
}
