/*
 * Connects an EvaluationFragment to its inflated view. The constructor looks up the required list
 * view and stores it in mRecyclerView, and routes clicks on the retry and fab views to the
 * fragment's retry and click methods through debouncing listeners. Both views are kept in fields
 * so that unbind can detach their listeners.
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

public class EvaluationFragment_ViewBinding implements Unbinder {
    private EvaluationFragment target;

    private View view2131296634;
    private View view2131296411;

    @UiThread
    public EvaluationFragment_ViewBinding(final EvaluationFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails if the id is absent, so the layout must contain recyclerview,
        // retry and fab.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", EasyRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.retry, "method 'retry'");
        view2131296634 = view;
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
            public void doClick( View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EvaluationFragment target = this.target;
        // A second unbind throws; clearing target and the stored views drops the references that
        // tie the fragment to its old view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;


        view2131296634.setOnClickListener(null);
        view2131296634 = null;
        view2131296411.setOnClickListener(null);
        view2131296411 = null;

    }
}
