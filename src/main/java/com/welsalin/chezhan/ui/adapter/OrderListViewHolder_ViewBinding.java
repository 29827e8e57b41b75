/*
 * Attaches an OrderListViewHolder to its row. The constructor finds each of the ten bound ids
 * under source, checks its type and assigns it to the holder's field. unbind drops those
 * references and forgets the holder. ButterKnife.bind in the holder constructor creates this
 * object, which is why the holder fields cannot be private.
 */
package com.welsalin.chezhan.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsalin.chezhan.R;

public class OrderListViewHolder_ViewBinding implements Unbinder {
  private OrderListViewHolder target;

  @UiThread
  public OrderListViewHolder_ViewBinding(OrderListViewHolder target, View source) {
    this.target = target;

    // Any id missing from source, or bound to a view that is not a TextView, makes this
    // constructor throw with the field name in the message.
    target.tvOrderno = Utils.findRequiredViewAsType(source, R.id.tv_orderno, "field 'tvOrderno'", TextView.class);
    target.tvCarmodel = Utils.findRequiredViewAsType(source, R.id.tv_carmodel, "field 'tvCarmodel'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'tvDeposit'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvContract = Utils.findRequiredViewAsType(source, R.id.tv_contract, "field 'tvContract'", TextView.class);
    target.tvBuyrating = Utils.findRequiredViewAsType(source, R.id.tv_buyrating, "field 'tvBuyrating'", TextView.class);
    target.tvSellrating = Utils.findRequiredViewAsType(source, R.id.tv_sellrating, "field 'tvSellrating'", TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListViewHolder target = this.target;
    // Copying target to a local first lets the fields be cleared after this.target is nulled. A
    // null here means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderno = null;
    target.tvCarmodel = null;
    target.tvAmount = null;
    target.tvDeposit = null;
    target.tvStatus = null;
    target.tvDate = null;
    target.tvContract = null;
    target.tvBuyrating = null;
    target.tvSellrating = null;
    target.tvOrderType = null;
  }
}
