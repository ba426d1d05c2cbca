/*
 * Reports whether the package named by PACKAGE_TWITTER is installed on the device.
 */
package com.evrevo.tweetypro.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class checkTwitterAvailable {
    public static final String PACKAGE_TWITTER = "com.twitter.android";
    public static boolean appInstalledOrNot(Context mcontext) {
        PackageManager pm = mcontext.getPackageManager();
        boolean app_installed = false;
        try {
            // Only whether this throws matters: the returned info and the GET_ACTIVITIES flag are
            // not used. When the package is not installed, NameNotFoundException is thrown and the
            // method returns false.
            pm.getPackageInfo(PACKAGE_TWITTER,
                    PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }
}
