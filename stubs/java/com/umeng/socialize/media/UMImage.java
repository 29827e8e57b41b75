// Stand-in for the Umeng share SDK 6.x (com.umeng.socialize), a service no registry serves and
// that needs a Umeng key and the WeChat app: a picture to share, by URL or drawable resource.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    final String url;
    final int resId;

    public UMImage(Context context, String url) {
        this.url = url;
        this.resId = 0;
    }

    public UMImage(Context context, int resId) {
        this.url = null;
        this.resId = resId;
    }
}
