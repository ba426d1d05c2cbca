/*
 * Holds shared string key constants; only the three public ones are visible outside this class.
 */
package com.evrevo.tweetypro.common;

public class Common {
    public static final String KEY = "key";
    public static final String KEY_ACCOUNT = "keyaccount_model";
    public static final String KEY_SMART_LIST = "keysmart_list";
    private static final String KEY_GET_TYPE = "keyGetType";
}
