/*
 * Binds the VIN, model-name and search-time text views of a ToolCarModelHistoryViewHolder to its
 * fields by resource id, and clears them again on unbind. Each lookup requires the id to exist in
 * the source view and to be a TextView, otherwise it throws. The holder must not read these fields
 * before the constructor runs or after unbind.
 */
package com.welsalin.chezhan.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsalin.chezhan.R;

public class ToolCarModelHistoryViewHolder_ViewBinding implements Unbinder {
  private ToolCarModelHistoryViewHolder target;

  @UiThread
  public ToolCarModelHistoryViewHolder_ViewBinding(ToolCarModelHistoryViewHolder target,
      View source) {
    this.target = target;

    target.tvVin = Utils.findRequiredViewAsType(source, R.id.tv_vin, "field 'tvVin'", TextView.class);
    target.tvModelName = Utils.findRequiredViewAsType(source, R.id.tv_model_name, "field 'tvModelName'", TextView.class);
    target.tvSearchTime = Utils.findRequiredViewAsType(source, R.id.tv_search_time, "field 'tvSearchTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToolCarModelHistoryViewHolder target = this.target;
    // A null target means unbind has already run for this binding, so the call fails instead of
    // repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVin = null;
    target.tvModelName = null;
    target.tvSearchTime = null;
  }
}
