/*
 * Binds views from the SubmitAllianceDataActivity layout to that activity's fields, and sends
 * clicks on seven of those views to its click(View) method. The constructor looks up each view by
 * id under a root view, which is the window's decor view by default. It keeps every clickable view
 * in a field of its own. unbind() later nulls the activity's fields, detaches those listeners and
 * drops its own references, so it works once per binding and throws if called again.
 */
package com.welsalin.chezhan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsalin.chezhan.R;
import com.welsalin.chezhan.view.widget.GridViewForScrollView;

/**
 * Implements ButterKnife's Unbinder, so the activity can release every binding through the single
 * unbind() call.
 */
public class SubmitAllianceDataActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is set to null in unbind(), and that null also marks
   * the binding as already cleared.
   */
  private SubmitAllianceDataActivity target;

  /**
   * Each of the seven View fields holds the exact view that got a listener, so unbind() can remove
   * that listener after the activity's typed fields are nulled.
   */
  private View chooseAddressView;

  private View chooseCompanyAddressView;

  private View btnSendEmailView;

  private View tvAgree1View;

  private View btnPrevView;

  private View btnSubmitView;

  private View tvSwitchView;

  @UiThread
  public SubmitAllianceDataActivity_ViewBinding(SubmitAllianceDataActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's window
    // are found. The content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitAllianceDataActivity_ViewBinding(final SubmitAllianceDataActivity target,
      View source) {
    this.target = target;

    // Reused local that holds each clickable view between the untyped lookup and the typed cast.
    View view;
    // Each required lookup throws if the id is absent or the view has the wrong class. The quoted
    // description names the field in the error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    target.tvExamine = Utils.findRequiredViewAsType(source, R.id.tv_examine, "field 'tvExamine'", TextView.class);
    target.tvReview = Utils.findRequiredViewAsType(source, R.id.tv_review, "field 'tvReview'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etIdNumber = Utils.findRequiredViewAsType(source, R.id.et_id_number, "field 'etIdNumber'", EditText.class);
    // A clickable view is found untyped first, so the same instance can be cast into the
    // activity's field, stored for unbind(), and given a listener.
    view = Utils.findRequiredView(source, R.id.choose_address, "field 'chooseAddress' and method 'click'");
    target.chooseAddress = Utils.castView(view, R.id.choose_address, "field 'chooseAddress'", LinearLayout.class);
    chooseAddressView = view;
    // ButterKnife's debouncing listener ignores further clicks until its re-enable, posted to the
    // main thread, has run. A fast double tap on a bound view therefore calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every one of the seven listeners calls the same click method and passes the tapped view.
        // That method can tell the sources apart only through the view it receives, for example by
        // its id.
        target.click(v);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'etDetailAddress'", EditText.class);
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", EditText.class);
    target.etBusinessLife = Utils.findRequiredViewAsType(source, R.id.et_business_life, "field 'etBusinessLife'", EditText.class);
    view = Utils.findRequiredView(source, R.id.choose_company_address, "field 'chooseCompanyAddress' and method 'click'");
    target.chooseCompanyAddress = Utils.castView(view, R.id.choose_company_address, "field 'chooseCompanyAddress'", LinearLayout.class);
    chooseCompanyAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.tvCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tv_company_address, "field 'tvCompanyAddress'", TextView.class);
    target.etCompanyDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_company_detail_address, "field 'etCompanyDetailAddress'", EditText.class);
    // The id card images are bound with the same grid class used by the other image grids below.
    target.idNumberBack = Utils.findRequiredViewAsType(source, R.id.id_number_back, "field 'idNumberBack'", GridViewForScrollView.class);
    target.idNumberFront = Utils.findRequiredViewAsType(source, R.id.id_number_front, "field 'idNumberFront'", GridViewForScrollView.class);
    target.etStackName = Utils.findRequiredViewAsType(source, R.id.et_stack_name, "field 'etStackName'", EditText.class);
    target.gvImages = Utils.findRequiredViewAsType(source, R.id.gv_images, "field 'gvImages'", GridViewForScrollView.class);
    target.gvPlaceImages = Utils.findRequiredViewAsType(source, R.id.gv_place_images, "field 'gvPlaceImages'", GridViewForScrollView.class);
    target.gvPlaceContract = Utils.findRequiredViewAsType(source, R.id.gv_place_contract, "field 'gvPlaceContract'", GridViewForScrollView.class);
    view = Utils.findRequiredView(source, R.id.btn_send_email, "field 'btnSendEmail' and method 'click'");
    target.btnSendEmail = Utils.castView(view, R.id.btn_send_email, "field 'btnSendEmail'", Button.class);
    btnSendEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.gvApplyForm = Utils.findRequiredViewAsType(source, R.id.gv_apply_form, "field 'gvApplyForm'", GridViewForScrollView.class);
    target.chkAgree = Utils.findRequiredViewAsType(source, R.id.chk_agree, "field 'chkAgree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_agree1, "field 'tvAgree1' and method 'click'");
    target.tvAgree1 = Utils.castView(view, R.id.tv_agree1, "field 'tvAgree1'", TextView.class);
    tvAgree1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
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
    view = Utils.findRequiredView(source, R.id.tv_switch, "field 'tvSwitch' and method 'click'");
    target.tvSwitch = Utils.castView(view, R.id.tv_switch, "field 'tvSwitch'", TextView.class);
    tvSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // If any lookup fails, the constructor stops there. Fields and listeners bound before that
    // point stay set, and no Unbinder is returned to release them.
    target.gvShopImages = Utils.findRequiredViewAsType(source, R.id.gv_shop_images, "field 'gvShopImages'", GridViewForScrollView.class);
    target.layoutBottomBar = Utils.findRequiredViewAsType(source, R.id.layout_bottom_bar, "field 'layoutBottomBar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitAllianceDataActivity target = this.target;
    // A second unbind(), or any call after the first, finds target null and fails instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the guard above holds even if a later step
    // throws.
    this.target = null;

    // After these assignments the activity's view fields are null. Any code that touches them
    // after unbinding gets a NullPointerException rather than a stale view.
    target.toolbar = null;
    target.appBar = null;
    target.tvCommit = null;
    target.tvExamine = null;
    target.tvReview = null;
    target.tvPay = null;
    target.etName = null;
    target.etIdNumber = null;
    target.chooseAddress = null;
    target.tvAddress = null;
    target.etDetailAddress = null;
    target.etCompanyName = null;
    target.etBusinessLife = null;
    target.chooseCompanyAddress = null;
    target.tvCompanyAddress = null;
    target.etCompanyDetailAddress = null;
    target.idNumberBack = null;
    target.idNumberFront = null;
    target.etStackName = null;
    target.gvImages = null;
    target.gvPlaceImages = null;
    target.gvPlaceContract = null;
    target.btnSendEmail = null;
    target.gvApplyForm = null;
    target.chkAgree = null;
    target.tvAgree1 = null;
    target.btnPrev = null;
    target.btnSubmit = null;
    target.tvSwitch = null;
    target.gvShopImages = null;
    target.layoutBottomBar = null;

    // Each anonymous listener captures the activity. Setting the listener to null stops the view
    // from keeping the activity reachable, and nulling the stored view then releases it from this
    // binding.
    chooseAddressView.setOnClickListener(null);
    chooseAddressView = null;
    chooseCompanyAddressView.setOnClickListener(null);
    chooseCompanyAddressView = null;
    btnSendEmailView.setOnClickListener(null);
    btnSendEmailView = null;
    tvAgree1View.setOnClickListener(null);
    tvAgree1View = null;
    btnPrevView.setOnClickListener(null);
    btnPrevView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    tvSwitchView.setOnClickListener(null);
    tvSwitchView = null;
  }
}
