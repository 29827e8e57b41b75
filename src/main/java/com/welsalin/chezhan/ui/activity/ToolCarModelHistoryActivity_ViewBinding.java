/*
 * Binds ToolCarModelHistoryActivity's toolbar, app bar and recycler view by id from the source
 * view, and sends clicks on the retry view to its retry method through a debouncing listener.
 * unbind can run only once: it nulls the three fields and detaches the retry listener.
 */
package com.welsalin.chezhan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsalin.chezhan.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class ToolCarModelHistoryActivity_ViewBinding implements Unbinder {
    private ToolCarModelHistoryActivity target;

    /**
     * Keeps the retry view so unbind can remove its click listener; the view is not stored on the
     * activity.
     */
    private View view2131296634;

    @UiThread
    public ToolCarModelHistoryActivity_ViewBinding(ToolCarModelHistoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ToolCarModelHistoryActivity_ViewBinding(final ToolCarModelHistoryActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecyclerView'", EasyRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.retry, "method 'retry'");
        view2131296634 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.retry(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ToolCarModelHistoryActivity target = this.target;
        // A second call to unbind fails here instead of working on fields that are already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.appBar = null;
        target.mRecyclerView = null;

        view2131296634.setOnClickListener(null);
        view2131296634 = null;
    }
}
