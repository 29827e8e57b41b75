/*
 * Binds SettingActivity's views. It looks up the toolbar, version text, update row and exit button
 * under a root view, stores them in the activity's fields and sends taps on the row and the button
 * to the activity's click method. unbind reverses this by clearing those fields and both click
 * listeners, and may run only once.
 */
package com.welsalin.chezhan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsalin.chezhan.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View layoutMineUpdateView;

  private View btnExitView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // With no root view given, the activity window's decor view is searched, so any view in the
    // activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    // Required lookups fail with the quoted description if the id is missing, naming the field and
    // the method affected.
    view = Utils.findRequiredView(source, R.id.layout_mine_update, "field 'layoutMineUpdate' and method 'click'");
    target.layoutMineUpdate = Utils.castView(view, R.id.layout_mine_update, "field 'layoutMineUpdate'", LinearLayout.class);
    layoutMineUpdateView = view;
    // The debouncing listener collapses rapid repeated taps into one click call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'btnExit' and method 'click'");
    target.btnExit = Utils.castView(view, R.id.btn_exit, "field 'btnExit'", Button.class);
    btnExitView = view;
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
    SettingActivity target = this.target;
    // A second unbind throws, because the target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvVersion = null;
    target.layoutMineUpdate = null;
    target.btnExit = null;

    layoutMineUpdateView.setOnClickListener(null);
    layoutMineUpdateView = null;
    btnExitView.setOnClickListener(null);
    btnExitView = null;
  }
}
