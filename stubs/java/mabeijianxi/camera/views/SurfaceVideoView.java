// Stand-in for small-video-record's SurfaceVideoView (com.mabeijianxi:small-video-record2), which
// no registry serves: the framework's VideoView, plus volume control and a play-state listener.
package mabeijianxi.camera.views;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.VideoView;

public class SurfaceVideoView extends VideoView {
    private MediaPlayer mediaPlayer;
    private String path;
    private boolean released;
    private OnPlayStateListener onPlayStateListener;

    public interface OnPlayStateListener {
        void onStateChanged(boolean isPlaying);
    }

    public SurfaceVideoView(Context context) {
        super(context);
    }

    public SurfaceVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SurfaceVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The music stream's volume, from 0 to 1. */
    public static float getSystemVolume(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return max == 0 ? 0 : audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / (float) max;
    }

    public void setOnPlayStateListener(OnPlayStateListener listener) {
        onPlayStateListener = listener;
    }

    @Override
    public void setOnPreparedListener(final MediaPlayer.OnPreparedListener listener) {
        super.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer = mp;
                if (listener != null) listener.onPrepared(mp);
            }
        });
    }

    @Override
    public void setVideoPath(String path) {
        this.path = path;
        released = false;
        super.setVideoPath(path);
    }

    public void setVolume(float volume) {
        if (mediaPlayer != null) mediaPlayer.setVolume(volume, volume);
    }

    /** Turns the music stream up or down for the volume keys, and plays at the new volume. */
    public void dispatchKeyEvent(Context context, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            int direction = event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER;
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, direction, AudioManager.FLAG_SHOW_UI);
            setVolume(getSystemVolume(context));
        }
    }

    @Override
    public void start() {
        super.start();
        if (onPlayStateListener != null) onPlayStateListener.onStateChanged(true);
    }

    @Override
    public void pause() {
        super.pause();
        if (onPlayStateListener != null) onPlayStateListener.onStateChanged(false);
    }

    public boolean isRelease() {
        return released;
    }

    /** Opens the video again from the start and plays it. */
    public void reOpen() {
        setVideoPath(path);
        start();
    }

    public void release() {
        stopPlayback();
        mediaPlayer = null;
        released = true;
        if (onPlayStateListener != null) onPlayStateListener.onStateChanged(false);
    }
}
