/*
 * Static entry for image loading that returns Glide's request manager for the given context; the
 * private constructor blocks instantiation.
 */
package com.welsalin.chezhan;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * 图片加载: ImageLoader.with(context).load(..).placeholder(..).into(imageView)
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }
}
