package com.evrevo.tweetypro.util.glide;

import android.widget.ImageView;

import java.io.File;

/**
 * Glide helpers that load an image into a view, following the lifecycle of the view's screen.
 */
public class GlideUtil {
    public static void displayImage(ImageView imageView, String url) {
        GlideApp.with(imageView.getContext()).load(url).into(imageView);
    }

    public static void displayImage(ImageView imageView, File file) {
        GlideApp.with(imageView.getContext()).load(file).into(imageView);
    }
}
