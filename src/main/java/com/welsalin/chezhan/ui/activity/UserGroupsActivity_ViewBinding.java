/*
 * Connects UserGroupsActivity's toolbar and recyclerview fields, and its retry click handler, to
 * views found under a given root view, then clears them again in unbind. The one-argument
 * constructor uses the activity window's decor view as that root.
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

public class UserGroupsActivity_ViewBinding implements Unbinder {
  private UserGroupsActivity target;

  /**
   * Kept only so unbind can detach the click listener attached in the constructor.
   */
  private View retryView;

  @UiThread
  public UserGroupsActivity_ViewBinding(UserGroupsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserGroupsActivity_ViewBinding(final UserGroupsActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", EasyRecyclerView.class);
    // Every lookup is required, so a missing id throws an exception whose message names the quoted
    // field or method.
    view = Utils.findRequiredView(source, R.id.retry, "method 'retry'");
    retryView = view;
    // The debouncing listener drops rapid repeat clicks before they reach retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.retry(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserGroupsActivity target = this.target;
    // target doubles as the bound flag: a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mRecyclerView = null;

    retryView.setOnClickListener(null);
    retryView = null;
  }
}
