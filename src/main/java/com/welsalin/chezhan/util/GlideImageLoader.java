/*
 * Adapts the banner library's image loader hook to the app's own ImageLoader, loading each path
 * into the banner's ImageView.
 */
package com.welsalin.chezhan.util;

import android.content.Context;
import android.widget.ImageView;

import com.welsalin.chezhan.ImageLoader;

public class GlideImageLoader extends com.youth.banner.loader.ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The application context is used so the load does not hold the caller's context.
        ImageLoader.with(context.getApplicationContext()).load(path).into(imageView);
    }
}
