package com.evrevo.tweetypro.util.hardware;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Runtime permission checks.
 */
public class RequestPermisionUtil {
    private static final int REQUEST_STORAGE = 100;

    /**
     * True when writing to external storage is allowed. Otherwise asks the user for it, with
     * request code REQUEST_STORAGE, and returns false; the caller tries again later.
     */
    public static boolean checkPermissionStorage(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);
        return false;
    }
}
