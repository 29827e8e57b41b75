/*
 * Unbinder for AllGroupListViewHolder: the constructor looks up each annotated view by id in the
 * row and stores it in the holder, and unbind clears those fields again.
 */
package com.welsalin.chezhan.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsalin.chezhan.R;

public class AllGroupListViewHolder_ViewBinding implements Unbinder {
  private AllGroupListViewHolder target;

  @UiThread
  public AllGroupListViewHolder_ViewBinding(AllGroupListViewHolder target, View source) {
    this.target = target;

    // Throws if the row has no view with this id or it is not a CheckBox, naming the field in the
    // message.
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllGroupListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkbox = null;
    target.tvGroupName = null;
  }
}
