/*
 * Connects ToolCarPriceActivity's annotated fields to the views in its layout and wires their
 * clicks. The submit button goes to click, and the model, year and province rows go to
 * onViewClicked, which tells them apart by view id. The root view is kept for each click target so
 * unbind can detach its listener after nulling the activity's fields.
 */
package com.welsalin.chezhan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsalin.chezhan.R;

public class ToolCarPriceActivity_ViewBinding implements Unbinder {
    private ToolCarPriceActivity target;

    private View viewBtnSubmit;
    private View viewTvCarmodel;
    private View viewTvCarYear;
    private View viewTvCarProvince;

    @UiThread
    public ToolCarPriceActivity_ViewBinding(ToolCarPriceActivity target) {
        // Uses the activity window's decor view as the root for all id lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ToolCarPriceActivity_ViewBinding(final ToolCarPriceActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The view is found once and then cast. The description string names both the field and
        // the method so a missing id reports both uses.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'click'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        viewBtnSubmit = view;
        // The debouncing listener filters rapid repeated clicks before forwarding them to the
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        // The three selection rows all forward to the same onViewClicked method.
        view = Utils.findRequiredView(source, R.id.tv_carmodel, "field 'tvCarmodel' and method 'onViewClicked'");
        target.tvCarmodel = Utils.castView(view, R.id.tv_carmodel, "field 'tvCarmodel'", TextView.class);
        viewTvCarmodel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_car_year, "field 'tvCarYear' and method 'onViewClicked'");
        target.tvCarYear = Utils.castView(view, R.id.tv_car_year, "field 'tvCarYear'", TextView.class);
        viewTvCarYear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_car_province, "field 'tvCarProvince' and method 'onViewClicked'");
        target.tvCarProvince = Utils.castView(view, R.id.tv_car_province, "field 'tvCarProvince'", TextView.class);
        viewTvCarProvince = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The mileage field is bound without a listener; its text is only read when validation
        // runs.
        target.edtCarLong = Utils.findRequiredViewAsType(source, R.id.edt_car_long, "field 'edtCarLong'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ToolCarPriceActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.btnSubmit = null;
        target.tvCarmodel = null;
        target.tvCarYear = null;
        target.tvCarProvince = null;
        target.edtCarLong = null;

        // Listeners are removed from the retained views so they no longer reach the activity
        // through target.
        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
        viewTvCarmodel.setOnClickListener(null);
        viewTvCarmodel = null;
        viewTvCarYear.setOnClickListener(null);
        viewTvCarYear = null;
        viewTvCarProvince.setOnClickListener(null);
        viewTvCarProvince = null;
    }
}
