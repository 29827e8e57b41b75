/*
 * Unbinder for NavigationBrandFragment: the constructor finds the RecyclerView and the header
 * TextView by id in the inflated layout and stores them in the fragment, and unbind nulls them.
 */
package com.welsalin.chezhan.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsalin.chezhan.R;

public class NavigationBrandFragment_ViewBinding implements Unbinder {
  private NavigationBrandFragment target;

  @UiThread
  public NavigationBrandFragment_ViewBinding(NavigationBrandFragment target, View source) {
    this.target = target;

    target.rvNavigation = Utils.findRequiredViewAsType(source, R.id.rvNavigation, "field 'rvNavigation'", RecyclerView.class);
    target.tvCurrent = Utils.findRequiredViewAsType(source, R.id.tvCurrent, "field 'tvCurrent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigationBrandFragment target = this.target;
    // The fragment calls unbind from onDestroyView; a second call on the same binding throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNavigation = null;
    target.tvCurrent = null;
  }
}
