/*
 * Finds each of the five TextViews of a UserRatingViewHolder row by id and stores it in the
 * holder's field; unbind() sets them back to null. ButterKnife.bind in the holder's constructor
 * sets this up.
 */
package com.welsalin.chezhan.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsalin.chezhan.R;

public class UserRatingViewHolder_ViewBinding implements Unbinder {
  private UserRatingViewHolder target;

  @UiThread
  public UserRatingViewHolder_ViewBinding(UserRatingViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws when the layout lacks the id or the view is not a TextView, so a
    // mismatch shows at bind time.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvScores = Utils.findRequiredViewAsType(source, R.id.tv_scores, "field 'tvScores'", TextView.class);
    target.tvScorecomp = Utils.findRequiredViewAsType(source, R.id.tv_scorecomp, "field 'tvScorecomp'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserRatingViewHolder target = this.target;
    // Unbinding twice throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding keeps no reference to the holder.
    this.target = null;

    target.tvName = null;
    target.tvDate = null;
    target.tvScores = null;
    target.tvScorecomp = null;
    target.tvComment = null;
  }
}
