/*
 * Binds the gesture screen's indicator, pattern view, toolbar, app bar, message text and
 * forgot-lock text into CreateGestureActivity, and routes clicks on the forgot-lock text to the
 * activity's click method. The decor-view constructor delegates to the view-based one. Every
 * lookup there is required and fails on a missing or mistyped view. unbind nulls the fields and
 * detaches the one listener, and throws if it is called a second time.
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
import com.welsalin.chezhan.view.widget.LockPatternIndicator;
import com.welsalin.chezhan.view.widget.LockPatternView;

public class CreateGestureActivity_ViewBinding implements Unbinder {
  private CreateGestureActivity target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View tvForgetLockView;

  @UiThread
  public CreateGestureActivity_ViewBinding(CreateGestureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateGestureActivity_ViewBinding(final CreateGestureActivity target, View source) {
    this.target = target;

    View view;
    target.lockPatternIndicator = Utils.findRequiredViewAsType(source, R.id.lockPatterIndicator, "field 'lockPatternIndicator'", LockPatternIndicator.class);
    target.lockPatternView = Utils.findRequiredViewAsType(source, R.id.lockPatternView, "field 'lockPatternView'", LockPatternView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    // One lookup provides both the field value and the view that receives the click handler.
    view = Utils.findRequiredView(source, R.id.tv_forget_lock, "field 'tvForgetLock' and method 'click'");
    target.tvForgetLock = Utils.castView(view, R.id.tv_forget_lock, "field 'tvForgetLock'", TextView.class);
    tvForgetLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateGestureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind hits the check above instead of touching the views
    // again.
    this.target = null;

    target.lockPatternIndicator = null;
    target.lockPatternView = null;
    target.toolbar = null;
    target.appBar = null;
    target.tvMessage = null;
    target.tvForgetLock = null;

    // The listener captures the activity, so detaching it drops the view's reference to the
    // activity.
    tvForgetLockView.setOnClickListener(null);
    tvForgetLockView = null;
  }
}
