package com.evrevo.tweetypro.util.snackbar;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.view.View;

/**
 * Long snackbars anchored on a screen's view, usually BaseActionbarActivity.mRoot. Like ToastUtil,
 * they return silently when the context or the view is null.
 */
public class SnackbarUtil {
    public static void show(Context context, View view, String message) {
        if (context == null || view == null) {
            return;
        }
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * The callback hears when the snackbar is shown and dismissed.
     */
    public static void show(Context context, View view, String message, Snackbar.Callback callback) {
        if (context == null || view == null) {
            return;
        }
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).addCallback(callback).show();
    }
}
