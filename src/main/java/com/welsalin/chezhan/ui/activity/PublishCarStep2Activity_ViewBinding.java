/*
 * Binds thirty views of the second publish-car screen into PublishCarStep2Activity fields,
 * connects eleven of them to the activity's click handlers, and reverses both on unbind. Views
 * that only hold data, such as the edit texts, the image and video grids and the agreement
 * checkbox, are found and cast in one call. Clickable ones are found, cast, remembered in a
 * private field of this class and given a listener. unbind clears the activity's fields, then
 * removes each remembered listener, so it relies on the constructor having completed.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsalin.chezhan.R;
import com.welsalin.chezhan.view.widget.GridViewForScrollView;

public class PublishCarStep2Activity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; a null here marks the bindings as cleared.
   */
  private PublishCarStep2Activity target;

  /**
   * One field per view that got a listener; tvCommercialProperView holds the view bound to
   * tvCommercialPropert.
   */
  private View tvLeavefactoryDateView;
  private View tvCommercialProperView;
  private View tvEmissionRegView;
  private View tvTransferCountView;
  private View btnPrevView;
  private View btnSubmitView;
  private View tvAgree1View;
  private View tvAgree2View;
  private View tvInsuranceDateView;
  private View tvReviewDateView;
  private View tvCarLevelView;

  @UiThread
  public PublishCarStep2Activity_ViewBinding(PublishCarStep2Activity target) {
    // Searches the whole window, so any id missing from the content view makes a lookup below
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishCarStep2Activity_ViewBinding(final PublishCarStep2Activity target, View source) {
    this.target = target;

    View view;
    // Data-only views come from findRequiredViewAsType, which throws IllegalStateException with
    // the quoted description if the id is missing or the view is not the stated class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.etVin = Utils.findRequiredViewAsType(source, R.id.et_vin, "field 'etVin'", EditText.class);
    // tvModel, tvCity and tvPurchaseDate are plain labels on this screen, whereas the step 1
    // binding gives views under the same ids a listener.
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    target.etLicenseNo = Utils.findRequiredViewAsType(source, R.id.et_license_no, "field 'etLicenseNo'", EditText.class);
    target.etEngineNo = Utils.findRequiredViewAsType(source, R.id.et_engine_no, "field 'etEngineNo'", EditText.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvMileage = Utils.findRequiredViewAsType(source, R.id.tv_mileage, "field 'tvMileage'", TextView.class);
    target.tvPurchaseDate = Utils.findRequiredViewAsType(source, R.id.tv_purchase_date, "field 'tvPurchaseDate'", TextView.class);
    // Clickable views use findRequiredView then castView, keeping the untyped view for unbind and
    // the typed one for the activity; the description names both the field and the handler for the
    // error message.
    view = Utils.findRequiredView(source, R.id.tv_leavefactory_date, "field 'tvLeavefactoryDate' and method 'onViewClicked'");
    target.tvLeavefactoryDate = Utils.castView(view, R.id.tv_leavefactory_date, "field 'tvLeavefactoryDate'", TextView.class);
    tvLeavefactoryDateView = view;
    // Every listener in this class debounces through the same mechanism: after one click, further
    // clicks on any debounced view are ignored until the main thread runs the posted re-enable, so
    // a quick double tap reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Seven views route to onViewClicked with the clicked view as argument:
        // tvLeavefactoryDate, tvCommercialPropert, tvEmissionReg, tvTransferCount,
        // tvInsuranceDate, tvReviewDate and tvCarLevel.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commercial_propert, "field 'tvCommercialPropert' and method 'onViewClicked'");
    target.tvCommercialPropert = Utils.castView(view, R.id.tv_commercial_propert, "field 'tvCommercialPropert'", TextView.class);
    tvCommercialProperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etCapacity = Utils.findRequiredViewAsType(source, R.id.et_capacity, "field 'etCapacity'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_emission_reg, "field 'tvEmissionReg' and method 'onViewClicked'");
    target.tvEmissionReg = Utils.castView(view, R.id.tv_emission_reg, "field 'tvEmissionReg'", TextView.class);
    tvEmissionRegView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_transfer_count, "field 'tvTransferCount' and method 'onViewClicked'");
    target.tvTransferCount = Utils.castView(view, R.id.tv_transfer_count, "field 'tvTransferCount'", TextView.class);
    tvTransferCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'etDescription'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_prev, "field 'btnPrev' and method 'click'");
    target.btnPrev = Utils.castView(view, R.id.btn_prev, "field 'btnPrev'", Button.class);
    btnPrevView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // btnPrev, btnSubmit, tvAgree1 and tvAgree2 all go to click, which receives the clicked
        // view and must branch on it.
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
    target.layoutBottomBar = Utils.findRequiredViewAsType(source, R.id.layout_bottom_bar, "field 'layoutBottomBar'", LinearLayout.class);
    // Both grids are cast to GridViewForScrollView, so a layout that declares another view class
    // under these ids fails the cast here.
    target.gvImages = Utils.findRequiredViewAsType(source, R.id.gv_images, "field 'gvImages'", GridViewForScrollView.class);
    target.gvVideos = Utils.findRequiredViewAsType(source, R.id.gv_videos, "field 'gvVideos'", GridViewForScrollView.class);
    // chkAgree receives no listener here, unlike tvAgree1 and tvAgree2 that follow it.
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
    view = Utils.findRequiredView(source, R.id.tv_agree2, "field 'tvAgree2' and method 'click'");
    target.tvAgree2 = Utils.castView(view, R.id.tv_agree2, "field 'tvAgree2'", TextView.class);
    tvAgree2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_insurance_date, "field 'tvInsuranceDate' and method 'onViewClicked'");
    target.tvInsuranceDate = Utils.castView(view, R.id.tv_insurance_date, "field 'tvInsuranceDate'", TextView.class);
    tvInsuranceDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_review_date, "field 'tvReviewDate' and method 'onViewClicked'");
    target.tvReviewDate = Utils.castView(view, R.id.tv_review_date, "field 'tvReviewDate'", TextView.class);
    tvReviewDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_level, "field 'tvCarLevel' and method 'onViewClicked'");
    target.tvCarLevel = Utils.castView(view, R.id.tv_car_level, "field 'tvCarLevel'", TextView.class);
    tvCarLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last three lookups bind plain views with no listener; if any lookup above throws,
    // earlier fields stay set, later ones stay null, and no binding object is returned to unbind
    // them.
    target.tvBasedPriceLabel = Utils.findRequiredViewAsType(source, R.id.tv_based_price_label, "field 'tvBasedPriceLabel'", TextView.class);
    target.etBasedPrice = Utils.findRequiredViewAsType(source, R.id.et_based_price, "field 'etBasedPrice'", EditText.class);
    target.layoutBasedPrice = Utils.findRequiredViewAsType(source, R.id.layout_based_price, "field 'layoutBasedPrice'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading into a local and clearing this.target before anything else makes a second call throw
    // at the null check instead of touching the fields again.
    PublishCarStep2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirty view fields of the activity are nulled, including those that never had listeners.
    target.toolbar = null;
    target.appBar = null;
    target.etVin = null;
    target.tvModel = null;
    target.etLicenseNo = null;
    target.etEngineNo = null;
    target.tvCity = null;
    target.tvMileage = null;
    target.tvPurchaseDate = null;
    target.tvLeavefactoryDate = null;
    target.tvCommercialPropert = null;
    target.etCapacity = null;
    target.tvEmissionReg = null;
    target.tvTransferCount = null;
    target.etDescription = null;
    target.btnPrev = null;
    target.btnSubmit = null;
    target.layoutBottomBar = null;
    target.gvImages = null;
    target.gvVideos = null;
    target.chkAgree = null;
    target.tvAgree1 = null;
    target.tvAgree2 = null;
    target.tvMoney = null;
    target.tvInsuranceDate = null;
    target.tvReviewDate = null;
    target.tvCarLevel = null;
    target.tvBasedPriceLabel = null;
    target.etBasedPrice = null;
    target.layoutBasedPrice = null;

    // Each of the eleven listeners is then removed and its reference dropped; the anonymous
    // listeners capture the activity, so a view that outlives it would otherwise keep it
    // reachable.
    tvLeavefactoryDateView.setOnClickListener(null);
    tvLeavefactoryDateView = null;
    tvCommercialProperView.setOnClickListener(null);
    tvCommercialProperView = null;
    tvEmissionRegView.setOnClickListener(null);
    tvEmissionRegView = null;
    tvTransferCountView.setOnClickListener(null);
    tvTransferCountView = null;
    btnPrevView.setOnClickListener(null);
    btnPrevView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    tvAgree1View.setOnClickListener(null);
    tvAgree1View = null;
    tvAgree2View.setOnClickListener(null);
    tvAgree2View = null;
    tvInsuranceDateView.setOnClickListener(null);
    tvInsuranceDateView = null;
    tvReviewDateView.setOnClickListener(null);
    tvReviewDateView = null;
    tvCarLevelView.setOnClickListener(null);
    tvCarLevelView = null;
  }
}
