/*
 * Connects ToolCarModelResultActivity's annotated fields to the views in its layout and routes
 * clicks on the retry view to its retry method. unbind reverses every assignment and detaches the
 * listener.
 */
package com.welsalin.chezhan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsalin.chezhan.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class ToolCarModelResultActivity_ViewBinding implements Unbinder {
    private ToolCarModelResultActivity target;

    private View viewRetry;

    /**
     * Uses the activity window's decor view as the root, so every id is looked up in the whole
     * inflated layout.
     */
    @UiThread
    public ToolCarModelResultActivity_ViewBinding(ToolCarModelResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ToolCarModelResultActivity_ViewBinding(final ToolCarModelResultActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with the quoted field description if the id is missing or the view has
        // a different type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
        target.tvVin = Utils.findRequiredViewAsType(source, R.id.tv_vin, "field 'tvVin'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", EasyRecyclerView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
        view = Utils.findRequiredView(source, R.id.retry, "method 'retry'");
        // Kept only so unbind can remove the click listener; the activity has no field for this
        // view.
        viewRetry = view;
        // The debouncing listener filters rapid repeated clicks before calling retry.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.retry(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ToolCarModelResultActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.appBar = null;
        target.tvVin = null;
        target.mRecyclerView = null;
        target.tvDate = null;
        target.tvBrand = null;

        viewRetry.setOnClickListener(null);
        viewRetry = null;
    }
}
