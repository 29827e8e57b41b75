package com.welsalin.chezhan.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.pddstudio.preferences.encrypted.EncryptedPreferences;

public class PermissionUtils {

    public static final int REQUEST_CODE = 100;

    /**
     * name is the short permission name, e.g. "CALL_PHONE" or "CAMERA". Asks for it only when it
     * is not granted yet; the caller goes on at once and does not wait for the answer.
     */
    public static void requestPermission(Activity activity, String name) {
        String permission = "android.permission." + name;
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, REQUEST_CODE);
        }
    }

    /**
     * Runs on resume. The share board sets wx_share = 1 before it hands over to WeChat; coming
     * back ends that share, so the flag is cleared again.
     */
    public static void check(EncryptedPreferences preferences) {
        if (preferences.getInt("wx_share", 0) == 1) {
            preferences.edit().putInt("wx_share", 0).apply();
        }
    }
}
