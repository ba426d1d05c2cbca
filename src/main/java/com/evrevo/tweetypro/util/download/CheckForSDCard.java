package com.evrevo.tweetypro.util.download;

import android.os.Environment;

/**
 * Tells whether external storage is mounted for reading and writing.
 */
public class CheckForSDCard {
    public boolean isSDCardPresent() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
