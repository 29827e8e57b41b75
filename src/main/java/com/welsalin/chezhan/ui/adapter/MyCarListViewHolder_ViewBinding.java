/*
 * Attaches the ten view fields of MyCarListViewHolder to views found by id in its row, and
 * releases them again. Each lookup needs the id to exist with the stated type: TextView, ImageView
 * or CornerLabelView. unbind nulls the same ten fields and throws if the binding was already
 * cleared.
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

public class MyCarListViewHolder_ViewBinding implements Unbinder {
  private MyCarListViewHolder target;

  @UiThread
  public MyCarListViewHolder_ViewBinding(MyCarListViewHolder target, View source) {
    this.target = target;

    // A missing id or wrong view type fails here with a message naming the quoted field, so the
    // row layout must contain all ten ids.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvCarname = Utils.findRequiredViewAsType(source, R.id.tv_carname, "field 'tvCarname'", TextView.class);
    target.tvCarinfors = Utils.findRequiredViewAsType(source, R.id.tv_carinfors, "field 'tvCarinfors'", TextView.class);
    target.tvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'tvDeposit'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvViewprice = Utils.findRequiredViewAsType(source, R.id.tv_viewprice, "field 'tvViewprice'", TextView.class);
    target.clvLabel = Utils.findRequiredViewAsType(source, R.id.clv_label, "field 'clvLabel'", CornerLabelView.class);
    target.tvCommission = Utils.findRequiredViewAsType(source, R.id.tv_commission, "field 'tvCommission'", TextView.class);
    target.tvRemove = Utils.findRequiredViewAsType(source, R.id.tv_remove, "field 'tvRemove'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCarListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call hit the check above.
    this.target = null;

    // Clearing the fields means the holder no longer keeps the row's views reachable.
    target.ivCover = null;
    target.tvCarname = null;
    target.tvCarinfors = null;
    target.tvDeposit = null;
    target.tvDate = null;
    target.tvViewprice = null;
    target.clvLabel = null;
    target.tvCommission = null;
    target.tvRemove = null;
    target.tvType = null;
  }
}
