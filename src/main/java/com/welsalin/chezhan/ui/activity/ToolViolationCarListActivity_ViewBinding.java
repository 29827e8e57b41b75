/*
 * Connects ToolViolationCarListActivity's annotated fields to views found under a root view and
 * routes clicks on btn_yes and retry to the activity's handlers; unbind undoes both. The
 * one-argument constructor uses the activity's decor view as the root. The two clicked views are
 * kept so unbind can detach their listeners.
 */
package com.welsalin.chezhan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsalin.chezhan.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class ToolViolationCarListActivity_ViewBinding implements Unbinder {
  private ToolViolationCarListActivity target;

  private View btnYesView;

  private View retryView;

  @UiThread
  public ToolViolationCarListActivity_ViewBinding(ToolViolationCarListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToolViolationCarListActivity_ViewBinding(final ToolViolationCarListActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    // btn_yes is looked up once and serves as both the bound field and the click source; the
    // description string appears in the failure message if the view is absent from the layout.
    view = Utils.findRequiredView(source, R.id.btn_yes, "field 'btnYes' and method 'onViewClicked'");
    target.btnYes = Utils.castView(view, R.id.btn_yes, "field 'btnYes'", Button.class);
    btnYesView = view;
    // The debouncing listener drops rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", EasyRecyclerView.class);
    // retry has no field, only a click handler, so only its view is stored.
    view = Utils.findRequiredView(source, R.id.retry, "method 'retry'");
    retryView = view;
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
    ToolViolationCarListActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and listeners breaks the references between the activity and its views
    // after teardown.
    target.toolbar = null;
    target.appBar = null;
    target.btnYes = null;
    target.mRecyclerView = null;

    btnYesView.setOnClickListener(null);
    btnYesView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
