/*
 * Binds the splash image view to SplashActivity's splashLoadingItem field, searching the window's
 * decor view when no root is given. unbind clears that field, and a second unbind throws
 * IllegalStateException.
 */
package com.welsalin.chezhan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsalin.chezhan.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // Fails with the quoted description if the layout lacks this id or the view is not an
    // ImageView.
    target.splashLoadingItem = Utils.findRequiredViewAsType(source, R.id.splash_loading_item, "field 'splashLoadingItem'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.splashLoadingItem = null;
  }
}
