/*
 * Binds ToolsActivity's toolbar and its four tool images from a root view. A click on any image
 * goes to the activity's single click method, which tells them apart by view id. Each image view
 * is also kept in its own field so unbind can remove its listener. unbind nulls the activity's
 * bound fields, detaches the four listeners and may run only once.
 */
package com.welsalin.chezhan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsalin.chezhan.R;

public class ToolsActivity_ViewBinding implements Unbinder {
  private ToolsActivity target;

  private View tool1View;

  private View tool2View;

  private View tool3View;

  private View tool4View;

  @UiThread
  public ToolsActivity_ViewBinding(ToolsActivity target) {
    // Uses the activity's decor view as the root, so the layout must already be in place or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToolsActivity_ViewBinding(final ToolsActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Each image goes through the same three steps: it is found as a required view, cast into the
    // activity field, and given a listener that calls click.
    view = Utils.findRequiredView(source, R.id.iv_tool1, "field 'ivTool1' and method 'click'");
    target.ivTool1 = Utils.castView(view, R.id.iv_tool1, "field 'ivTool1'", ImageView.class);
    tool1View = view;
    // The debouncing listener drops rapid repeat clicks, so one tap starts at most one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tool2, "field 'ivTool2' and method 'click'");
    target.ivTool2 = Utils.castView(view, R.id.iv_tool2, "field 'ivTool2'", ImageView.class);
    tool2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tool3, "field 'ivTool3' and method 'click'");
    target.ivTool3 = Utils.castView(view, R.id.iv_tool3, "field 'ivTool3'", ImageView.class);
    tool3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tool4, "field 'ivTool4' and method 'click'");
    target.ivTool4 = Utils.castView(view, R.id.iv_tool4, "field 'ivTool4'", ImageView.class);
    tool4View = view;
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
    ToolsActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding its views after teardown.
    target.toolbar = null;
    target.ivTool1 = null;
    target.ivTool2 = null;
    target.ivTool3 = null;
    target.ivTool4 = null;

    // Listeners are removed before the stored views are dropped, because afterwards the views can
    // no longer be reached from here.
    tool1View.setOnClickListener(null);
    tool1View = null;
    tool2View.setOnClickListener(null);
    tool2View = null;
    tool3View.setOnClickListener(null);
    tool3View = null;
    tool4View.setOnClickListener(null);
    tool4View = null;
  }
}
