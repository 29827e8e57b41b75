/*
 * Assigns VideoFullPlayerActivity's videoview and loading fields from a root view, by default the
 * window's decor view, and nulls them in unbind. Both lookups are required and type-checked, so a
 * layout that lacks either id, or uses another widget type for it, throws at bind time.
 */
package com.welsalin.chezhan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsalin.chezhan.R;

public class VideoFullPlayerActivity_ViewBinding implements Unbinder {
  private VideoFullPlayerActivity target;

  @UiThread
  public VideoFullPlayerActivity_ViewBinding(VideoFullPlayerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoFullPlayerActivity_ViewBinding(VideoFullPlayerActivity target, View source) {
    this.target = target;

    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.videoview, "field 'mVideoView'", VideoView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFullPlayerActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
    target.mProgressBar = null;
  }
}
