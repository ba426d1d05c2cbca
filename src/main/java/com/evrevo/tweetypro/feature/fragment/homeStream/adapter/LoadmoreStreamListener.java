/*
 * Callback that HomeStreamAdapter calls when scrolling nears the list's end.
 */
package com.evrevo.tweetypro.feature.fragment.homeStream.adapter;

public interface LoadmoreStreamListener {
    void onLoadMore();
}
