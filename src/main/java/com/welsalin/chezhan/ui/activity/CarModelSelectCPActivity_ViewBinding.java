/*
 * Binds the five annotated views of CarModelSelectCPActivity by id and clears them again. The
 * one-argument constructor looks them up in the activity's window decor view; the two-argument one
 * accepts any root view. Each lookup goes through Utils.findRequiredViewAsType, which fails when a
 * view is absent or has the wrong type. unbind nulls every bound field and then drops its own
 * target reference.
 */
package com.welsalin.chezhan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsalin.chezhan.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;

public class CarModelSelectCPActivity_ViewBinding implements Unbinder {
    private CarModelSelectCPActivity target;

    @UiThread
    public CarModelSelectCPActivity_ViewBinding(CarModelSelectCPActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CarModelSelectCPActivity_ViewBinding(CarModelSelectCPActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", EasyRecyclerView.class);
        target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'mIndexBar'", IndexBar.class);
        target.mTvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'mTvSideBarHint'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CarModelSelectCPActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.appBar = null;
        target.mRecyclerView = null;
        target.mIndexBar = null;
        target.mTvSideBarHint = null;
    }
}
