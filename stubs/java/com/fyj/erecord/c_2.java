// Stand-in for com.fyj.erecord, an unknown video-recording library that no registry serves; its
// classes keep the short names the code knows them by. c_2 is the recorder and its builder: it
// records through the system's camera (MediaStore.ACTION_VIDEO_CAPTURE), whose result comes back
// to the activity with request code 5 and is read by b_2.e(Intent).
package com.fyj.erecord;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

public class c_2 {
    public static final int REQUEST_CODE = 5;

    // speed of the recorder's own encoder; the system camera encodes as it likes
    public enum a_2 {
        fast
    }

    private int maxDurationMillis;
    private int maxSizeMegabytes;
    private boolean highQuality;

    private c_2() {
    }

    /** A new recorder to set up. */
    public static c_2 a() {
        return new c_2();
    }

    /** The longest recording, in milliseconds. */
    public c_2 a(int maxDurationMillis) {
        this.maxDurationMillis = maxDurationMillis;
        return this;
    }

    /** The largest recording, in megabytes. */
    public c_2 b(int maxSizeMegabytes) {
        this.maxSizeMegabytes = maxSizeMegabytes;
        return this;
    }

    /** Whether to record in high quality. */
    public c_2 a(boolean highQuality) {
        this.highQuality = highQuality;
        return this;
    }

    public c_2 a(a_2 speed) {
        return this;
    }

    /** Checks the settings: a duration and a size must be given. */
    public c_2 c() throws com.fyj.erecord.a.c_2, com.fyj.erecord.a.b_2 {
        if (maxDurationMillis <= 0) throw new com.fyj.erecord.a.c_2("no recording duration set");
        if (maxSizeMegabytes <= 0) throw new com.fyj.erecord.a.b_2("no recording size set");
        return this;
    }

    /** Starts recording; the result comes to the activity's onActivityResult with REQUEST_CODE. */
    public void a(Activity activity) {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, maxDurationMillis / 1000);
        intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, maxSizeMegabytes * 1024L * 1024L);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, highQuality ? 1 : 0);
        b_2.context = activity.getApplicationContext();
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
