// Stand-in for PictureSelector 2.x (com.github.LuckSiege.PictureSelector), which no registry
// serves: picks pictures through the system's picker (ACTION_GET_CONTENT, offering the camera
// beside it), hands them back as file paths, and previews a picture.
package com.luck.picture.lib;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okio.BufferedSink;
import okio.Okio;

public final class PictureSelector {
    // the selection last started; its result is read back through obtainMultipleResult
    static PictureSelectionModel current;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType);
    }

    /** Shows the picture at position: a local file in a dialog, a URL in the system's viewer. */
    public void externalPicturePreview(int position, List<LocalMedia> medias) {
        String path = medias.get(position).getPath();
        if (Uri.parse(path).getScheme() != null) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(path)));
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;
        ImageView imageView = new ImageView(activity);
        imageView.setImageBitmap(BitmapFactory.decodeFile(path, options));
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(imageView);
        imageView.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * The pictures the picker returned, as local file paths. A picture from a content provider is
     * copied into the cache; a photo the camera returns as a thumbnail is saved there.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> medias = new ArrayList<>();
        if (data == null) return medias;
        List<Uri> uris = new ArrayList<>();
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) uris.add(data.getClipData().getItemAt(i).getUri());
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        Context context = current != null ? current.activity.getApplicationContext() : null;
        int max = current != null ? current.maxSelectNum : Integer.MAX_VALUE;
        try {
            Bitmap photo = data.getExtras() != null ? (Bitmap) data.getExtras().get("data") : null;
            if (uris.isEmpty() && photo != null && context != null) {
                String format = current.imageFormat != null ? current.imageFormat : ".jpg";
                File file = cacheFile(context, format);
                try (OutputStream out = new FileOutputStream(file)) {
                    photo.compress(format.equals(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
                }
                medias.add(new LocalMedia(file.getPath(), 0, 1, "image/*"));
            }
            for (Uri uri : uris.subList(0, Math.min(max, uris.size()))) {
                medias.add(new LocalMedia(path(context, uri), 0, 1, "image/*"));
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the picked picture", e);
        }
        return medias;
    }

    private static String path(Context context, Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        if (!"content".equals(uri.getScheme()) || context == null) return uri.toString();
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
        File file = cacheFile(context, extension != null ? "." + extension : "");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             BufferedSink out = Okio.buffer(Okio.sink(file))) {
            out.writeAll(Okio.source(in));
        }
        return file.getPath();
    }

    private static File cacheFile(Context context, String suffix) {
        File dir = new File(context.getCacheDir(), "picture_selector");
        dir.mkdirs();
        return new File(dir, System.nanoTime() + suffix);
    }
}
