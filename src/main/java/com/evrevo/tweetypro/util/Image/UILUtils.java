package com.evrevo.tweetypro.util.Image;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Universal Image Loader helpers for avatars and other small images. ImageLoader must have been
 * initialised, which AppApplication does at start.
 */
public class UILUtils {
    /**
     * Every image is kept in the memory and disk caches, so lists scrolling back show it at once.
     * A reused row's view is cleared first, so it never shows the previous row's image.
     */
    private static final DisplayImageOptions OPTIONS = new DisplayImageOptions.Builder()
            .resetViewBeforeLoading(true)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    public static void displayProfileImagesUrl(ImageView imageView, String url) {
        ImageLoader.getInstance().displayImage(url, imageView, OPTIONS);
    }

    public static void displayCategoryImage(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView, OPTIONS);
    }

    /**
     * Loads the image on the calling thread, so it must not run on the main thread. Returns null
     * when the image cannot be loaded.
     */
    public static Bitmap getBitmapCategoryImage(String url) {
        return ImageLoader.getInstance().loadImageSync(url, OPTIONS);
    }
}
