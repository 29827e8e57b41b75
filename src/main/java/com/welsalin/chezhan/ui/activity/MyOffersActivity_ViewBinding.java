/*
 * Binds the toolbar and list of MyOffersActivity by id and routes retry clicks to retry();
 * unbind() clears them. The required lookups fail when an id is missing, so the activity's layout
 * must contain toolbar, recyclerview and retry.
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

public class MyOffersActivity_ViewBinding implements Unbinder {
  private MyOffersActivity target;

  private View viewRetry;

  @UiThread
  public MyOffersActivity_ViewBinding(MyOffersActivity target) {
    // Roots the lookup at the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOffersActivity_ViewBinding(final MyOffersActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", EasyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.retry, "method 'retry'");
    viewRetry = view;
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
    MyOffersActivity target = this.target;
    // A second call throws. After the first, the activity's bound fields are null and the retry
    // view keeps no listener.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mRecyclerView = null;

    viewRetry.setOnClickListener(null);
    viewRetry = null;
  }
}
