/*
 * Binds the home screen's banner and four icon views to the HomeFragment passed in. The
 * constructor finds each required view by id, assigns it to the target's field, and attaches a
 * debouncing listener on each icon that calls target.click. unbind() is valid once per binding: it
 * nulls the target's fields and then removes the four listeners through the views it saved.
 */
package com.welsalin.chezhan.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsalin.chezhan.R;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(). A null value means the bindings were already
   * released.
   */
  private HomeFragment target;

  /**
   * Saved copies of the four icon views, needed only so that unbind() can detach their listeners.
   */
  private View ivHallView;

  private View ivEvaluationView;

  private View ivToolsView;

  private View ivOtherView;

  /**
   * Every id must be present in source. The quoted descriptions name the field and method in the
   * failure message if an id is missing.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // The banner only gets a field and no listener, because its clicks are handled by the
    // fragment's own banner listener.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.iv_hall, "field 'ivHall' and method 'click'");
    target.ivHall = Utils.castView(view, R.id.iv_hall, "field 'ivHall'", ImageView.class);
    ivHallView = view;
    // All four icons call the same target.click, which dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_evaluation, "field 'ivEvaluation' and method 'click'");
    target.ivEvaluation = Utils.castView(view, R.id.iv_evaluation, "field 'ivEvaluation'", ImageView.class);
    ivEvaluationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tools, "field 'ivTools' and method 'click'");
    target.ivTools = Utils.castView(view, R.id.iv_tools, "field 'ivTools'", ImageView.class);
    ivToolsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_other, "field 'ivOther' and method 'click'");
    target.ivOther = Utils.castView(view, R.id.iv_other, "field 'ivOther'", ImageView.class);
    ivOtherView = view;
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
    HomeFragment target = this.target;
    // A repeated unbind() stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.ivHall = null;
    target.ivEvaluation = null;
    target.ivTools = null;
    target.ivOther = null;

    // Detaching the listeners keeps the old views from calling click on the fragment after the
    // bindings are cleared.
    ivHallView.setOnClickListener(null);
    ivHallView = null;
    ivEvaluationView.setOnClickListener(null);
    ivEvaluationView = null;
    ivToolsView.setOnClickListener(null);
    ivToolsView = null;
    ivOtherView.setOnClickListener(null);
    ivOtherView = null;
  }
}
