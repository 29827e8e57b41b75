// Stand-in for PictureSelector's PictureConfig (com.github.LuckSiege.PictureSelector 2.x), which
// no registry serves: the request code and selection modes the screens use.
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;
    public static final int CHOOSE_REQUEST = 188;

    private PictureConfig() {
    }
}
