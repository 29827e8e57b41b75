/*
 * Binds WithDrawalHistoryActivity's toolbar, app bar and recycler fields and attaches its retry
 * click handler, then undoes all of this on unbind. ButterKnife.bind(this) in the activity locates
 * this class by name and returns it as the activity's Unbinder. The retry view is kept in a field
 * so its listener can be detached later.
 */
package com.welsalin.chezhan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsalin.chezhan.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class WithDrawalHistoryActivity_ViewBinding implements Unbinder {
  private WithDrawalHistoryActivity target;

  /**
   * Held only so that unbind can remove the click listener set in the constructor.
   */
  private View retryView;

  @UiThread
  public WithDrawalHistoryActivity_ViewBinding(WithDrawalHistoryActivity target) {
    // Uses the window's decor view as the root that all bound ids are searched under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawalHistoryActivity_ViewBinding(final WithDrawalHistoryActivity target,
      View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is missing or has a different view type,
    // so a layout without these views fails at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", EasyRecyclerView.class);
    // The retry view must exist; its description names the bound method for the exception message.
    view = Utils.findRequiredView(source, R.id.retry, "method 'retry'");
    retryView = view;
    // DebouncingOnClickListener drops rapid repeated clicks before forwarding one to the
    // activity's retry method.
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
    WithDrawalHistoryActivity target = this.target;
    // Nulling the target first makes a second unbind call throw rather than clear twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appBar = null;
    target.mRecyclerView = null;

    // The listener captures the activity, so removing it stops the retry view from holding on to
    // the activity after unbind.
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
