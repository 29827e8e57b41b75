/*
 * Binds ToolViolationCarResultActivity's toolbar, app bar, list and plate text view from a root
 * view, and routes clicks on the retry view to the activity's retry method; unbind reverses both.
 * The one-argument constructor uses the activity's decor view as the root. Only the retry view is
 * kept, as it is the one view with a listener to detach.
 */
package com.welsalin.chezhan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsalin.chezhan.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class ToolViolationCarResultActivity_ViewBinding implements Unbinder {
  private ToolViolationCarResultActivity target;

  private View retryView;

  @UiThread
  public ToolViolationCarResultActivity_ViewBinding(ToolViolationCarResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToolViolationCarResultActivity_ViewBinding(final ToolViolationCarResultActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    // The list here has id mrecyclerview; each lookup fails with its description if the view is
    // absent.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mrecyclerview, "field 'mRecyclerView'", EasyRecyclerView.class);
    target.tvLicenseNo = Utils.findRequiredViewAsType(source, R.id.tv_license_no, "field 'tvLicenseNo'", TextView.class);
    // retry has no field, only a click handler, so only its view is stored.
    view = Utils.findRequiredView(source, R.id.retry, "method 'retry'");
    retryView = view;
    // The debouncing listener drops rapid repeat clicks before calling retry.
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
    ToolViolationCarResultActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and the listener breaks the references between the activity and its
    // views.
    target.toolbar = null;
    target.appBar = null;
    target.mRecyclerView = null;
    target.tvLicenseNo = null;

    retryView.setOnClickListener(null);
    retryView = null;
  }
}
