/*
 * Connects a MyOfferListViewHolder to its row views. The constructor looks up each of the nine
 * bound ids under source and stores the typed view in the matching holder field, and unbind later
 * nulls those fields. ButterKnife.bind in the holder's constructor creates this object, which is
 * why the holder fields are package-private rather than private.
 */
package com.welsalin.chezhan.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsalin.chezhan.R;
import com.othershe.cornerlabelview.CornerLabelView;

public class MyOfferListViewHolder_ViewBinding implements Unbinder {
  private MyOfferListViewHolder target;

  @UiThread
  public MyOfferListViewHolder_ViewBinding(MyOfferListViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the field name in its message if the id is absent from
    // source or the view is not of the given type, so a layout change fails at bind time.
    target.tvCarname = Utils.findRequiredViewAsType(source, R.id.tv_carname, "field 'tvCarname'", TextView.class);
    target.tvCarinfors = Utils.findRequiredViewAsType(source, R.id.tv_carinfors, "field 'tvCarinfors'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.clvLabel = Utils.findRequiredViewAsType(source, R.id.clv_label, "field 'clvLabel'", CornerLabelView.class);
    target.tvMyprice = Utils.findRequiredViewAsType(source, R.id.tv_myprice, "field 'tvMyprice'", TextView.class);
    target.tvOfferPrice = Utils.findRequiredViewAsType(source, R.id.tv_offer_price, "field 'tvOfferPrice'", TextView.class);
    target.tvPickupday = Utils.findRequiredViewAsType(source, R.id.tv_pickupday, "field 'tvPickupday'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOfferListViewHolder target = this.target;
    // target is nulled just below, so a second unbind lands here and throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCarname = null;
    target.tvCarinfors = null;
    target.tvDate = null;
    target.ivCover = null;
    target.clvLabel = null;
    target.tvMyprice = null;
    target.tvOfferPrice = null;
    target.tvPickupday = null;
    target.tvType = null;
  }
}
