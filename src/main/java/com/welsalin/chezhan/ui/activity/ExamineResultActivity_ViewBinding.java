/*
 * Butter Knife binding for ExamineResultActivity. The constructor looks up the toolbar and OK
 * button, stores the toolbar in the activity and routes the button's clicks to its click method.
 * unbind reverses both and works only once.
 */
package com.welsalin.chezhan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsalin.chezhan.R;

public class ExamineResultActivity_ViewBinding implements Unbinder {
  private ExamineResultActivity target;

  private View viewBtnOk;

  @UiThread
  public ExamineResultActivity_ViewBinding(ExamineResultActivity target) {
    // Searches the whole window through the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamineResultActivity_ViewBinding(final ExamineResultActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // findRequiredView throws if btn_ok is missing from the layout, naming the click method in the
    // message.
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'click'");
    viewBtnOk = view;
    // The debouncing listener ignores a second click that arrives before it re-enables itself on
    // the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamineResultActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    // Removing the listener drops the view's reference to the activity held by the anonymous
    // listener.
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
  }
}
