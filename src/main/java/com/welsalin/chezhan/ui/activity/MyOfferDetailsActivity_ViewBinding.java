/*
 * Connects MyOfferDetailsActivity to its layout. The constructor looks up six views by id, assigns
 * them to the activity's fields, and routes clicks on the retry view to retry(); unbind() reverses
 * all of this. findRequiredViewAsType and findRequiredView fail when a view is absent or of the
 * wrong type, so the layout must carry every one of these ids.
 */
package com.welsalin.chezhan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsalin.chezhan.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class MyOfferDetailsActivity_ViewBinding implements Unbinder {
  private MyOfferDetailsActivity target;

  private View viewRetry;

  @UiThread
  public MyOfferDetailsActivity_ViewBinding(MyOfferDetailsActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOfferDetailsActivity_ViewBinding(final MyOfferDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.tvStatusLabel = Utils.findRequiredViewAsType(source, R.id.tv_status_label, "field 'tvStatusLabel'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", EasyRecyclerView.class);
    target.tvHints = Utils.findRequiredViewAsType(source, R.id.tv_hints, "field 'tvHints'", TextView.class);
    target.nsvContainer = Utils.findRequiredViewAsType(source, R.id.nsv_container, "field 'nsvContainer'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.retry, "method 'retry'");
    viewRetry = view;
    // A debouncing listener drops a click that follows another too quickly, so rapid taps on retry
    // reach retry() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.retry(clicked);
      }
    });
  }

  /**
   * Runs only once: a second call finds target null and throws. Clearing the click listener leaves
   * the retry view with no reference back to the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyOfferDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appBar = null;
    target.tvStatusLabel = null;
    target.mRecyclerView = null;
    target.tvHints = null;
    target.nsvContainer = null;

    viewRetry.setOnClickListener(null);
    viewRetry = null;
  }
}
