/*
 * Assigns every view field of UserRatingDetailActivity from a given root view and sends clicks on
 * the retry view to its retry method; unbind undoes both. The one-argument constructor uses the
 * activity window's decor view as the root, so it works only after the content view is set. Every
 * lookup is required, so a layout lacking any of these ids fails at bind time with an exception
 * naming the field. unbind clears target first, which makes a second call throw, then nulls each
 * field and detaches the click listener.
 */
package com.welsalin.chezhan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsalin.chezhan.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class UserRatingDetailActivity_ViewBinding implements Unbinder {
  private UserRatingDetailActivity target;

  /**
   * Held only so unbind can remove the click listener set in the constructor.
   */
  private View retryView;

  @UiThread
  public UserRatingDetailActivity_ViewBinding(UserRatingDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserRatingDetailActivity_ViewBinding(final UserRatingDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also checks the view's class, so an id that belongs to a different
    // widget type throws instead of being assigned.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.tvTotalRating = Utils.findRequiredViewAsType(source, R.id.tv_total_rating, "field 'tvTotalRating'", TextView.class);
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'textView1'", TextView.class);
    target.rating1 = Utils.findRequiredViewAsType(source, R.id.rating1, "field 'rating1'", RatingBar.class);
    target.tvRating1 = Utils.findRequiredViewAsType(source, R.id.tv_rating1, "field 'tvRating1'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.rating2 = Utils.findRequiredViewAsType(source, R.id.rating2, "field 'rating2'", RatingBar.class);
    target.tvRating2 = Utils.findRequiredViewAsType(source, R.id.tv_rating2, "field 'tvRating2'", TextView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    target.rating3 = Utils.findRequiredViewAsType(source, R.id.rating3, "field 'rating3'", RatingBar.class);
    target.tvRating3 = Utils.findRequiredViewAsType(source, R.id.tv_rating3, "field 'tvRating3'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", EasyRecyclerView.class);
    target.tvContainer = Utils.findRequiredViewAsType(source, R.id.tv_container, "field 'tvContainer'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.nsvContainer = Utils.findRequiredViewAsType(source, R.id.nsv_container, "field 'nsvContainer'", NestedScrollView.class);
    // retry has no field. The view is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.retry, "method 'retry'");
    retryView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap reaches retry
    // only once.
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
    UserRatingDetailActivity target = this.target;
    // target serves as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null, so any code that touches them after
    // onDestroy sees null.
    target.toolbar = null;
    target.appBar = null;
    target.tvTotalRating = null;
    target.textView1 = null;
    target.rating1 = null;
    target.tvRating1 = null;
    target.textView2 = null;
    target.rating2 = null;
    target.tvRating2 = null;
    target.textView3 = null;
    target.rating3 = null;
    target.tvRating3 = null;
    target.mRecyclerView = null;
    target.tvContainer = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.nsvContainer = null;

    // Removing the listener stops a later click from calling retry on the unbound activity.
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
