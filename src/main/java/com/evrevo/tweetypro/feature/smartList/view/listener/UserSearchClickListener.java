/*
 * Callbacks from user search rows: a checkbox change with its state, a tap on the row, or a tap on
 * the follow label.
 */
package com.evrevo.tweetypro.feature.smartList.view.listener;

import com.evrevo.tweetypro.model.TweetFriendModel;

public interface UserSearchClickListener {
    void onClickCheckBox(TweetFriendModel item, int position, boolean checked);
    void onItemClick(TweetFriendModel item, int position);
    void onPersonClick(TweetFriendModel item, int position);
}
