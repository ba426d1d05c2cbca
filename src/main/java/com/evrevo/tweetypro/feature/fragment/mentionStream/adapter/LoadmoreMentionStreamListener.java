/*
 * Declares a single no-argument callback, onLoadMore, for requesting more items.
 */
package com.evrevo.tweetypro.feature.fragment.mentionStream.adapter;

public interface LoadmoreMentionStreamListener {
    void onLoadMore();
}
