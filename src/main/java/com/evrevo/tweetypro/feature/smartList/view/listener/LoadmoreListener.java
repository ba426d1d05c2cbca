/*
 * Callback with no arguments that asks for the next page of items.
 */
package com.evrevo.tweetypro.feature.smartList.view.listener;

public interface LoadmoreListener {
    void onLoadMore();
}
