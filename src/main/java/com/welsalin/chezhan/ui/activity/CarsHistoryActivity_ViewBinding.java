/*
 * Wires the views of the car-history layout into the activity's fields, and routes clicks on the
 * model row, the city row and the retry view to the activity's click and retry methods. The
 * one-argument constructor binds against the window's decor view, and the two-argument constructor
 * does every lookup. Each lookup is required and fails if the view is missing or of the wrong
 * type. The three clickable views are also kept in private fields so that unbind can detach their
 * listeners. unbind may run once; a second call throws.
 */
package com.welsalin.chezhan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsalin.chezhan.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class CarsHistoryActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards is what marks the binding as cleared.
   */
  private CarsHistoryActivity target;

  /**
   * Kept only so unbind can remove the click listener from this row.
   */
  private View layoutModelView;

  private View layoutCityView;

  private View retryView;

  @UiThread
  public CarsHistoryActivity_ViewBinding(CarsHistoryActivity target) {
    // The decor view is the window's root, so any view in the activity's layout can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarsHistoryActivity_ViewBinding(final CarsHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    target.ivMark1 = Utils.findRequiredViewAsType(source, R.id.iv_mark1, "field 'ivMark1'", ImageView.class);
    // One lookup serves both the field and the click handler, so the view is found once and then
    // cast to its field type.
    view = Utils.findRequiredView(source, R.id.layout_model, "field 'layoutModel' and method 'click'");
    target.layoutModel = Utils.castView(view, R.id.layout_model, "field 'layoutModel'", LinearLayout.class);
    layoutModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both rows call the same target.click, so the activity has to tell them apart by the view
        // it is passed.
        target.click(v);
      }
    });
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.ivMark2 = Utils.findRequiredViewAsType(source, R.id.iv_mark2, "field 'ivMark2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_city, "field 'layoutCity' and method 'click'");
    target.layoutCity = Utils.castView(view, R.id.layout_city, "field 'layoutCity'", LinearLayout.class);
    layoutCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", EasyRecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    // The retry view gets only a click handler and no field on the activity.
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
    CarsHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call fails the check above.
    this.target = null;

    target.tvModel = null;
    target.ivMark1 = null;
    target.layoutModel = null;
    target.tvCity = null;
    target.ivMark2 = null;
    target.layoutCity = null;
    target.mRecyclerView = null;
    target.toolbar = null;
    target.appBar = null;

    // The anonymous listeners capture the activity, so removing them drops the views' references
    // to it.
    layoutModelView.setOnClickListener(null);
    layoutModelView = null;
    layoutCityView.setOnClickListener(null);
    layoutCityView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
