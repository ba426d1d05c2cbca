/*
 * Holds one list of media entities for another screen through an enum singleton. getData returns
 * the stored list and clears it, so the list is read only once.
 */
package com.evrevo.tweetypro.util.DataholderUtils;

import findfriendlol.t0110t.team.htt.twitter_sdk.core.models.MediaEntity;

import java.util.List;

public enum DataHolderWidget {
    INSTANCE;
    private List<MediaEntity> mCurrentTweet;

    public static boolean hasData() {
        return INSTANCE.mCurrentTweet != null;
    }

    public static void setData(List<MediaEntity> currentTweet) {
        INSTANCE.mCurrentTweet = currentTweet;
    }


    public static List<MediaEntity> getData() {
        List<MediaEntity> data = INSTANCE.mCurrentTweet;
        // Only the reference is dropped here. The list object itself is returned as it was, not
        // copied.
        INSTANCE.mCurrentTweet = null;
        return data;
    }
}
