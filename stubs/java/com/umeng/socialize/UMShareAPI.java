// Stand-in for the Umeng share SDK 6.x (com.umeng.socialize), a service no registry serves and
// that needs a Umeng key and the WeChat app: keeps the share board that is open, so that release()
// can close it when its screen goes.
package com.umeng.socialize;

import android.app.Dialog;
import android.content.Context;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    Dialog shareBoard;

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void release() {
        if (shareBoard != null && shareBoard.isShowing()) shareBoard.dismiss();
        shareBoard = null;
    }
}
