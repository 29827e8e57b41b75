/*
 * Finds ToolMaintainHistoryActivity's toolbar and list views and routes clicks on the retry view
 * to retry(). unbind() reverses all of it and may run only once.
 */
package com.welsalin.chezhan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsalin.chezhan.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class ToolMaintainHistoryActivity_ViewBinding implements Unbinder {
  private ToolMaintainHistoryActivity target;

  private View retryView;

  @UiThread
  public ToolMaintainHistoryActivity_ViewBinding(ToolMaintainHistoryActivity target) {
    // With no root given, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToolMaintainHistoryActivity_ViewBinding(final ToolMaintainHistoryActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and its
    // message names the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", EasyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.retry, "method 'retry'");
    retryView = view;
    // The listener is a debouncing one, so rapid repeat clicks on retry are filtered before they
    // reach target.retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.retry(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ToolMaintainHistoryActivity target = this.target;
    // A second unbind is rejected. The target reference is cleared first so the activity is no
    // longer held.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mRecyclerView = null;

    retryView.setOnClickListener(null);
    retryView = null;
  }
}
