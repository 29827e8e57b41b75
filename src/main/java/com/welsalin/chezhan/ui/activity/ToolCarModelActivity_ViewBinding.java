/*
 * Binds ToolCarModelActivity's views to its fields and sends clicks on the submit button, the
 * bottom bar and the camera image to its click method. The constructor looks up each required view
 * by id in the given source view, and the one-argument form uses the activity window's decor view
 * as the source. unbind reverses all of it: it nulls every bound field and removes the three click
 * listeners, and it can run only once.
 */
package com.welsalin.chezhan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsalin.chezhan.R;

public class ToolCarModelActivity_ViewBinding implements Unbinder {
    private ToolCarModelActivity target;

    /**
     * Each of these three fields keeps a clickable view so that unbind can remove the listener set
     * on it.
     */
    private View view2131296330;

    private View view2131296490;

    private View view2131296449;

    @UiThread
    public ToolCarModelActivity_ViewBinding(ToolCarModelActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ToolCarModelActivity_ViewBinding(final ToolCarModelActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is missing or the view has another type, so a
        // layout change breaks binding as soon as the screen opens.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.etVin = Utils.findRequiredViewAsType(source, R.id.et_vin, "field 'etVin'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'click'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        view2131296330 = view;
        // The debouncing listener filters rapid repeat clicks before calling click, so a double
        // tap does not start two actions.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
        target.tvCarmodelHistory = Utils.findRequiredViewAsType(source, R.id.tv_carmodel_history, "field 'tvCarmodelHistory'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_bottom_bar, "field 'layoutBottomBar' and method 'click'");
        target.layoutBottomBar = Utils.castView(view, R.id.layout_bottom_bar, "field 'layoutBottomBar'", LinearLayout.class);
        view2131296490 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_creama, "field 'imgCreama' and method 'click'");
        target.imgCreama = Utils.castView(view, R.id.img_creama, "field 'imgCreama'", ImageView.class);
        view2131296449 = view;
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
        ToolCarModelActivity target = this.target;
        // A second call to unbind fails here instead of working on fields that are already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.etVin = null;
        target.btnSubmit = null;
        target.appBar = null;
        target.tvCarmodelHistory = null;
        target.layoutBottomBar = null;
        target.imgCreama = null;

        // Detaching the listeners stops the views from holding the target activity through the
        // anonymous listeners.
        view2131296330.setOnClickListener(null);
        view2131296330 = null;
        view2131296490.setOnClickListener(null);
        view2131296490 = null;
        view2131296449.setOnClickListener(null);
        view2131296449 = null;
    }
}
