// Stand-in for com.fyj.erecord (unknown, no registry serves it): reads the recording the system's
// camera returned; a video from a content provider is copied into the app's cache to get a path.
package com.fyj.erecord;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.fyj.erecord.model.VideoInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import okio.BufferedSink;
import okio.Okio;

public final class b_2 {
    // set when c_2 starts a recording
    static Context context;

    private b_2() {
    }

    /** The recorded video, or null when there is none. */
    public static VideoInfo e(Intent data) {
        Uri uri = data != null ? data.getData() : null;
        if (uri == null) return null;
        if ("file".equals(uri.getScheme())) {
            return new VideoInfo(uri.toString(), uri.getPath(), uri.getLastPathSegment());
        }
        if (context == null) return null;
        File dir = new File(context.getCacheDir(), "erecord");
        File file = new File(dir, System.currentTimeMillis() + ".mp4");
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null || (!dir.isDirectory() && !dir.mkdirs())) return null;
            try (BufferedSink out = Okio.buffer(Okio.sink(file))) {
                out.writeAll(Okio.source(in));
            }
        } catch (IOException e) {
            return null;
        }
        return new VideoInfo(uri.toString(), file.getPath(), file.getName());
    }
}
