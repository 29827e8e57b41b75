/*
 * Plays one fixed video at full screen width and loops it until the user taps to close. onCreate
 * sizes the video view to the recorder's aspect ratio, registers this activity for every player
 * callback and sets the path. onPrepared then starts playback and hides the loading view, and
 * onCompletion reopens the source so that prepare and start run again. The resumePlayback flag is
 * shared between onPause and onResume so that only playback which onPause interrupted is
 * continued. A player error, or a tap on the root or the video view, finishes the activity.
 */
package com.welsalin.chezhan.ui.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.welsalin.chezhan.R;

import mabeijianxi.camera.views.SurfaceVideoView;

public class VideoPlayerActivity extends AppCompatActivity
        implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, View.OnClickListener, SurfaceVideoView.OnPlayStateListener {
    private String videoUrl;
    private SurfaceVideoView videoView;
    private View playStatusView;
    private View loadingView;
    private boolean resumePlayback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display from sleeping while this window is shown, since watching a video
        // involves no touch input.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        videoUrl = "http://media.example/uploads/pack_car/video_file/1644/1507627563698.mp4";

        setContentView(R.layout.activity_video_player);
        videoView = findViewById(R.id.videoview);
        int screenWidth = getScreenWidth(this);
        // 按视频宽高比计算播放区域高度
        double videoHeight = screenWidth / (mabeijianxi.camera.MediaRecorderBase.SMALL_VIDEO_WIDTH / (mabeijianxi.camera.MediaRecorderBase.SMALL_VIDEO_HEIGHT * 1f));
        // The cast drops the fraction. requestLayout is needed because editing the params object
        // alone does not trigger a new layout pass.
        videoView.getLayoutParams().height = (int) videoHeight;
        videoView.requestLayout();
        playStatusView = findViewById(R.id.play_status);
        loadingView = findViewById(R.id.loading);
        // Listeners are registered before setVideoPath so that the prepare and info callbacks for
        // this source are not missed.
        videoView.setOnPreparedListener(this);
        videoView.setOnPlayStateListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnClickListener(this);
        videoView.setOnInfoListener(this);
        videoView.setOnCompletionListener(this);
        findViewById(R.id.root).setOnClickListener(this);
        videoView.setVideoPath(videoUrl);
    }

    public int getScreenWidth(Activity activity) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 恢复在onPause中中断的播放
        if (videoView != null && resumePlayback) {
            this.resumePlayback = false;
            if (videoView.isRelease()) {
                videoView.reOpen();
            } else {
                videoView.start();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The flag is set only when the video was actually playing, so a video that had already
        // stopped is not restarted on resume.
        if (videoView != null && videoView.isPlaying()) {
            resumePlayback = true;
            videoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // onResume and onPause both check for null, so clearing the field keeps them away from the
        // released view.
        if (videoView != null) {
            videoView.release();
            videoView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Playback volume is matched to the current system volume before the first frame plays.
        videoView.setVolume(SurfaceVideoView.getSystemVolume(this));
        videoView.start();
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Volume keys are forwarded to the video view and then still passed to super, so the
        // system's own volume handling also runs.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                videoView.dispatchKeyEvent(this, event);
                break;
            default:
                break;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onStateChanged(boolean playing) {
        // The play-status indicator is visible exactly when playback is not running.
        playStatusView.setVisibility(playing ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        isFinishing();
        finish();
        // With MediaPlayer, returning false from onError makes the player call onCompletion next.
        // That call then sees isFinishing() as true after finish() and does not reopen.
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.root:
            case R.id.videoview:
                finish();
                break;
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Reopening on completion gives the endless loop. The isFinishing guard stops a restart
        // once the activity is closing, for example after onError.
        if (!isFinishing()) {
            videoView.reOpen();
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        switch (what) {
            //标识视频渲染开始
            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                if (mabeijianxi.camera.util.DeviceUtils.hasJellyBean()) {
                    // The background is cleared on the first rendered frame so the video shows
                    // through. hasJellyBean picks setBackground on API 16 and later, and the older
                    // setBackgroundDrawable otherwise.
                    videoView.setBackground(null);
                } else {
                    videoView.setBackgroundDrawable(null);
                }
                break;
            //主动缓冲
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                if (!isFinishing()) {
                    // While the player buffers, playback is paused, and it is restarted when
                    // buffering ends. Both steps are skipped when the activity is finishing.
                    videoView.pause();
                }
                break;
            //主动缓冲完毕
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                if (!isFinishing()) {
                    videoView.start();
                }
                break;
        }
        // Returning false reports that the info event was not consumed.
        return false;
    }

}
