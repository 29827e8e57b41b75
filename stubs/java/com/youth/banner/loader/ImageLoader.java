// Stand-in for Banner 1.4's ImageLoader (com.youth.banner:banner), which no registry serves: the
// app's subclass loads each banner picture into the ImageView the banner gives it.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
