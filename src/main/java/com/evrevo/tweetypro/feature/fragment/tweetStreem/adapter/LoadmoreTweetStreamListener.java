/*
 * Single no-argument callback for asking a tweet stream for more items.
 */
package com.evrevo.tweetypro.feature.fragment.tweetStreem.adapter;

public interface LoadmoreTweetStreamListener {
    void onLoadMore();
}
