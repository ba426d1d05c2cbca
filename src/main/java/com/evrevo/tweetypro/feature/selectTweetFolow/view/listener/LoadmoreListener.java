package com.evrevo.tweetypro.feature.selectTweetFolow.view.listener;

/**
 * Asked for the next page of friends when the list nears its end. The adapter does not ask again
 * while its loading flag is set.
 */
public interface LoadmoreListener {
    void onLoadMore();
}
