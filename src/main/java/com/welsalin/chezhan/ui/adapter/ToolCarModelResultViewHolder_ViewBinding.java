/*
 * Fills and clears the six text-view fields of a ToolCarModelResultViewHolder. The constructor
 * finds each view by id in the row's source view and fails with an exception if any id is missing
 * or is not a TextView. unbind nulls all six fields once and throws on any further call. Field and
 * id pairs must stay in step with the holder's annotations and the item layout.
 */
package com.welsalin.chezhan.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsalin.chezhan.R;

public class ToolCarModelResultViewHolder_ViewBinding implements Unbinder {
  private ToolCarModelResultViewHolder target;

  @UiThread
  public ToolCarModelResultViewHolder_ViewBinding(ToolCarModelResultViewHolder target,
      View source) {
    this.target = target;

    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarName'", TextView.class);
    target.tvCarYear = Utils.findRequiredViewAsType(source, R.id.tv_car_year, "field 'tvCarYear'", TextView.class);
    // The displacement and standard views are looked up in a different order from the one setData
    // writes them in. The order does not matter, since each lookup is independent.
    target.tvCarDisplacement = Utils.findRequiredViewAsType(source, R.id.tv_car_displacement, "field 'tvCarDisplacement'", TextView.class);
    target.tvCarStandard = Utils.findRequiredViewAsType(source, R.id.tv_car_standard, "field 'tvCarStandard'", TextView.class);
    target.tvGearType = Utils.findRequiredViewAsType(source, R.id.tv_gear_type, "field 'tvGearType'", TextView.class);
    target.tvCarPrice = Utils.findRequiredViewAsType(source, R.id.tv_car_price, "field 'tvCarPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToolCarModelResultViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes this binding single-use from here on.
    this.target = null;

    target.tvCarName = null;
    target.tvCarYear = null;
    target.tvCarDisplacement = null;
    target.tvCarStandard = null;
    target.tvGearType = null;
    target.tvCarPrice = null;
  }
}
