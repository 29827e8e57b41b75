/*
 * Connects SeePriceActivity to its layout: each annotated field is looked up by id under a root
 * view and assigned, and taps on layout_container are routed to the activity's click method. Each
 * lookup goes through Utils' required-view helpers, which fail at bind time if a view is missing
 * or has the wrong type. unbind reverses this by setting every field to null and removing the
 * click listener, and it may run only once.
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
import com.othershe.cornerlabelview.CornerLabelView;

public class SeePriceActivity_ViewBinding implements Unbinder {
  private SeePriceActivity target;

  private View layoutContainerView;

  @UiThread
  public SeePriceActivity_ViewBinding(SeePriceActivity target) {
    // Uses the window's decor view as the root, so views anywhere in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeePriceActivity_ViewBinding(final SeePriceActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", EasyRecyclerView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvCarname = Utils.findRequiredViewAsType(source, R.id.tv_carname, "field 'tvCarname'", TextView.class);
    target.tvCarinfors = Utils.findRequiredViewAsType(source, R.id.tv_carinfors, "field 'tvCarinfors'", TextView.class);
    target.tvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'tvDeposit'", TextView.class);
    target.clvLabel = Utils.findRequiredViewAsType(source, R.id.clv_label, "field 'clvLabel'", CornerLabelView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // A single lookup serves both the layoutContainer field and the click handler; the message
    // names both for error reports.
    View view = Utils.findRequiredView(source, R.id.layout_container, "field 'layoutContainer' and method 'click'");
    target.layoutContainer = Utils.castView(view, R.id.layout_container, "field 'layoutContainer'", LinearLayout.class);
    layoutContainerView = view;
    // The DebouncingOnClickListener in ButterKnife drops a second click that arrives before the
    // first has been handled, so rapid taps do not open the detail screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeePriceActivity target = this.target;
    // A second call throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appBar = null;
    target.mRecyclerView = null;
    target.ivCover = null;
    target.tvCarname = null;
    target.tvCarinfors = null;
    target.tvDeposit = null;
    target.clvLabel = null;
    target.tvTime = null;
    target.layoutContainer = null;
    target.tvMsg = null;

    // Removes the listener, which otherwise would still hold the activity through the anonymous
    // class, and then drops the view reference.
    layoutContainerView.setOnClickListener(null);
    layoutContainerView = null;
  }
}
