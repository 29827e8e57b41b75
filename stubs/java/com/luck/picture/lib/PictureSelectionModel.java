// Stand-in for PictureSelector 2.x's PictureSelectionModel (com.github.LuckSiege.PictureSelector),
// which no registry serves: the settings of one selection, started by forResult. The system's
// picker draws its own grid, preview and animation, so imageSpanCount, previewImage, isZoomAnim
// change nothing here; the screens compress the pictures themselves afterwards (Luban), so
// compress does not either.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

public class PictureSelectionModel {
    final Activity activity;
    private final int mimeType;
    int maxSelectNum = 9;
    private int selectionMode = PictureConfig.MULTIPLE;
    private boolean camera;
    String imageFormat;

    PictureSelectionModel(Activity activity, int mimeType) {
        this.activity = activity;
        this.mimeType = mimeType;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel previewImage(boolean previewImage) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean camera) {
        this.camera = camera;
        return this;
    }

    public PictureSelectionModel imageFormat(String imageFormat) {
        this.imageFormat = imageFormat;
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        return this;
    }

    /** Opens the system's picker (with the camera beside it); the result comes to requestCode. */
    public void forResult(int requestCode) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType(mimeType == PictureMimeType.ofImage() ? "image/*" : "*/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectionMode == PictureConfig.MULTIPLE && maxSelectNum > 1);
        Intent chooser = Intent.createChooser(pick, null);
        if (camera) chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
        PictureSelector.current = this;
        activity.startActivityForResult(chooser, requestCode);
    }
}
