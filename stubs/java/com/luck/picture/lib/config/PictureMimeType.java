// Stand-in for PictureSelector's PictureMimeType (com.github.LuckSiege.PictureSelector 2.x), which
// no registry serves: the media type to pick and the file suffix of a photo taken.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static final String PNG = ".png";

    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }
}
