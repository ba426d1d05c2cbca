package com.evrevo.tweetypro.feature.stream.view.adapter;

/**
 * Callback for more stream items. LoadmoreStreamAdapter.onLoadmore calls it at most once until
 * setIsLoading(false) is called.
 */
public interface LoadmoreStreamListener {
    public abstract void onLoadMore();
}
