/*
 * Wires a CarDetailsActivity to its layout. The constructor finds each required view under a root
 * view, casts it and stores it in the activity's fields. It also attaches a debounced click
 * listener to three of those views, and each listener forwards to the activity's click method.
 * unbind reverses this: it nulls the activity fields, detaches the three listeners and drops the
 * target, so a second call fails. The extra view references exist so that unbind can still reach
 * those three views after the activity's own fields are cleared.
 */
package com.welsalin.chezhan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsalin.chezhan.R;
import com.welsalin.chezhan.view.widget.GridViewForScrollView;

public class CarDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; the null check in unbind relies on this to reject
   * a second call.
   */
  private CarDetailsActivity target;

  /**
   * Kept apart from the activity's fields so that unbind can remove the click listeners after
   * target's copies of these views are already null.
   */
  private View tvMaintainView;
  private View btnOfferView;
  private View ivShareView;

  @UiThread
  public CarDetailsActivity_ViewBinding(CarDetailsActivity target) {
    // Uses the window's decor view as the search root, so each id may sit anywhere in the
    // activity's window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarDetailsActivity_ViewBinding(final CarDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error if the id is missing or the view has another
    // type. The quoted field description only feeds that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.tvVin = Utils.findRequiredViewAsType(source, R.id.tv_vin, "field 'tvVin'", TextView.class);
    // Views that also take a click are found once untyped and then cast. The same instance then
    // serves as the typed field, the stored reference and the listener's owner.
    view = Utils.findRequiredView(source, R.id.tv_maintain, "field 'tvMaintain' and method 'click'");
    target.tvMaintain = Utils.castView(view, R.id.tv_maintain, "field 'tvMaintain'", TextView.class);
    tvMaintainView = view;
    // DebouncingOnClickListener filters out repeated clicks that come in quick succession, so a
    // fast double tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same click method, which has to tell the views apart by the
        // view passed in.
        target.click(p0);
      }
    });
    target.tvModelName = Utils.findRequiredViewAsType(source, R.id.tv_model_name, "field 'tvModelName'", TextView.class);
    target.tvLicenseNo = Utils.findRequiredViewAsType(source, R.id.tv_license_no, "field 'tvLicenseNo'", TextView.class);
    target.tvProvinceCity = Utils.findRequiredViewAsType(source, R.id.tv_province_city, "field 'tvProvinceCity'", TextView.class);
    target.tvMileage = Utils.findRequiredViewAsType(source, R.id.tv_mileage, "field 'tvMileage'", TextView.class);
    target.tvPurchaseDate = Utils.findRequiredViewAsType(source, R.id.tv_purchase_date, "field 'tvPurchaseDate'", TextView.class);
    target.tvLeavefactoryDate = Utils.findRequiredViewAsType(source, R.id.tv_leavefactory_date, "field 'tvLeavefactoryDate'", TextView.class);
    target.tvCommercialPropert = Utils.findRequiredViewAsType(source, R.id.tv_commercial_propert, "field 'tvCommercialPropert'", TextView.class);
    target.tvCapacity = Utils.findRequiredViewAsType(source, R.id.tv_capacity, "field 'tvCapacity'", TextView.class);
    target.tvEmissionReg = Utils.findRequiredViewAsType(source, R.id.tv_emission_reg, "field 'tvEmissionReg'", TextView.class);
    target.tvTransferCount = Utils.findRequiredViewAsType(source, R.id.tv_transfer_count, "field 'tvTransferCount'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.gvImages = Utils.findRequiredViewAsType(source, R.id.gv_images, "field 'gvImages'", GridViewForScrollView.class);
    target.layoutVideos = Utils.findRequiredViewAsType(source, R.id.layout_videos, "field 'layoutVideos'", LinearLayout.class);
    // The offer button follows the same find, cast, keep-reference and listen sequence as the
    // maintain text above.
    view = Utils.findRequiredView(source, R.id.btn_offer, "field 'btnOffer' and method 'click'");
    target.btnOffer = Utils.castView(view, R.id.btn_offer, "field 'btnOffer'", Button.class);
    btnOfferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.layoutBottomBar = Utils.findRequiredViewAsType(source, R.id.layout_bottom_bar, "field 'layoutBottomBar'", LinearLayout.class);
    target.tvInsuranceDate = Utils.findRequiredViewAsType(source, R.id.tv_insurance_date, "field 'tvInsuranceDate'", TextView.class);
    target.tvReviewDate = Utils.findRequiredViewAsType(source, R.id.tv_review_date, "field 'tvReviewDate'", TextView.class);
    target.tvCarLevel = Utils.findRequiredViewAsType(source, R.id.tv_car_level, "field 'tvCarLevel'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The share icon is the third and last view bound with a click listener; its reference goes to
    // ivShareView for unbind.
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'click'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.rvVideos = Utils.findRequiredViewAsType(source, R.id.rv_videos, "field 'rvVideos'", RecyclerView.class);
    target.tvBasedPriceLabel = Utils.findRequiredViewAsType(source, R.id.tv_based_price_label, "field 'tvBasedPriceLabel'", TextView.class);
    target.tvBasedPrice = Utils.findRequiredViewAsType(source, R.id.tv_based_price, "field 'tvBasedPrice'", TextView.class);
    target.layoutBasedPrice = Utils.findRequiredViewAsType(source, R.id.layout_based_price, "field 'layoutBasedPrice'", RelativeLayout.class);
    target.tvEngineNo = Utils.findRequiredViewAsType(source, R.id.tv_engine_no, "field 'tvEngineNo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarDetailsActivity target = this.target;
    // Calling unbind a second time throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the instance no longer points at the activity even
    // though the rest of the method still runs on the local copy.
    this.target = null;

    // After these assignments the activity's view fields are null, so any later use of them in the
    // activity meets null instead of a view from a discarded layout.
    target.toolbar = null;
    target.appBar = null;
    target.tvVin = null;
    target.tvMaintain = null;
    target.tvModelName = null;
    target.tvLicenseNo = null;
    target.tvProvinceCity = null;
    target.tvMileage = null;
    target.tvPurchaseDate = null;
    target.tvLeavefactoryDate = null;
    target.tvCommercialPropert = null;
    target.tvCapacity = null;
    target.tvEmissionReg = null;
    target.tvTransferCount = null;
    target.tvDescription = null;
    target.gvImages = null;
    target.layoutVideos = null;
    target.btnOffer = null;
    target.layoutBottomBar = null;
    target.tvInsuranceDate = null;
    target.tvReviewDate = null;
    target.tvCarLevel = null;
    target.tvTitle = null;
    target.ivShare = null;
    target.rvVideos = null;
    target.tvBasedPriceLabel = null;
    target.tvBasedPrice = null;
    target.layoutBasedPrice = null;
    target.tvEngineNo = null;

    // Listeners are removed through the stored references because the matching activity fields
    // were nulled just above.
    tvMaintainView.setOnClickListener(null);
    tvMaintainView = null;
    btnOfferView.setOnClickListener(null);
    btnOfferView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
  }
}
