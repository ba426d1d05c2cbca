/*
 * Callback that hands a chosen account model and its row position to a listener.
 */
package com.evrevo.tweetypro.feature.main.view.adapter;

import com.evrevo.tweetypro.model.TweetAccoutModel;

public interface SpinnerAcctSelectionlistner {
    void OnItemClick(TweetAccoutModel model, int position);
}
