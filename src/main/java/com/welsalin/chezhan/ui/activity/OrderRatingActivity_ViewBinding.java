/*
 * Finds each view that OrderRatingActivity declares with @BindView inside a root view, assigns it
 * to the matching field, and routes the submit button's clicks to the activity's click method. The
 * one-argument constructor uses the activity window's decor view as that root. unbind reverses the
 * work by clearing every field and the button's listener, and it can run only once per instance.
 */
package com.welsalin.chezhan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsalin.chezhan.R;

public class OrderRatingActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and null afterwards marks the bindings as cleared.
     */
    private OrderRatingActivity target;

    /**
     * Holds the submit button separately so unbind can still detach its listener after
     * target.btnSubmit has been nulled.
     */
    private View viewSubmit;

    @UiThread
    public OrderRatingActivity_ViewBinding(OrderRatingActivity target) {
        // The decor view only contains the form once the layout has been set, so this must run
        // after that, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderRatingActivity_ViewBinding(final OrderRatingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an IllegalStateException when the id is absent or the view
        // has another type. The quoted text only names the field in that message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
        target.textView1 = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'textView1'", TextView.class);
        target.rating1 = Utils.findRequiredViewAsType(source, R.id.rating1, "field 'rating1'", RatingBar.class);
        target.tvRating1 = Utils.findRequiredViewAsType(source, R.id.tv_rating1, "field 'tvRating1'", TextView.class);
        target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
        target.rating2 = Utils.findRequiredViewAsType(source, R.id.rating2, "field 'rating2'", RatingBar.class);
        target.tvRating2 = Utils.findRequiredViewAsType(source, R.id.tv_rating2, "field 'tvRating2'", TextView.class);
        target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
        target.rating3 = Utils.findRequiredViewAsType(source, R.id.rating3, "field 'rating3'", RatingBar.class);
        target.tvRating3 = Utils.findRequiredViewAsType(source, R.id.tv_rating3, "field 'tvRating3'", TextView.class);
        target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
        // One lookup serves both the field and the click handler, which is why the view is found
        // first and cast separately.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'click'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        viewSubmit = view;
        // The debouncing listener ignores further clicks until the pending one has been handled,
        // so a fast double tap reaches click only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.tvOrderno = Utils.findRequiredViewAsType(source, R.id.tv_orderno, "field 'tvOrderno'", TextView.class);
        target.tvCarmodel = Utils.findRequiredViewAsType(source, R.id.tv_carmodel, "field 'tvCarmodel'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.layoutRating3 = Utils.findRequiredViewAsType(source, R.id.layout_rating3, "field 'layoutRating3'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderRatingActivity target = this.target;
        // A second call fails loudly here instead of nulling fields on an activity that is no
        // longer bound.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.appBar = null;
        target.textView1 = null;
        target.rating1 = null;
        target.tvRating1 = null;
        target.textView2 = null;
        target.rating2 = null;
        target.tvRating2 = null;
        target.textView3 = null;
        target.rating3 = null;
        target.tvRating3 = null;
        target.etReason = null;
        target.btnSubmit = null;
        target.tvOrderno = null;
        target.tvCarmodel = null;
        target.tvAmount = null;
        target.layoutRating3 = null;

        // Removing the listener drops the button's reference back to this binding and to the
        // activity.
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
