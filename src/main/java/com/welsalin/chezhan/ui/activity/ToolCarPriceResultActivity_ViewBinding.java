/*
 * Binds the car-price result screen's toolbar, app bar and five text views into the fields of a
 * ToolCarPriceResultActivity, and clears them again. The one-argument constructor searches from
 * the activity window's decor view. unbind nulls each field and the stored target, so it can run
 * only once.
 */
package com.welsalin.chezhan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsalin.chezhan.R;

public class ToolCarPriceResultActivity_ViewBinding implements Unbinder {
    private ToolCarPriceResultActivity target;

    @UiThread
    public ToolCarPriceResultActivity_ViewBinding(ToolCarPriceResultActivity target) {
        // Uses the window's decor view as the search root, so each of the seven ids is found
        // anywhere in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ToolCarPriceResultActivity_ViewBinding(ToolCarPriceResultActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has the wrong type, and the quoted
        // field name goes into that error message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
        target.tvCarModel = Utils.findRequiredViewAsType(source, R.id.tv_car_model, "field 'tvCarModel'", TextView.class);
        target.tvCarInfors = Utils.findRequiredViewAsType(source, R.id.tv_car_infors, "field 'tvCarInfors'", TextView.class);
        target.tvRetailPrice = Utils.findRequiredViewAsType(source, R.id.tv_retail_price, "field 'tvRetailPrice'", TextView.class);
        target.tvGuidePrice = Utils.findRequiredViewAsType(source, R.id.tv_guide_price, "field 'tvGuidePrice'", TextView.class);
        target.tvPurchasingPrice = Utils.findRequiredViewAsType(source, R.id.tv_purchasing_price, "field 'tvPurchasingPrice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ToolCarPriceResultActivity target = this.target;
        // The first call nulls target, so a second call fails here and does not silently clear
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.appBar = null;
        target.tvCarModel = null;
        target.tvCarInfors = null;
        target.tvRetailPrice = null;
        target.tvGuidePrice = null;
        target.tvPurchasingPrice = null;
    }
}
