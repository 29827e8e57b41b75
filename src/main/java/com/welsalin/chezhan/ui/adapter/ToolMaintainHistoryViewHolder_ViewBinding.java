/*
 * Attaches the seven views of a ToolMaintainHistoryViewHolder row to its fields, and releases them
 * on unbind. The constructor looks each view up by resource id in the source view and throws if
 * any is missing or is not a TextView. unbind clears the target reference before nulling the
 * fields, so a second call throws rather than running twice. The holder may use its fields only
 * between these two calls.
 */
package com.welsalin.chezhan.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsalin.chezhan.R;

public class ToolMaintainHistoryViewHolder_ViewBinding implements Unbinder {
  private ToolMaintainHistoryViewHolder target;

  @UiThread
  public ToolMaintainHistoryViewHolder_ViewBinding(ToolMaintainHistoryViewHolder target,
      View source) {
    this.target = target;

    target.tvCarModel = Utils.findRequiredViewAsType(source, R.id.tv_car_model, "field 'tvCarModel'", TextView.class);
    target.tvVinNo = Utils.findRequiredViewAsType(source, R.id.tv_vin_no, "field 'tvVinNo'", TextView.class);
    target.tvVin = Utils.findRequiredViewAsType(source, R.id.tv_vin, "field 'tvVin'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvCreatedat = Utils.findRequiredViewAsType(source, R.id.tv_createdat, "field 'tvCreatedat'", TextView.class);
    // The status button is typed as TextView, so the layout may use a Button or any other TextView
    // subclass for it.
    target.btnStatus = Utils.findRequiredViewAsType(source, R.id.btn_status, "field 'btnStatus'", TextView.class);
    target.tvHints = Utils.findRequiredViewAsType(source, R.id.tv_hints, "field 'tvHints'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToolMaintainHistoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCarModel = null;
    target.tvVinNo = null;
    target.tvVin = null;
    target.tvStatus = null;
    target.tvCreatedat = null;
    target.btnStatus = null;
    target.tvHints = null;
  }
}
