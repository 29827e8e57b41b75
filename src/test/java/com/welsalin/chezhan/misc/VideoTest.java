/*
 * Checks the video screens. On a car's details screen, tapping a video thumbnail opens the
 * full-screen player with the media URL built from the server base. The prepared and error
 * callbacks are fired by hand through the shadow VideoView. An empty video closes the player. The
 * sample player closes on a tap or an error.
 */
package com.welsalin.chezhan.misc;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.VideoView;

import com.welsalin.chezhan.AppHarness;
import com.welsalin.chezhan.R;
import com.welsalin.chezhan.ui.activity.CarDetailsActivity;
import com.welsalin.chezhan.ui.activity.VideoFullPlayerActivity;
import com.welsalin.chezhan.ui.activity.VideoPlayerActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowVideoView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideoTest extends AppHarness {

    @Test
    public void aCarsVideoPlaysFullScreen() {
        // Gives the first seeded car a video file so the details screen has a video row.
        db().getAsJsonArray("cars").get(0).getAsJsonObject()
                .addProperty("video_file", "car1.mp4");
        login("dealer01", "pass123");
        Activity details = launch(CarDetailsActivity.class, new Intent(app(), CarDetailsActivity.class)
                .putExtra("car_id", 1).putExtra("user_offer_status", 0).putExtra("offerenabled", 1).putExtra("history_flag", 0));
        // Laying out builds the video list's view holders, which the tap below needs.
        layout(details);
        ((RecyclerView) details.findViewById(R.id.rv_videos)).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.iv_image).performClick();
        Activity player = follow();
        assertEquals(VideoFullPlayerActivity.class, player.getClass());

        VideoView video = player.findViewById(R.id.videoview);
        ShadowVideoView shadow = shadowOf(video);
        // The file name is appended to the server base under /media.
        assertEquals(server.baseUrl() + "/media/car1.mp4", shadow.getVideoURIString());
        // Firing the prepared callback by hand starts playback and hides the loading view.
        shadow.getOnPreparedListener().onPrepared(new MediaPlayer());
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
        assertEquals(View.GONE, player.findViewById(R.id.loading).getVisibility());
        // An error does not close this player; it shows a toast.
        shadow.getOnErrorListener().onError(new MediaPlayer(), MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertEquals("视频URL获取错误，视频无法播放", toast());
    }

    @Test
    public void anEmptyVideoClosesThePlayer() {
        // An empty video_file extra makes the player finish as soon as it is created.
        assertTrue(launch(VideoFullPlayerActivity.class, new Intent(app(), VideoFullPlayerActivity.class)
                .putExtra("video_file", "")).isFinishing());
    }

    @Test
    public void thePlayerPlaysItsSampleAndATapOrAnErrorClosesIt() {
        Activity player = launch(VideoPlayerActivity.class);
        ShadowVideoView shadow = shadowOf((VideoView) player.findViewById(R.id.videoview));
        // With no extras the sample player plays a fixed path.
        assertEquals("http://media.example/uploads/pack_car/video_file/1644/1507627563698.mp4", shadow.getVideoPath());
        shadow.getOnPreparedListener().onPrepared(new MediaPlayer());
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
        assertEquals(View.GONE, player.findViewById(R.id.loading).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.play_status).getVisibility());
        assertFalse(player.isFinishing());
        click(player, R.id.videoview);
        // A tap on the video closes the player.
        assertTrue(player.isFinishing());

        Activity failed = launch(VideoPlayerActivity.class);
        // A fresh instance is used so the error is checked on a player that is not already
        // finishing.
        shadowOf((VideoView) failed.findViewById(R.id.videoview)).getOnErrorListener().onError(new MediaPlayer(), MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertTrue(failed.isFinishing());
    }
}
