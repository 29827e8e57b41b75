// Stand-in for small-video-record's DeviceUtils (com.mabeijianxi:small-video-record2), which no
// registry serves: the API-level check the player uses.
package mabeijianxi.camera.util;

import android.os.Build;

public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static boolean hasJellyBean() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }
}
