// Stand-in for PictureSelector's LocalMedia (com.github.LuckSiege.PictureSelector 2.x), which no
// registry serves: one picked or shown picture, by its file path or URL. Nothing reads the
// duration, media type or picture type the screens pass, so only the path is kept.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;

    public LocalMedia(String path, long duration, int mimeType, String pictureType) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
