package com.evrevo.tweetypro.util.share;

import android.app.Activity;
import android.content.Intent;

/**
 * Sharing through the system chooser.
 */
public class ShareUtil {
    /**
     * Shares the URL as plain text.
     */
    public static void shareTextUrl(Activity activity, String url) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, url);
        activity.startActivity(Intent.createChooser(share, null));
    }
}
