/*
 * Binds the detail activity's view fields to views found by id and sets up click forwarding. The
 * constructor finds each required view and casts it to the field's type. For the share and
 * maintenance views it also installs a debounced listener that calls the activity's click method.
 * unbind nulls every field, removes both listeners and throws if it is called twice.
 * ButterKnife.bind in the activity creates this object and returns it as the Unbinder that
 * onDestroy calls.
 */
package com.welsalin.chezhan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsalin.chezhan.R;
import com.welsalin.chezhan.view.widget.GridViewForScrollView;

public class EvaluationCarDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is set to null in unbind so that a second call can be detected.
   */
  private EvaluationCarDetailsActivity target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners after the activity
   * fields have been cleared.
   */
  private View maintainView;
  private View shareView;

  /**
   * Uses the window's decor view as the root for every lookup, so the activity's content view must
   * be set before binding.
   */
  @UiThread
  public EvaluationCarDetailsActivity_ViewBinding(EvaluationCarDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluationCarDetailsActivity_ViewBinding(final EvaluationCarDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field name when the id is missing or the view
    // has another type, so a layout change shows up at bind time.
    target.rvVideos = Utils.findRequiredViewAsType(source, R.id.rv_videos, "field 'rvVideos'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.tvVin = Utils.findRequiredViewAsType(source, R.id.tv_vin, "field 'tvVin'", TextView.class);
    // The maintenance view is looked up once and cast separately because the same view also needs
    // a listener; the description names both the field and the click method.
    view = Utils.findRequiredView(source, R.id.tv_maintain, "field 'tvMaintain' and method 'click'");
    target.tvMaintain = Utils.castView(view, R.id.tv_maintain, "field 'tvMaintain'", TextView.class);
    maintainView = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so rapid taps cannot
    // start several maintenance requests or share boards.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    target.tvBailAmount = Utils.findRequiredViewAsType(source, R.id.tv_bail_amount, "field 'tvBailAmount'", TextView.class);
    target.tvEngineNo = Utils.findRequiredViewAsType(source, R.id.tv_engine_no, "field 'tvEngineNo'", TextView.class);
    target.gvImages = Utils.findRequiredViewAsType(source, R.id.gv_images, "field 'gvImages'", GridViewForScrollView.class);
    target.layoutVideos = Utils.findRequiredViewAsType(source, R.id.layout_videos, "field 'layoutVideos'", LinearLayout.class);
    target.tvInsuranceDate = Utils.findRequiredViewAsType(source, R.id.tv_insurance_date, "field 'tvInsuranceDate'", TextView.class);
    target.tvReviewDate = Utils.findRequiredViewAsType(source, R.id.tv_review_date, "field 'tvReviewDate'", TextView.class);
    target.tvCarLevel = Utils.findRequiredViewAsType(source, R.id.tv_car_level, "field 'tvCarLevel'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The share view is bound the same way as the maintenance view: it is cast into its field,
    // kept for unbind, and forwards its clicks to the same click method.
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'click'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvSellerCommission = Utils.findRequiredViewAsType(source, R.id.tv_seller_commission, "field 'tvSellerCommission'", TextView.class);
    target.tvBasedPriceLabel = Utils.findRequiredViewAsType(source, R.id.tv_based_price_label, "field 'tvBasedPriceLabel'", TextView.class);
    target.tvBasedPrice = Utils.findRequiredViewAsType(source, R.id.tv_based_price, "field 'tvBasedPrice'", TextView.class);
    target.layoutBasedPrice = Utils.findRequiredViewAsType(source, R.id.layout_based_price, "field 'layoutBasedPrice'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluationCarDetailsActivity target = this.target;
    // The target is taken out and cleared before any field is reset, so a second unbind throws
    // instead of touching the activity again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Every bound field is set to null so the activity holds no view references once it is
    // destroyed.
    target.rvVideos = null;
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
    target.tvBailAmount = null;
    target.tvEngineNo = null;
    target.gvImages = null;
    target.layoutVideos = null;
    target.tvInsuranceDate = null;
    target.tvReviewDate = null;
    target.tvCarLevel = null;
    target.tvTitle = null;
    target.ivShare = null;
    target.tvSellerCommission = null;
    target.tvBasedPriceLabel = null;
    target.tvBasedPrice = null;
    target.layoutBasedPrice = null;

    // Listeners are removed from the kept views, which breaks the link from each view back to the
    // activity through the anonymous listener.
    maintainView.setOnClickListener(null);
    maintainView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
