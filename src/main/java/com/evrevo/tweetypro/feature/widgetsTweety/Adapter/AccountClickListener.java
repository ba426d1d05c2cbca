/*
 * Callback for a tapped account row, given its account and position.
 */
package com.evrevo.tweetypro.feature.widgetsTweety.Adapter;

import com.evrevo.tweetypro.model.TweetAccoutModel;

public interface AccountClickListener {
    void onItemClick(TweetAccoutModel model, int position);
}
