/*
 * Binds the views of the hall screen's layout to the HallFragment passed in and sends clicks to
 * that fragment. The constructor looks up each required view by id, stores it in the target's
 * field, and attaches debouncing click listeners. The model layout, city layout and fab call
 * target.click, and the retry view calls target.retry. unbind() must run once, after the
 * constructor. It nulls the target's view fields and removes every listener it attached.
 */
package com.welsalin.chezhan.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsalin.chezhan.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class HallFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). unbind() sets it to null, which is how a second
   * unbind() call is detected.
   */
  private HallFragment target;

  /**
   * These View fields keep the clickable views so that unbind() can remove their listeners. Three
   * of them are the same objects stored in the target's fields.
   */
  private View layoutModelView;

  private View layoutCityView;

  private View fabView;

  private View retryView;

  /**
   * Every id looked up here must exist in source. The quoted description is the text used in the
   * lookup's failure message.
   */
  @UiThread
  public HallFragment_ViewBinding(final HallFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", EasyRecyclerView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    target.ivMark1 = Utils.findRequiredViewAsType(source, R.id.iv_mark1, "field 'ivMark1'", ImageView.class);
    // layout_model is found once as a plain View and reused for both the field cast and the
    // listener, so the two refer to the same object.
    view = Utils.findRequiredView(source, R.id.layout_model, "field 'layoutModel' and method 'click'");
    target.layoutModel = Utils.castView(view, R.id.layout_model, "field 'layoutModel'", LinearLayout.class);
    layoutModelView = view;
    // The model layout, city layout and fab all forward to the same target.click, so that method
    // must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.ivMark2 = Utils.findRequiredViewAsType(source, R.id.iv_mark2, "field 'ivMark2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_city, "field 'layoutCity' and method 'click'");
    target.layoutCity = Utils.castView(view, R.id.layout_city, "field 'layoutCity'", LinearLayout.class);
    layoutCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'click'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", ImageView.class);
    fabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // retry is bound only to a method, so the target has no field for it and unbind() only clears
    // its listener.
    view = Utils.findRequiredView(source, R.id.retry, "method 'retry'");
    retryView = view;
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
    HallFragment target = this.target;
    // Calling unbind() a second time fails here instead of touching the already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tvModel = null;
    target.ivMark1 = null;
    target.layoutModel = null;
    target.tvCity = null;
    target.ivMark2 = null;
    target.layoutCity = null;
    target.fab = null;

    // Listeners are removed from the stored views, so the views no longer call into the fragment
    // after unbinding.
    layoutModelView.setOnClickListener(null);
    layoutModelView = null;
    layoutCityView.setOnClickListener(null);
    layoutCityView = null;
    fabView.setOnClickListener(null);
    fabView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
