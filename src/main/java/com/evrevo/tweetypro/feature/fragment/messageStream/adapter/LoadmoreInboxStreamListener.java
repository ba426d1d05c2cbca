/*
 * Declares one no-argument callback, onLoadMore, for implementers.
 */
package com.evrevo.tweetypro.feature.fragment.messageStream.adapter;

public interface LoadmoreInboxStreamListener {
    void onLoadMore();
}
