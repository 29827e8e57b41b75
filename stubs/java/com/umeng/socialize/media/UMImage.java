// Stand-in for the Umeng share SDK 6.x (com.umeng.socialize), a service no registry serves and
// that needs a Umeng key and the WeChat app: a picture to share, by URL or drawable resource. The
// system's share sheet gets the page as text (UMWeb.toText), so the picture is not kept.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, int resId) {
    }
}
