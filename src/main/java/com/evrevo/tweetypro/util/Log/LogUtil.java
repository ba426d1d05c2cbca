/*
 * Sends the app's log messages to Android's Log under one tag, the app_name string resource, with
 * one static switch per level deciding whether each call is written or dropped. As set here only
 * debug calls are written. Verbose, error, info and warning calls do nothing unless their flag is
 * set to true at runtime.
 */
package com.evrevo.tweetypro.util.Log;

import android.util.Log;

import com.evrevo.tweetypro.AppApplication;
import com.evrevo.tweetypro.R;

public class LogUtil {
    /**
     * Read once when the class is first loaded, so AppApplication.get() must already return the
     * running application by then.
     */
    public static String LOGTAG = AppApplication.get().getString(R.string.app_name);
    public static boolean LOGV = false;
    public static boolean LOGD = true;
    public static boolean LOGE = false;
    public static boolean LOGI = false;
    public static boolean LOGW = false;


    public static void v(String message) {
        if (LOGV) {
            Log.v(LOGTAG, message);
        }
    }

    public static void v(String msg, Throwable th) {
        if (LOGV) {
            Log.v(LOGTAG, msg, th);
        }
    }

    public static void d(String msg) {
        if (LOGD) {
            Log.d(LOGTAG, msg);
        }
    }

    public static void d(String msg, Throwable th) {
        if (LOGD) {
            Log.d(LOGTAG, msg, th);
        }
    }

    public static void e(String msg) {
        if (LOGE) {
            Log.e(LOGTAG, msg);
        }
    }

    public static void e(String msg, Throwable th) {
        if (LOGE) {
            Log.e(LOGTAG, msg, th);
        }
    }

    public static void i(String msg) {
        if (LOGI) {
            Log.i(LOGTAG, msg);
        }
    }

    public static void i(String msg, Throwable th) {
        if (LOGI) {
            Log.i(LOGTAG, msg, th);
        }
    }

    public static void w(String msg) {
        if (LOGW) {
            Log.w(LOGTAG, msg);
        }
    }

    public static void w(String msg, Throwable th) {
        if (LOGW) {
            Log.w(LOGTAG, msg, th);
        }
    }

}
