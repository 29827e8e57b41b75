/*
 * Connects OrderCancelActivity's view fields to the views in its layout and forwards submit-button
 * clicks to its click method; unbind reverses both, so the activity holds no views after it is
 * destroyed.
 */
package com.welsalin.chezhan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsalin.chezhan.R;

public class OrderCancelActivity_ViewBinding implements Unbinder {
    private OrderCancelActivity target;
    private View submitView;

    @UiThread
    public OrderCancelActivity_ViewBinding(OrderCancelActivity target) {
        // When only the activity is given, its window's decor view is the root searched for every
        // id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderCancelActivity_ViewBinding(final OrderCancelActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
        target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
        View view;
        // The submit button is looked up once, used both for the field and for the click listener,
        // and then kept in submitView so unbind can detach it.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'click'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderCancelActivity target = this.target;
        // A null target means unbind already ran, so a second call fails at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.appBar = null;
        target.etReason = null;
        target.btnSubmit = null;

        // Detaching the listener drops the anonymous class's reference to the activity.
        submitView.setOnClickListener(null);
        submitView = null;

    }
}
