// Stand-in for com.fyj.erecord (unknown, no registry serves it): a recorded video, read through
// the short names the code uses.
package com.fyj.erecord.model;

public class VideoInfo {
    private final String url;
    private final String path;
    private final String title;

    public VideoInfo(String url, String path, String title) {
        this.url = url;
        this.path = path;
        this.title = title;
    }

    // the video's uri
    public String a() {
        return url;
    }

    // the video's file path
    public String b() {
        return path;
    }

    // the video's title (its file name)
    public String c() {
        return title;
    }
}
