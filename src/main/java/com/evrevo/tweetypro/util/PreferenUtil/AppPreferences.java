/*
 * Reads and writes int values in the app's default SharedPreferences. Writes use apply(), so they
 * reach disk in the background while a following read already sees the new value.
 */
package com.evrevo.tweetypro.util.PreferenUtil;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.evrevo.tweetypro.AppApplication;

public class AppPreferences {

    private static final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(AppApplication.get());

    public static int getInt(String key,int defaultVal){
        return prefs.getInt(key,defaultVal);
    }

    public static void putInt(String key,int value){
        prefs.edit().putInt(key,value).apply();
    }

    public static final int IMGUR = 4000;

}
