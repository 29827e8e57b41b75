/*
 * Connects the delete and cover ImageViews of a CarPicturesEditListAdapter.ViewHolder to views in
 * its item layout. The constructor fills ivDelete and ivCover from the source view by id. unbind
 * nulls both fields and drops the target, so bindings can be released once.
 */
package com.welsalin.chezhan.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsalin.chezhan.R;

public class CarPicturesEditListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CarPicturesEditListAdapter.ViewHolder target;

  @UiThread
  public CarPicturesEditListAdapter$ViewHolder_ViewBinding(CarPicturesEditListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not an ImageView, so the layout must
    // contain both iv_delete and iv_cover.
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarPicturesEditListAdapter.ViewHolder target = this.target;
    // target is cleared before the fields are nulled, and a repeated unbind throws
    // IllegalStateException rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDelete = null;
    target.ivCover = null;
  }
}
