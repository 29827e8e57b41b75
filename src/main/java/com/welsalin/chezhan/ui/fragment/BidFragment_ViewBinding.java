/*
 * Connects BidFragment's list field and two click handlers to its inflated layout, and later
 * undoes that. The constructor finds the list, retry and fab views and fails if any of them is
 * absent. It then sets debounced listeners that call retry and click, and unbind clears all of
 * them.
 */
package com.welsalin.chezhan.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsalin.chezhan.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

/**
 * 竞价
 */
public class BidFragment_ViewBinding implements Unbinder {
    private BidFragment target;

    private View view2131296634;
    private View view2131296411;

    @UiThread
    public BidFragment_ViewBinding(final BidFragment target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", EasyRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.retry, "method 'retry'");
        view2131296634 = view;
        // The debouncing listener ignores further clicks until it is re-enabled on the next
        // main-thread pass, so a double tap does not call the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.retry(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fab, "method 'click'");
        view2131296411 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BidFragment target = this.target;
        // A second unbind throws. Listeners are removed and references set to null so that the
        // fragment and its views are not held after onDestroyView.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;

        view2131296634.setOnClickListener(null);
        view2131296634 = null;
        view2131296411.setOnClickListener(null);
        view2131296411 = null;
    }
}
