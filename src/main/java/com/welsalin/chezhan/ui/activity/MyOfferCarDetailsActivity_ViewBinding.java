/*
 * Connects MyOfferCarDetailsActivity's @BindView fields to views in a source view by resource id
 * and routes clicks on tv_maintain and iv_share to the activity's click method. The one-argument
 * constructor uses the activity window's decor view as the source, so the layout must already be
 * set. Each lookup is required: a missing id or a view of the wrong type stops binding with an
 * exception that names the field. unbind nulls every field it set, detaches both click listeners,
 * and may run only once.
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

public class MyOfferCarDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind uses it to detect a second call.
     */
    private MyOfferCarDetailsActivity target;
    /**
     * Kept so unbind can remove the click listener from the maintenance view.
     */
    private View viewMaintain;
    /**
     * Kept so unbind can remove the click listener from the share view.
     */
    private View viewShare;

    @UiThread
    public MyOfferCarDetailsActivity_ViewBinding(
            MyOfferCarDetailsActivity target) {
        // Delegates to the two-argument constructor with the decor view as the root for every
        // lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyOfferCarDetailsActivity_ViewBinding(
            final MyOfferCarDetailsActivity target, View source) {
        this.target = target;

        // Reused for the two clickable views, which need the raw View for the listener and the
        // cast result for the field.
        View view;
        // Each call looks the id up under source and casts it to the given class; the quoted text
        // names the field in the error raised on failure.
        target.toolbar = Utils.findRequiredViewAsType(source,
                R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appBar = Utils.findRequiredViewAsType(source,
                R.id.app_bar, "field 'appBar'", AppBarLayout.class);
        target.tvText = Utils.findRequiredViewAsType(source,
                R.id.tv_text, "field 'tvText'", TextView.class);
        target.tvCommission = Utils.findRequiredViewAsType(source,
                R.id.tv_commission, "field 'tvCommission'", TextView.class);
        target.tvVin = Utils.findRequiredViewAsType(source,
                R.id.tv_vin, "field 'tvVin'", TextView.class);
        // Looked up as a plain View first because it is both a field and a click source; the
        // description names both.
        view = Utils.findRequiredView(source, R.id.tv_maintain,
                "field 'tvMaintain' and method 'click'");
        target.tvMaintain = Utils.castView(view,
                R.id.tv_maintain, "field 'tvMaintain'", TextView.class);
        viewMaintain = view;
        // The debouncing listener filters rapid repeat taps before forwarding to click, so one
        // burst does not start several maintenance requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.tvModelName = Utils.findRequiredViewAsType(source,
                R.id.tv_model_name, "field 'tvModelName'", TextView.class);
        target.tvLicenseNo = Utils.findRequiredViewAsType(source,
                R.id.tv_license_no, "field 'tvLicenseNo'", TextView.class);
        target.tvProvinceCity = Utils.findRequiredViewAsType(source,
                R.id.tv_province_city, "field 'tvProvinceCity'", TextView.class);
        target.tvMileage = Utils.findRequiredViewAsType(source,
                R.id.tv_mileage, "field 'tvMileage'", TextView.class);
        target.tvPurchaseDate = Utils.findRequiredViewAsType(source,
                R.id.tv_purchase_date, "field 'tvPurchaseDate'", TextView.class);
        target.tvLeavefactoryDate = Utils.findRequiredViewAsType(source,
                R.id.tv_leavefactory_date, "field 'tvLeavefactoryDate'", TextView.class);
        target.tvCommercialPropert = Utils.findRequiredViewAsType(source,
                R.id.tv_commercial_propert, "field 'tvCommercialPropert'", TextView.class);
        target.tvCapacity = Utils.findRequiredViewAsType(source,
                R.id.tv_capacity, "field 'tvCapacity'", TextView.class);
        target.tvEmissionReg = Utils.findRequiredViewAsType(source,
                R.id.tv_emission_reg, "field 'tvEmissionReg'", TextView.class);
        target.tvTransferCount = Utils.findRequiredViewAsType(source,
                R.id.tv_transfer_count, "field 'tvTransferCount'", TextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source,
                R.id.tv_description, "field 'tvDescription'", TextView.class);
        target.rvVideos = Utils.findRequiredViewAsType(source,
                R.id.rv_videos, "field 'rvVideos'", RecyclerView.class);
        target.tvOfferDeposit = Utils.findRequiredViewAsType(source,
                R.id.tv_offer_deposit, "field 'tvOfferDeposit'", TextView.class);
        target.tvEngineNo = Utils.findRequiredViewAsType(source,
                R.id.tv_engine_no, "field 'tvEngineNo'", TextView.class);
        // The custom grid class is checked here as well, so the layout must use
        // GridViewForScrollView for this id.
        target.gvImages = Utils
                .findRequiredViewAsType(source, R.id.gv_images,
                        "field 'gvImages'", GridViewForScrollView.class);
        target.layoutVideos = Utils.findRequiredViewAsType(source,
                R.id.layout_videos, "field 'layoutVideos'", LinearLayout.class);
        target.tvInsuranceDate = Utils.findRequiredViewAsType(source,
                R.id.tv_insurance_date, "field 'tvInsuranceDate'", TextView.class);
        target.tvReviewDate = Utils.findRequiredViewAsType(source,
                R.id.tv_review_date, "field 'tvReviewDate'", TextView.class);
        target.tvCarLevel = Utils.findRequiredViewAsType(source,
                R.id.tv_car_level, "field 'tvCarLevel'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source,
                R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Same two-step pattern as tv_maintain: the share view gets a field and a debounced click
        // route to click.
        view = Utils.findRequiredView(source, R.id.iv_share,
                "field 'ivShare' and method 'click'");
        target.ivShare = Utils.castView(view,
                R.id.iv_share, "field 'ivShare'", ImageView.class);
        viewShare = view;
        // Both listeners call the same click method, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // Bound with the other fields so bindCarInfo can hide or show the based-price label and
        // its layout together.
        target.tvBasedPriceLabel = Utils.findRequiredViewAsType(source,
                R.id.tv_based_price_label, "field 'tvBasedPriceLabel'", TextView.class);
        target.tvBasedPrice = Utils.findRequiredViewAsType(source,
                R.id.tv_based_price, "field 'tvBasedPrice'", TextView.class);
        target.layoutBasedPrice = Utils.findRequiredViewAsType(source,
                R.id.layout_based_price, "field 'layoutBasedPrice'", RelativeLayout.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        MyOfferCarDetailsActivity target = this.target;
        // A second unbind throws rather than clearing fields that may belong to a newer binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binding no longer refers to the activity even while the
        // rest of the method runs.
        this.target = null;
        // Fields are nulled in the order they were bound; any use after unbind then fails on a
        // null field.
        target.toolbar = null;
        target.appBar = null;
        target.tvText = null;
        target.tvCommission = null;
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
        target.rvVideos = null;
        target.tvOfferDeposit = null;
        target.tvEngineNo = null;
        target.gvImages = null;
        target.layoutVideos = null;
        target.tvInsuranceDate = null;
        target.tvReviewDate = null;
        target.tvCarLevel = null;
        target.tvTitle = null;
        target.ivShare = null;
        target.tvBasedPriceLabel = null;
        target.tvBasedPrice = null;
        target.layoutBasedPrice = null;

        // The listeners hold the activity through target, so removing them drops those references
        // from the views.
        viewMaintain.setOnClickListener(null);
        viewMaintain = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
    }
}
