/*
 * Attaches the four TextView fields of MyOfferDetailViewHolder to the row's views by id, and
 * clears them in unbind, which may succeed only once.
 */
package com.welsalin.chezhan.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsalin.chezhan.R;

public class MyOfferDetailViewHolder_ViewBinding implements Unbinder {
  private MyOfferDetailViewHolder target;

  @UiThread
  public MyOfferDetailViewHolder_ViewBinding(MyOfferDetailViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is absent or is not a
    // TextView.
    target.tvExp = Utils.findRequiredViewAsType(source, R.id.tv_exp, "field 'tvExp'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOfferDetailViewHolder target = this.target;
    // Reached on a second unbind, because target is nulled right after the first call passes this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExp = null;
    target.tvPrice = null;
    target.tvDate = null;
    target.tvStatus = null;
  }
}
