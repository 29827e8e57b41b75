/*
 * Binds an OrderFragment's order list with ButterKnife and sends clicks on the retry view to the
 * fragment's retry method. unbind clears the list field and removes the retry listener. The target
 * is nulled on the first call, so a second unbind throws IllegalStateException.
 */
package com.welsalin.chezhan.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsalin.chezhan.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  private View retryView;

  @UiThread
  public OrderFragment_ViewBinding(final OrderFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", EasyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.retry, "method 'retry'");
    // Kept only so unbind can detach the listener; the retry view is not stored as a fragment
    // field.
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retry(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    retryView.setOnClickListener(null);
    retryView = null;
  }
}
