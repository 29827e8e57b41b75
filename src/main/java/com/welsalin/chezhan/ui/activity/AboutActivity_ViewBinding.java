/*
 * Wires AboutActivity's fields. The constructor looks up three required views by id in a source
 * view and reads three strings from that view's context resources. unbind nulls the view fields
 * and the stored target, so a second unbind fails.
 */
package com.welsalin.chezhan.ui.activity;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsalin.chezhan.R;

public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity target;

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target) {
        // With no source view given, the activity window's decor view is searched, so the
        // activity's content must already be in place.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws, naming the quoted field, if the id is missing or the view
        // has another type.
        target.tvTitle = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.toolbar = (Toolbar)Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appBar = (AppBarLayout)Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
        Resources res = source.getContext().getResources();
        target.appEmail = res.getString(R.string.app_email);
        target.appName = res.getString(R.string.app_name);
        target.appCopyrihts = res.getString(R.string.copyrights);
    }

    @CallSuper
    public void unbind() {
        AboutActivity target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The target is cleared before the fields, so a repeat call hits the null check and
            // throws; the three string fields are left as they are.
            this.target = null;
            target.tvTitle = null;
            target.toolbar = null;
            target.appBar = null;
        }
    }
}
