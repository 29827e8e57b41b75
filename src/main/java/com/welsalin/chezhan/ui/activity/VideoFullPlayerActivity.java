/*
 * Plays the video named by the video_file extra full screen in a VideoView while keeping the
 * screen on, and finishes at once if that extra is empty or missing. Playback starts in
 * onPrepared, which also hides the loading spinner, and onError shows a toast. A media controller
 * is attached only on Android N and later.
 */
package com.welsalin.chezhan.ui.activity;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welsalin.chezhan.R;
import com.welsalin.chezhan.util.ToastUtils;

public class VideoFullPlayerActivity extends AppCompatActivity implements
    MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {

  private String videoFile;

  @BindView(R.id.loading)
  ProgressBar mProgressBar;

  @BindView(R.id.videoview) VideoView mVideoView;

  private Unbinder unbinder;
  private Context context;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // This window flag keeps the display awake while the activity is in the foreground.
    this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    setContentView(R.layout.activity_video_fullplayer);
    unbinder = ButterKnife.bind(this);
    context = this;

    videoFile = getIntent().getStringExtra("video_file");

    // TextUtils.isEmpty covers both null and an empty string, so a missing extra also closes the
    // screen.
    if(TextUtils.isEmpty(videoFile)) {
      finish();
    } else {
      final MediaController ctrl = new MediaController(this);
      try {
        // Below N no controller is attached, so playback has no on-screen controls.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
          ctrl.setKeepScreenOn(true);
          ctrl.setAnchorView(mVideoView);
          mVideoView.setMediaController(ctrl);
        }
        // Aligning to all four parent edges stretches the VideoView over its parent, which this
        // requires to be a RelativeLayout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mVideoView.setLayoutParams(params);
        mVideoView.setVideoURI(Uri.parse(videoFile));
        mVideoView.requestFocus();
        mVideoView.setOnPreparedListener(this);
        mVideoView.setOnErrorListener(this);
      } catch (Exception e) {
        ToastUtils.showShortToast("连接错误");
      }
    }
  }

  @Override public void onResume() {
    super.onResume();
  }

  @Override public void onPause() {
    super.onPause();
  }

  /**
   * unbind runs before super.onDestroy and may run only once.
   */
  @Override protected void onDestroy() {
    if(mVideoView != null) {
      mVideoView = null;
    }
    unbinder.unbind();
    super.onDestroy();
  }

  @Override public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
    ToastUtils.showShortToast( "视频URL获取错误，视频无法播放");
    // Returning false leaves the error unhandled, so VideoView goes on with its own default error
    // handling after the toast.
    return false;
  }

  /**
   * Playback waits until the media is prepared, and the spinner is hidden only at that point.
   */
  @Override public void onPrepared(MediaPlayer mediaPlayer) {
    mVideoView.start();
    mProgressBar.setVisibility(View.GONE);
  }
}
