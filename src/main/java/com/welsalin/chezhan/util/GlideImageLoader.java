package com.welsalin.chezhan.util;

import android.content.Context;
import android.widget.ImageView;

import com.welsalin.chezhan.ImageLoader;

public class GlideImageLoader extends com.youth.banner.b.a_2 {
    @Override
    public void a(Context context, Object path, ImageView imageView) {
        // Loads path into imageView, handing the loader the application context rather than the
        // given one.
        ImageLoader.with(context.getApplicationContext()).d(path).a(imageView);
    }
}
