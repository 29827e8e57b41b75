/*
 * Attaches the nine view fields of HallCarListViewHolder to views found by id in a row, and
 * releases them in unbind. The row must contain every id with the expected type, including the
 * CornerLabelView. unbind nulls each of the nine fields and works only once.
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

public class HallCarListViewHolder_ViewBinding implements Unbinder {
  private HallCarListViewHolder target;

  @UiThread
  public HallCarListViewHolder_ViewBinding(HallCarListViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type fails here with a message naming the quoted field.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvCarname = Utils.findRequiredViewAsType(source, R.id.tv_carname, "field 'tvCarname'", TextView.class);
    target.tvCarinfors = Utils.findRequiredViewAsType(source, R.id.tv_carinfors, "field 'tvCarinfors'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvDoprice = Utils.findRequiredViewAsType(source, R.id.tv_doprice, "field 'tvDoprice'", TextView.class);
    target.tvPricestatus = Utils.findRequiredViewAsType(source, R.id.tv_pricestatus, "field 'tvPricestatus'", TextView.class);
    target.tvCarinfors2 = Utils.findRequiredViewAsType(source, R.id.tv_carinfors2, "field 'tvCarinfors2'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.clvLabel = Utils.findRequiredViewAsType(source, R.id.clv_label, "field 'clvLabel'", CornerLabelView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HallCarListViewHolder target = this.target;
    // target is cleared before the fields, so a repeated unbind throws here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references keeps the holder from pinning the row's views.
    target.ivCover = null;
    target.tvCarname = null;
    target.tvCarinfors = null;
    target.tvDate = null;
    target.tvDoprice = null;
    target.tvPricestatus = null;
    target.tvCarinfors2 = null;
    target.tvType = null;
    target.clvLabel = null;
  }
}
