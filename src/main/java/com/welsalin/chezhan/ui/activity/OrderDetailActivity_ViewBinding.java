/*
 * Connects OrderDetailActivity's view fields to the views of its layout and forwards clicks from
 * five of them to one click method, passing the clicked view so the method can tell which one
 * fired. Every lookup is required, so a missing id or a view of the wrong type stops the
 * constructor with an exception that names the field. The five clickable views are also kept here,
 * so unbind can remove their listeners after it nulls every field, leaving the activity holding no
 * views.
 */
package com.welsalin.chezhan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsalin.chezhan.R;
import com.welsalin.chezhan.view.widget.GridViewForScrollView;

public class OrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value marks the bindings as cleared.
     */
    private OrderDetailActivity target;

    /**
     * The five views that carry click listeners, held only so unbind can detach them.
     */
    private View maintainView;
    private View payView;
    private View callView;
    private View confirmView;
    private View cancelView;

    @UiThread
    public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
        // Uses the window's decor view as the root, so the activity's layout must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
        this.target = target;

        // Lookups run in order, so when an id is missing the exception fires at that lookup and
        // every later field stays unset.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
        target.tvPaidAt = Utils.findRequiredViewAsType(source, R.id.tv_paid_at, "field 'tvPaidAt'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.tvDepositAmount = Utils.findRequiredViewAsType(source, R.id.tv_deposit_amount, "field 'tvDepositAmount'", TextView.class);
        target.tvCommissionAmount = Utils.findRequiredViewAsType(source, R.id.tv_commission_amount, "field 'tvCommissionAmount'", TextView.class);
        target.tvBuyer = Utils.findRequiredViewAsType(source, R.id.tv_buyer, "field 'tvBuyer'", TextView.class);
        target.tvSeller = Utils.findRequiredViewAsType(source, R.id.tv_seller, "field 'tvSeller'", TextView.class);
        target.tvVin = Utils.findRequiredViewAsType(source, R.id.tv_vin, "field 'tvVin'", TextView.class);
        // Reused for each view that is both a field and a click source.
        View view;
        // The description text names the field and the method; it appears only in the error thrown
        // when the id is absent.
        view = Utils.findRequiredView(source, R.id.tv_maintain, "field 'tvMaintain' and method 'click'");
        // castView checks that the found view is a TextView before it is stored.
        target.tvMaintain = Utils.castView(view, R.id.tv_maintain, "field 'tvMaintain'", TextView.class);
        maintainView = view;
        // A debouncing listener filters rapid repeat clicks before they reach click(v).
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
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
        // rvVideos must be a RecyclerView in the layout, or the typed lookup throws.
        target.rvVideos = Utils.findRequiredViewAsType(source, R.id.rv_videos, "field 'rvVideos'", RecyclerView.class);
        // btnPay, btnCall and btnConfirm repeat the same steps as tvMaintain: lookup, cast, keep
        // the view and forward clicks to the same click method.
        view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'click'");
        target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
        payView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_call, "field 'btnCall' and method 'click'");
        target.btnCall = Utils.castView(view, R.id.btn_call, "field 'btnCall'", Button.class);
        callView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'click'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // The bottom bar container must be a LinearLayout; changing its type in the layout makes
        // this cast throw.
        target.layoutBottomBar = Utils.findRequiredViewAsType(source, R.id.layout_bottom_bar, "field 'layoutBottomBar'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // tvCancel is a TextView that takes clicks, so it gets a listener like the Button fields.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'click'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // appBar is bound after the clickable views; the order changes nothing beyond which
        // missing view is reported first.
        target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
        target.tvBailAmount = Utils.findRequiredViewAsType(source, R.id.tv_bail_amount, "field 'tvBailAmount'", TextView.class);
        target.tvEngineNo = Utils.findRequiredViewAsType(source, R.id.tv_engine_no, "field 'tvEngineNo'", TextView.class);
        // gvImages and gvOrderfiles must be GridViewForScrollView instances in the layout, because
        // the typed lookup checks the class.
        target.gvImages = Utils.findRequiredViewAsType(source, R.id.gv_images, "field 'gvImages'", GridViewForScrollView.class);
        target.layoutVideos = Utils.findRequiredViewAsType(source, R.id.layout_videos, "field 'layoutVideos'", LinearLayout.class);
        target.gvOrderfiles = Utils.findRequiredViewAsType(source, R.id.gv_orderfiles, "field 'gvOrderfiles'", GridViewForScrollView.class);
        target.layoutOrderfiles = Utils.findRequiredViewAsType(source, R.id.layout_orderfiles, "field 'layoutOrderfiles'", LinearLayout.class);
        target.tvInsuranceDate = Utils.findRequiredViewAsType(source, R.id.tv_insurance_date, "field 'tvInsuranceDate'", TextView.class);
        target.tvReviewDate = Utils.findRequiredViewAsType(source, R.id.tv_review_date, "field 'tvReviewDate'", TextView.class);
        target.tvCarLevel = Utils.findRequiredViewAsType(source, R.id.tv_car_level, "field 'tvCarLevel'", TextView.class);
        target.tvCommissionAmountSeller = Utils.findRequiredViewAsType(source, R.id.tv_commission_amount_seller, "field 'tvCommissionAmountSeller'", TextView.class);
        target.tvPickupday = Utils.findRequiredViewAsType(source, R.id.tv_pickupday, "field 'tvPickupday'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvBasedPriceLabel = Utils.findRequiredViewAsType(source, R.id.tv_based_price_label, "field 'tvBasedPriceLabel'", TextView.class);
        target.tvBasedPrice = Utils.findRequiredViewAsType(source, R.id.tv_based_price, "field 'tvBasedPrice'", TextView.class);
        // layoutBasedPrice is the only RelativeLayout binding and the last lookup, so it stays
        // unset if any earlier one throws.
        target.layoutBasedPrice = Utils.findRequiredViewAsType(source, R.id.layout_based_price, "field 'layoutBasedPrice'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderDetailActivity target = this.target;
        // A null target means unbind already ran; a second call fails instead of touching cleared
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first marks this binding as spent for any later unbind call.
        this.target = null;

        // Every field set in the constructor is nulled here, so the activity no longer holds its
        // views; a field added to the constructor needs a matching line here.
        target.toolbar = null;
        target.tvOrderNo = null;
        target.tvPaidAt = null;
        target.tvStatus = null;
        target.tvAmount = null;
        target.tvDepositAmount = null;
        target.tvCommissionAmount = null;
        target.tvBuyer = null;
        target.tvSeller = null;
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
        target.btnPay = null;
        target.btnCall = null;
        target.btnConfirm = null;
        target.layoutBottomBar = null;
        target.tvTitle = null;
        target.tvCancel = null;
        target.appBar = null;
        target.tvBailAmount = null;
        target.tvEngineNo = null;
        target.gvImages = null;
        target.layoutVideos = null;
        target.gvOrderfiles = null;
        target.layoutOrderfiles = null;
        target.tvInsuranceDate = null;
        target.tvReviewDate = null;
        target.tvCarLevel = null;
        target.tvCommissionAmountSeller = null;
        target.tvPickupday = null;
        target.tvType = null;
        target.tvBasedPriceLabel = null;
        target.tvBasedPrice = null;
        target.layoutBasedPrice = null;

        // Each anonymous listener captured the target activity, so removing the listeners keeps a
        // view that outlives the activity from keeping it reachable.
        maintainView.setOnClickListener(null);
        maintainView = null;
        payView.setOnClickListener(null);
        payView = null;
        callView.setOnClickListener(null);
        callView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
        // tvCancel's listener is the last one cleared, and all five views are nulled, so the
        // binding itself holds no views either.
        cancelView.setOnClickListener(null);
        cancelView = null;

    }
}
