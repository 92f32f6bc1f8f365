/*
 * Stand-in for GalleryFinal: how the picker's screens would show a photo (the app supplies it in
 * its CoreConfig).
 */
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Activity activity, String path, ImageView imageView, Drawable defaultDrawable, int width, int height);

    void clearMemoryCache();
}
