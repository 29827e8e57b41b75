/*
 * Connects the image, play icon and delete button of a CarVideosListAdapter.ViewHolder to views in
 * item_picture_grid. The constructor looks up each view by id with type checks. unbind nulls the
 * fields and the target so the holder no longer keeps its views.
 */
package com.welsalin.chezhan.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsalin.chezhan.R;

public class CarVideosListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CarVideosListAdapter.ViewHolder target;

  @UiThread
  public CarVideosListAdapter$ViewHolder_ViewBinding(CarVideosListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view type differs. iv_image and iv_play must
    // be ImageViews, and bt_del must be a Button.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.btnDel = Utils.findRequiredViewAsType(source, R.id.bt_del, "field 'btnDel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarVideosListAdapter.ViewHolder target = this.target;
    // target is nulled before the fields, and a repeated unbind fails with IllegalStateException
    // rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.ivPlay = null;
    target.btnDel = null;
  }
}
