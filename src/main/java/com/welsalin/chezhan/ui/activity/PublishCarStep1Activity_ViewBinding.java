/*
 * Wires the first publish-car screen's views into PublishCarStep1Activity, routes their clicks
 * back to it, and undoes that wiring on demand. The constructor looks up each id under a root view
 * and stores it in the activity's field. For the five clickable views it also keeps its own
 * reference and attaches a listener, and unbind later reads those references to detach the
 * listeners. A binding is built after the layout exists, because every lookup is required, and it
 * can be unbound only once.
 */
package com.welsalin.chezhan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.ViewStubCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsalin.chezhan.R;

public class PublishCarStep1Activity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  private PublishCarStep1Activity target;

  /**
   * Views that received click listeners, kept here so unbind can clear those listeners after the
   * activity's own fields have been nulled.
   */
  private View tvModelView;
  private View tvCityView;
  private View btnNextView;
  private View tvPurchaseDateView;
  private View tvDriverView;

  @UiThread
  public PublishCarStep1Activity_ViewBinding(PublishCarStep1Activity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishCarStep1Activity_ViewBinding(final PublishCarStep1Activity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws IllegalStateException naming the quoted field when the id is
    // absent from source, and the typed variants also throw when the view has another class, so a
    // layout change fails here rather than later with a null.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_model, "field 'tvModel' and method 'onViewClicked'");
    target.tvModel = Utils.castView(view, R.id.tv_model, "field 'tvModel'", TextView.class);
    tvModelView = view;
    // The debouncing listener ignores further clicks on any debounced view until the main thread
    // has run a posted re-enable, so a quick double tap on one of these views reaches the activity
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // tvModel, tvCity and tvPurchaseDate share onViewClicked, which receives the clicked view
        // and so must tell them apart by it.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    tvCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etMileage = Utils.findRequiredViewAsType(source, R.id.et_mileage, "field 'etMileage'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'click'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // btnNext and tvDriver go to click instead of onViewClicked.
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_purchase_date, "field 'tvPurchaseDate' and method 'onViewClicked'");
    target.tvPurchaseDate = Utils.castView(view, R.id.tv_purchase_date, "field 'tvPurchaseDate'", TextView.class);
    tvPurchaseDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_driver, "field 'tvDriver' and method 'click'");
    target.tvDriver = Utils.castView(view, R.id.tv_driver, "field 'tvDriver'", TextView.class);
    tvDriverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.layoutBottomBar = Utils.findRequiredViewAsType(source, R.id.layout_bottom_bar, "field 'layoutBottomBar'", LinearLayout.class);
    // The three stubs are only looked up and cast here; nothing in this binding inflates them.
    target.stubReminderEva = Utils.findRequiredViewAsType(source, R.id.stub_reminder_eva, "field 'stubReminderEva'", ViewStubCompat.class);
    target.stubReminderBuyout = Utils.findRequiredViewAsType(source, R.id.stub_reminder_buyout, "field 'stubReminderBuyout'", ViewStubCompat.class);
    target.stubReminderBid = Utils.findRequiredViewAsType(source, R.id.stub_reminder_bid, "field 'stubReminderBid'", ViewStubCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the activity in hand while this.target is cleared first, so a repeated
    // call throws at the check instead of nulling fields twice.
    PublishCarStep1Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree once the binding ends.
    target.toolbar = null;
    target.tvModel = null;
    target.tvCity = null;
    target.etMileage = null;
    target.btnNext = null;
    target.tvPurchaseDate = null;
    target.appBar = null;
    target.tvDriver = null;
    target.layoutBottomBar = null;
    target.stubReminderEva = null;
    target.stubReminderBuyout = null;
    target.stubReminderBid = null;

    // Each listener captures the activity through target, so removing them releases it; these
    // references are set only by the constructor, so unbind can run only on a fully built binding.
    tvModelView.setOnClickListener(null);
    tvModelView = null;
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    tvPurchaseDateView.setOnClickListener(null);
    tvPurchaseDateView = null;
    tvDriverView.setOnClickListener(null);
    tvDriverView = null;
  }
}
