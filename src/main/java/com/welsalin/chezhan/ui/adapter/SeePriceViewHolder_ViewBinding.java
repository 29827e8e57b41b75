/*
 * Connects a SeePriceViewHolder to the widgets inside its row view and later disconnects them. The
 * constructor looks up thirteen views by resource id in the source view and stores each in the
 * matching holder field. unbind clears those same fields and drops the holder reference. Binding
 * must happen before the holder reads any field, and each binding can be unbound only once.
 */
package com.welsalin.chezhan.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsalin.chezhan.R;

public class SeePriceViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind call is detected.
   */
  private SeePriceViewHolder target;

  /**
   * Runs on the UI thread. Each lookup throws if the id is absent from source or the view found is
   * not of the stated class. The quoted field name only labels that error.
   */
  @UiThread
  public SeePriceViewHolder_ViewBinding(SeePriceViewHolder target, View source) {
    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tvProvince'", TextView.class);
    target.tvRating = Utils.findRequiredViewAsType(source, R.id.tv_rating, "field 'tvRating'", TextView.class);
    target.tvPriceDate = Utils.findRequiredViewAsType(source, R.id.tv_price_date, "field 'tvPriceDate'", TextView.class);
    target.tvDeliveryDate = Utils.findRequiredViewAsType(source, R.id.tv_delivery_date, "field 'tvDeliveryDate'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // The two btn_ ids must resolve to Button views and the two layout_ ids to RelativeLayout
    // views, or the type check fails.
    target.btnOffer = Utils.findRequiredViewAsType(source, R.id.btn_offer, "field 'btnOffer'", Button.class);
    target.layoutDeliveryDate = Utils.findRequiredViewAsType(source, R.id.layout_delivery_date, "field 'layoutDeliveryDate'", RelativeLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.btnNotoffer = Utils.findRequiredViewAsType(source, R.id.btn_notoffer, "field 'btnNotoffer'", Button.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.layoutOrderStatus = Utils.findRequiredViewAsType(source, R.id.layout_order_status, "field 'layoutOrderStatus'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking a local copy and nulling the field first means a second call sees null and throws,
    // instead of clearing twice.
    SeePriceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field releases the row's views even if the holder object outlives them.
    // Overrides must call super, as @CallSuper marks.
    target.avatar = null;
    target.tvName = null;
    target.tvProvince = null;
    target.tvRating = null;
    target.tvPriceDate = null;
    target.tvDeliveryDate = null;
    target.tvMoney = null;
    target.btnOffer = null;
    target.layoutDeliveryDate = null;
    target.tvStatus = null;
    target.btnNotoffer = null;
    target.tvOrderStatus = null;
    target.layoutOrderStatus = null;
  }
}
