// Stand-in for small-video-record's MediaRecorderBase (com.mabeijianxi:small-video-record2), which
// no registry serves. The app records nothing through it; it reads only the size the recorder
// makes its (portrait) videos in, to size the player.
package mabeijianxi.camera;

public class MediaRecorderBase {
    public static int SMALL_VIDEO_HEIGHT = 480;
    public static int SMALL_VIDEO_WIDTH = 360;
}
