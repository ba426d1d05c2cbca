/*
 * Receives account-row events. UserAccountAdapter calls OnItemClick on a tap, and OnAccountLogOut
 * takes the same model and position.
 */
package com.evrevo.tweetypro.feature.main.view.adapter;

import com.evrevo.tweetypro.model.TweetAccoutModel;

public interface UserAccountListListener {
    void OnItemClick(TweetAccoutModel model, int position);

    void OnAccountLogOut(TweetAccoutModel model, int position);
}
