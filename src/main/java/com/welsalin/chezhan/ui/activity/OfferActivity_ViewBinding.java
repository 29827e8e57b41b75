/*
 * Connects OfferActivity's annotated view fields to the views of a layout and routes clicks on
 * five of them to OfferActivity.click. The constructor looks up every view by id, failing if one
 * is missing or has the wrong type, and keeps the clickable views so unbind can detach them.
 * unbind clears the activity's fields and these listeners and may run only once.
 */
package com.welsalin.chezhan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.ViewStubCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsalin.chezhan.R;

public class OfferActivity_ViewBinding implements Unbinder {
  private OfferActivity target;

  private View btnYesView;

  private View tvAgree1View;

  private View tvAgree2View;

  private View tvRatingView;

  private View tvDeliveryDateView;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set
   * when this runs.
   */
  @UiThread
  public OfferActivity_ViewBinding(OfferActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfferActivity_ViewBinding(final OfferActivity target, View source) {
    this.target = target;

    // Reused for each lookup that also needs a click listener.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    // Views with a click method are found with findRequiredView and then cast, so a failure
    // message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.btn_yes, "field 'btnYes' and method 'click'");
    target.btnYes = Utils.castView(view, R.id.btn_yes, "field 'btnYes'", Button.class);
    btnYesView = view;
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // double tap does not run click twice, for example submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.chkAgree = Utils.findRequiredViewAsType(source, R.id.chk_agree, "field 'chkAgree'", CheckBox.class);
    target.tvCarmodel = Utils.findRequiredViewAsType(source, R.id.tv_carmodel, "field 'tvCarmodel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_agree1, "field 'tvAgree1' and method 'click'");
    target.tvAgree1 = Utils.castView(view, R.id.tv_agree1, "field 'tvAgree1'", TextView.class);
    tvAgree1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree2, "field 'tvAgree2' and method 'click'");
    target.tvAgree2 = Utils.castView(view, R.id.tv_agree2, "field 'tvAgree2'", TextView.class);
    tvAgree2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.tvSeller = Utils.findRequiredViewAsType(source, R.id.tv_seller, "field 'tvSeller'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_rating, "field 'tvRating' and method 'click'");
    target.tvRating = Utils.castView(view, R.id.tv_rating, "field 'tvRating'", TextView.class);
    tvRatingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delivery_date, "field 'tvDeliveryDate' and method 'click'");
    target.tvDeliveryDate = Utils.castView(view, R.id.tv_delivery_date, "field 'tvDeliveryDate'", TextView.class);
    tvDeliveryDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.stubReminderEva = Utils.findRequiredViewAsType(source, R.id.stub_reminder_eva, "field 'stubReminderEva'", ViewStubCompat.class);
    target.stubReminderBuyout = Utils.findRequiredViewAsType(source, R.id.stub_reminder_buyout, "field 'stubReminderBuyout'", ViewStubCompat.class);
    target.stubReminderBid = Utils.findRequiredViewAsType(source, R.id.stub_reminder_bid, "field 'stubReminderBid'", ViewStubCompat.class);
    target.tvPriceLabel = Utils.findRequiredViewAsType(source, R.id.tv_price_label, "field 'tvPriceLabel'", TextView.class);
    target.tvDeliveryLabel = Utils.findRequiredViewAsType(source, R.id.tv_delivery_label, "field 'tvDeliveryLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfferActivity target = this.target;
    // target is cleared before anything else, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appBar = null;
    target.tvMoney = null;
    target.etPrice = null;
    target.btnYes = null;
    target.chkAgree = null;
    target.tvCarmodel = null;
    target.tvAgree1 = null;
    target.tvAgree2 = null;
    target.tvSeller = null;
    target.tvRating = null;
    target.tvDeliveryDate = null;
    target.tvLabel = null;
    target.stubReminderEva = null;
    target.stubReminderBuyout = null;
    target.stubReminderBid = null;
    target.tvPriceLabel = null;
    target.tvDeliveryLabel = null;

    // Listeners are removed through the saved views, because the activity's own fields were
    // already set to null above.
    btnYesView.setOnClickListener(null);
    btnYesView = null;
    tvAgree1View.setOnClickListener(null);
    tvAgree1View = null;
    tvAgree2View.setOnClickListener(null);
    tvAgree2View = null;
    tvRatingView.setOnClickListener(null);
    tvRatingView = null;
    tvDeliveryDateView.setOnClickListener(null);
    tvDeliveryDateView = null;
  }
}
