/*
 * Finds each view that OrderRatingDetailActivity declares with @BindView inside a root view and
 * assigns it to the matching field. The one-argument constructor uses the activity window's decor
 * view as that root. No listeners are attached, so unbind only clears the fields, and it can run
 * once per instance.
 */
package com.welsalin.chezhan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsalin.chezhan.R;

public class OrderRatingDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor, and nulled by unbind to mark the bindings as cleared.
     */
    private OrderRatingDetailActivity target;

    @UiThread
    public OrderRatingDetailActivity_ViewBinding(OrderRatingDetailActivity target) {
        // The layout must already be set on the activity, because the decor view is searched for
        // every id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderRatingDetailActivity_ViewBinding(OrderRatingDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws an IllegalStateException naming the field if the id is missing or the
        // view has another type, so an incomplete layout fails at bind time.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
        target.tvOrderno = Utils.findRequiredViewAsType(source, R.id.tv_orderno, "field 'tvOrderno'", TextView.class);
        target.tvCarmodel = Utils.findRequiredViewAsType(source, R.id.tv_carmodel, "field 'tvCarmodel'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.rating1 = Utils.findRequiredViewAsType(source, R.id.rating1, "field 'rating1'", RatingBar.class);
        target.tvRating1 = Utils.findRequiredViewAsType(source, R.id.tv_rating1, "field 'tvRating1'", TextView.class);
        target.rating2 = Utils.findRequiredViewAsType(source, R.id.rating2, "field 'rating2'", RatingBar.class);
        target.tvRating2 = Utils.findRequiredViewAsType(source, R.id.tv_rating2, "field 'tvRating2'", TextView.class);
        target.rating3 = Utils.findRequiredViewAsType(source, R.id.rating3, "field 'rating3'", RatingBar.class);
        target.tvRating3 = Utils.findRequiredViewAsType(source, R.id.tv_rating3, "field 'tvRating3'", TextView.class);
        target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
        target.layoutRating3 = Utils.findRequiredViewAsType(source, R.id.layout_rating3, "field 'layoutRating3'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderRatingDetailActivity target = this.target;
        // Guards against unbinding twice, for example if onDestroy ran again on the same binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.appBar = null;
        target.tvOrderno = null;
        target.tvCarmodel = null;
        target.tvAmount = null;
        target.rating1 = null;
        target.tvRating1 = null;
        target.rating2 = null;
        target.tvRating2 = null;
        target.rating3 = null;
        target.tvRating3 = null;
        target.tvReason = null;
        target.layoutRating3 = null;
    }
}
