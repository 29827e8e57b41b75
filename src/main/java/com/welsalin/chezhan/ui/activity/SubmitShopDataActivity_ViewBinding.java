/*
 * Connects the views of SubmitShopDataActivity's layout to its fields and sends clicks on four
 * views to its click method, then undoes all of that in unbind. The constructor looks up each
 * required view by id under a source view and stores it in the activity. For the clickable views
 * it also keeps the plain View here, so unbind can detach the listener later. The expected order
 * is to construct once, then unbind once; a second unbind throws because target has already been
 * cleared.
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

public class SubmitShopDataActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private SubmitShopDataActivity target;

  /**
   * Kept only so unbind can remove the click listener; the activity's own chooseAddress field is
   * cleared separately.
   */
  private View chooseAddressView;

  private View btnPrevView;

  private View btnSubmitView;

  /**
   * tv_switch has no field in the activity, so this reference is the only way unbind can reach
   * that view to drop its listener.
   */
  private View tvSwitchView;

  @UiThread
  public SubmitShopDataActivity_ViewBinding(SubmitShopDataActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's whole window
    // can be found; the content must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitShopDataActivity_ViewBinding(final SubmitShopDataActivity target, View source) {
    View view;
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the quoted field when the id
    // is absent or the view has another type, so a layout change that drops or retypes a view
    // fails here at bind time rather than later.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    target.tvExamine = Utils.findRequiredViewAsType(source, R.id.tv_examine, "field 'tvExamine'", TextView.class);
    target.tvReview = Utils.findRequiredViewAsType(source, R.id.tv_review, "field 'tvReview'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.etShopName = Utils.findRequiredViewAsType(source, R.id.et_shop_name, "field 'etShopName'", EditText.class);
    target.etCreditCode = Utils.findRequiredViewAsType(source, R.id.et_credit_code, "field 'etCreditCode'", EditText.class);
    // Clickable views are found untyped first so the same View can be cast into the field and also
    // given a listener.
    view = Utils.findRequiredView(source, R.id.choose_address, "field 'chooseAddress' and method 'click'");
    target.chooseAddress = Utils.castView(view, R.id.choose_address, "field 'chooseAddress'", LinearLayout.class);
    chooseAddressView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // reaches click once; all four listeners funnel into the same click method, which receives the
    // tapped view to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'etDetailAddress'", EditText.class);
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
    // Bound for its click only; no activity field receives this view.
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
    SubmitShopDataActivity target = this.target;
    // Reading target into a local and nulling the field before anything else makes this check trip
    // on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to its views so they are not used
    // after unbind.
    target.toolbar = null;
    target.appBar = null;
    target.tvCommit = null;
    target.tvExamine = null;
    target.tvReview = null;
    target.tvPay = null;
    target.etShopName = null;
    target.etCreditCode = null;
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

    // Each anonymous listener holds the target, so removing them breaks the path from the views
    // back to the activity.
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
