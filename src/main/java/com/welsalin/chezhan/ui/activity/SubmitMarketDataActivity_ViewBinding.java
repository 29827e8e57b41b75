/*
 * Looks up the views of a market-data submission screen in a layout tree, stores them in the
 * activity's fields and sends clicks on four of them to the activity's click method. The
 * constructor does every lookup and wiring step at once. unbind reverses this: it clears the
 * activity's view fields and detaches the listeners from the four views it kept. unbind may run
 * only once per binding, after the constructor.
 */
package com.welsalin.chezhan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsalin.chezhan.R;
import com.welsalin.chezhan.view.widget.GridViewForScrollView;

public class SubmitMarketDataActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields receive the views; unbind sets this to null, which also marks the
   * binding as cleared.
   */
  private SubmitMarketDataActivity target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners; tvSwitchView has no
   * matching field in the activity.
   */
  private View chooseAddressView;

  private View btnPrevView;

  private View btnSubmitView;

  private View tvSwitchView;

  @UiThread
  public SubmitMarketDataActivity_ViewBinding(SubmitMarketDataActivity target) {
    // Uses the window's decor view as the search root, so each id must be found in the activity's
    // whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitMarketDataActivity_ViewBinding(final SubmitMarketDataActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException naming the field when the id is missing
    // or the view has another type, so a layout mismatch fails here when the screen opens rather
    // than later.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    target.tvExamine = Utils.findRequiredViewAsType(source, R.id.tv_examine, "field 'tvExamine'", TextView.class);
    target.tvReview = Utils.findRequiredViewAsType(source, R.id.tv_review, "field 'tvReview'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.etMarketName = Utils.findRequiredViewAsType(source, R.id.et_market_name, "field 'etMarketName'", EditText.class);
    // Looked up as a plain View first, so the same reference can carry the click listener and be
    // kept for unbind, then cast for the typed field.
    view = Utils.findRequiredView(source, R.id.choose_address, "field 'chooseAddress' and method 'click'");
    target.chooseAddress = Utils.castView(view, R.id.choose_address, "field 'chooseAddress'", LinearLayout.class);
    chooseAddressView = view;
    // The debouncing listener ignores further clicks until the main thread has run again, so a
    // fast double tap does not call click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_market_address, "field 'tvAddress'", TextView.class);
    target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_market_detail_address, "field 'etDetailAddress'", EditText.class);
    target.gvImages = Utils.findRequiredViewAsType(source, R.id.gv_images, "field 'gvImages'", GridViewForScrollView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", TextView.class);
    target.etIDNumber = Utils.findRequiredViewAsType(source, R.id.et_id_number, "field 'etIDNumber'", EditText.class);
    target.idNumberBack = Utils.findRequiredViewAsType(source, R.id.id_number_back, "field 'idNumberBack'", GridViewForScrollView.class);
    target.idNumberFront = Utils.findRequiredViewAsType(source, R.id.id_number_front, "field 'idNumberFront'", GridViewForScrollView.class);
    view = Utils.findRequiredView(source, R.id.btn_prev, "field 'btnPrev' and method 'click'");
    target.btnPrev = Utils.castView(view, R.id.btn_prev, "field 'btnPrev'", Button.class);
    btnPrevView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'click'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Bound for the click only; the activity gets no field for this view.
    view = Utils.findRequiredView(source, R.id.tv_switch, "method 'click'");
    tvSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitMarketDataActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appBar = null;
    target.tvCommit = null;
    target.tvExamine = null;
    target.tvReview = null;
    target.tvPay = null;
    target.etMarketName = null;
    target.chooseAddress = null;
    target.tvAddress = null;
    target.etDetailAddress = null;
    target.gvImages = null;
    target.etName = null;
    target.etPhoneNumber = null;
    target.etIDNumber = null;
    target.idNumberBack = null;
    target.idNumberFront = null;
    target.btnPrev = null;
    target.btnSubmit = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which
    // reference the activity.
    chooseAddressView.setOnClickListener(null);
    chooseAddressView = null;
    btnPrevView.setOnClickListener(null);
    btnPrevView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    tvSwitchView.setOnClickListener(null);
    tvSwitchView = null;
  }
}
