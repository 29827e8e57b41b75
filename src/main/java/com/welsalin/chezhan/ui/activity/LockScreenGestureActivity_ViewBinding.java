/*
 * Butter Knife binding for LockScreenGestureActivity: the constructor fills the activity's message
 * text, pattern view and "forget lock" text from the given root view, and routes clicks on the
 * "forget lock" text to the activity's click method. unbind clears those fields and the click
 * listener, and may run only once per binding.
 */
package com.welsalin.chezhan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsalin.chezhan.R;
import com.welsalin.chezhan.view.widget.LockPatternView;

public class LockScreenGestureActivity_ViewBinding implements Unbinder {
  private LockScreenGestureActivity target;

  private View viewForgetLock;

  @UiThread
  public LockScreenGestureActivity_ViewBinding(LockScreenGestureActivity target) {
    // With no root given, the views are looked up in the window's decor view, so the activity's
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LockScreenGestureActivity_ViewBinding(final LockScreenGestureActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.lockPatternView = Utils.findRequiredViewAsType(source, R.id.lockPatternView, "field 'lockPatternView'", LockPatternView.class);
    // findRequiredView throws IllegalStateException, naming the field and method, when the layout
    // has no view with this id.
    view = Utils.findRequiredView(source, R.id.tv_forget_lock, "field 'tvForgetLock' and method 'click'");
    target.tvForgetLock = Utils.castView(view, R.id.tv_forget_lock, "field 'tvForgetLock'", TextView.class);
    viewForgetLock = view;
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
    LockScreenGestureActivity target = this.target;
    // A second unbind on the same binding fails here instead of dereferencing the cleared view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessage = null;
    target.lockPatternView = null;
    target.tvForgetLock = null;

    viewForgetLock.setOnClickListener(null);
    viewForgetLock = null;
  }
}
