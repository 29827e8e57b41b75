// Stand-in for a class of small-video-record (com.mabeijianxi:small-video-record2), which no
// registry serves, known only by its short name j. UpdateUtils reads b() + ".fileProvider" as the
// app's FileProvider authority, so b() is the app's package name: the name of its process.
package mabeijianxi.camera;

import android.app.Application;

public final class j {
    private j() {
    }

    public static String b() {
        return Application.getProcessName();
    }
}
