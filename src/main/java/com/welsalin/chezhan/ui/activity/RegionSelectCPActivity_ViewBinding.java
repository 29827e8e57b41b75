/*
 * Binds the activity's annotated view fields by looking up each id in a root view, and sets them
 * back to null on unbind. The one-argument constructor uses the window's decor view as that root.
 * ButterKnife.bind in onCreate creates this binding, and the activity keeps the returned Unbinder.
 */
package com.welsalin.chezhan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsalin.chezhan.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;

public class RegionSelectCPActivity_ViewBinding implements Unbinder {
  private RegionSelectCPActivity target;

  @UiThread
  public RegionSelectCPActivity_ViewBinding(RegionSelectCPActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegionSelectCPActivity_ViewBinding(RegionSelectCPActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another type, so
    // the layout must contain all six views.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", EasyRecyclerView.class);
    target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'mIndexBar'", IndexBar.class);
    target.mTvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'mTvSideBarHint'", TextView.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawer'", DrawerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegionSelectCPActivity target = this.target;
    // A second unbind throws; target is cleared before the fields so the binding keeps no
    // reference to the activity afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appBar = null;
    target.mRecyclerView = null;
    target.mIndexBar = null;
    target.mTvSideBarHint = null;
    target.drawer = null;
  }
}
