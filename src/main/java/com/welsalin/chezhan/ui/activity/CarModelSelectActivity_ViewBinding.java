/*
 * Connects CarModelSelectActivity to its layout by finding the toolbar and recycler view under a
 * root view and storing them in the activity's fields. unbind clears both fields and the target,
 * and throws if called a second time.
 */
package com.welsalin.chezhan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsalin.chezhan.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class CarModelSelectActivity_ViewBinding implements Unbinder {
  private CarModelSelectActivity target;

  @UiThread
  public CarModelSelectActivity_ViewBinding(CarModelSelectActivity target) {
    // The one-argument form searches the activity's whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarModelSelectActivity_ViewBinding(CarModelSelectActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarModelSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mRecyclerView = null;
  }
}
