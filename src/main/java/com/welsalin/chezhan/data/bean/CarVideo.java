/*
 * Pairs a video id and file path with an optional cover Bitmap.
 */
package com.welsalin.chezhan.data.bean;

import android.graphics.Bitmap;

public class CarVideo {
    public int id;
    public String video_file;
    /**
     * 视频封面
     */
    public Bitmap cover;

    /**
     * 普通视频
     */
    public CarVideo(int id, String video_file) {
        // This constructor leaves cover null, so code reading cover must allow for that.
        this.id = id;
        this.video_file = video_file;
    }
    /**
     * 视频封面
     */
    public CarVideo(int id, String video_file,Bitmap cover) {
        this.id = id;
        this.video_file = video_file;
        this.cover = cover;
    }
}
