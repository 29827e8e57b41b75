/*
 * Assigns ToolMaintainActivity's seven view fields from their layout ids. Clicks on the submit
 * button, the image view and the bottom bar are sent to its click(View) method. The constructor
 * keeps those three clickable views so that unbind can detach their listeners as well as null the
 * fields. unbind can run only once; a second call throws IllegalStateException.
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

public class ToolMaintainActivity_ViewBinding implements Unbinder {
    private ToolMaintainActivity target;

    /**
     * Held only so that unbind can remove the click listeners installed on these views.
     */
    private View btnSubmitView;
    private View imgCreamaView;
    private View layoutBottomBarView;

    @UiThread
    public ToolMaintainActivity_ViewBinding(ToolMaintainActivity target) {
        // Uses the window's decor view as the search root for every id below.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ToolMaintainActivity_ViewBinding(final ToolMaintainActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.etVin = Utils.findRequiredViewAsType(source, R.id.et_vin, "field 'etVin'", EditText.class);
        View view;
        // Finding and casting are separate steps so the same View can fill the typed field and
        // also receive the listener. The description names both the field and the click method,
        // for use in the error message if the id is missing.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'click'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        btnSubmitView = view;
        // DebouncingOnClickListener drops a click that arrives right after one it has just
        // handled. The view is passed on so that click can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
        view = Utils.findRequiredView(source, R.id.img_creama, "field 'imgCreama' and method 'click'");
        target.imgCreama = Utils.castView(view, R.id.img_creama, "field 'imgCreama'", ImageView.class);
        imgCreamaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.tvMaintainHistory = Utils.findRequiredViewAsType(source, R.id.tv_maintain_history, "field 'tvMaintainHistory'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_bottom_bar, "field 'layoutBottomBar' and method 'click'");
        target.layoutBottomBar = Utils.castView(view, R.id.layout_bottom_bar, "field 'layoutBottomBar'", LinearLayout.class);
        layoutBottomBarView = view;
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
        ToolMaintainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.etVin = null;
        target.btnSubmit = null;
        target.appBar = null;
        target.imgCreama = null;
        target.tvMaintainHistory = null;
        target.layoutBottomBar = null;

        // Clearing each listener drops the anonymous listener that holds target, before the view
        // references themselves are nulled.
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
        imgCreamaView.setOnClickListener(null);
        imgCreamaView = null;
        layoutBottomBarView.setOnClickListener(null);
        layoutBottomBarView = null;
    }
}
