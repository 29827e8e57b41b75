/*
 * Binds views from a SubmitNormalDataActivity layout to the activity's fields, sends clicks on
 * three of them to the activity's click method, and undoes both on unbind. The constructor looks
 * up each view by id under a root view and fails if a view is missing or has the wrong type. The
 * three clickable views are also kept here, so unbind can detach their listeners. unbind works
 * once; a second call throws.
 */
package com.welsalin.chezhan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsalin.chezhan.R;
import com.welsalin.chezhan.view.widget.GridViewForScrollView;

public class SubmitNormalDataActivity_ViewBinding implements Unbinder {
    private SubmitNormalDataActivity target;

    /**
     * Each of these three fields keeps a clickable view only so unbind can remove its listener,
     * since the activity's own field is nulled first.
     */
    private View chooseAddressview;

    private View btnSubmitview;

    private View tvSwitchview;

    @UiThread
    public SubmitNormalDataActivity_ViewBinding(SubmitNormalDataActivity target) {
        // The window's decor view is the root, so the lookups search the whole activity window;
        // the content view must already be set, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SubmitNormalDataActivity_ViewBinding(final SubmitNormalDataActivity target, View view) {
        this.target = target;

        View clickView;
        // The quoted description only names the field in the error thrown when the id is absent or
        // the view is not a Toolbar.
        target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appBar = Utils.findRequiredViewAsType(view, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
        target.tvCommit = Utils.findRequiredViewAsType(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
        target.tvExamine = Utils.findRequiredViewAsType(view, R.id.tv_examine, "field 'tvExamine'", TextView.class);
        target.tvPay = Utils.findRequiredViewAsType(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
        target.etName = Utils.findRequiredViewAsType(view, R.id.et_name, "field 'etName'", EditText.class);
        target.etIdNumber = Utils.findRequiredViewAsType(view, R.id.et_id_number, "field 'etIdNumber'", EditText.class);
        // The view is fetched untyped first because it is needed twice: cast for the activity
        // field and kept as a plain View for the listener.
        clickView = Utils.findRequiredView(view, R.id.choose_address, "field 'chooseAddress' and method 'click'");
        target.chooseAddress = Utils.castView(clickView, R.id.choose_address, "field 'chooseAddress'", LinearLayout.class);
        chooseAddressview = clickView;
        // The debouncing listener drops rapid repeat clicks before calling doClick. All three
        // listeners call the same target.click, so click must tell the views apart by v.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.tvAddress = Utils.findRequiredViewAsType(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.idNumberBack = Utils.findRequiredViewAsType(view, R.id.id_number_back, "field 'idNumberBack'", GridViewForScrollView.class);
        target.idNumberFront = Utils.findRequiredViewAsType(view, R.id.id_number_front, "field 'idNumberFront'", GridViewForScrollView.class);
        clickView = Utils.findRequiredView(view, R.id.btn_submit, "field 'btnSubmit' and method 'click'");
        target.btnSubmit = Utils.castView(clickView, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        btnSubmitview = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        clickView = Utils.findRequiredView(view, R.id.tv_switch, "field 'tvSwitch' and method 'click'");
        target.tvSwitch = Utils.castView(clickView, R.id.tv_switch, "field 'tvSwitch'", TextView.class);
        tvSwitchview = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.etDetailAddress = Utils.findRequiredViewAsType(view, R.id.et_detail_address, "field 'etDetailAddress'", EditText.class);
        target.layoutBottomBar = Utils.findRequiredViewAsType(view, R.id.layout_bottom_bar, "field 'layoutBottomBar'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubmitNormalDataActivity target = this.target;
        // A null target means unbind already ran, so a repeated call fails fast instead of
        // touching cleared listener fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first means any later call sees the cleared state at once.
        this.target = null;

        target.toolbar = null;
        target.appBar = null;
        target.tvCommit = null;
        target.tvExamine = null;
        target.tvPay = null;
        target.etName = null;
        target.etIdNumber = null;
        target.chooseAddress = null;
        target.tvAddress = null;
        target.idNumberBack = null;
        target.idNumberFront = null;
        target.btnSubmit = null;
        target.tvSwitch = null;
        target.etDetailAddress = null;
        target.layoutBottomBar = null;

        // Each anonymous listener holds the activity through the captured target, so removing it
        // stops the views from keeping the activity alive.
        chooseAddressview.setOnClickListener(null);
        chooseAddressview = null;
        btnSubmitview.setOnClickListener(null);
        btnSubmitview = null;
        tvSwitchview.setOnClickListener(null);
        tvSwitchview = null;
    }
}
