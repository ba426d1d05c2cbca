/*
 * Passes one account model between screens through a process-wide enum singleton. setData stores
 * it, hasData checks it, and getData returns it and clears it.
 */
package com.evrevo.tweetypro.util.DataholderUtils;

import com.evrevo.tweetypro.model.TweetAccoutModel;

public enum DataHolder {
    INSTANCE;
    private TweetAccoutModel mCurrentUsermodel;

    public static boolean hasData() {
        return INSTANCE.mCurrentUsermodel != null;
    }

    public static void setData(TweetAccoutModel currentUsermodel) {
        INSTANCE.mCurrentUsermodel = currentUsermodel;
    }


    public static TweetAccoutModel getData() {
        TweetAccoutModel data = INSTANCE.mCurrentUsermodel;
        // Clearing the field makes each getData a one-time read: a second call with no setData in
        // between returns null.
        INSTANCE.mCurrentUsermodel = null;
        return data;
    }
}
