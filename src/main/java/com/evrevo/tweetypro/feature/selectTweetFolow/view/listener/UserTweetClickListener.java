package com.evrevo.tweetypro.feature.selectTweetFolow.view.listener;

import android.support.v7.widget.RecyclerView;

import com.evrevo.tweetypro.model.TweetFriendModel;

/**
 * Callbacks from friend rows. The position is the index inside the row's section, and the section
 * is TweetyFriendSectionAdapter.SECTION_FRIEND_SELECTED or SECTION_FRIEND.
 */
public interface UserTweetClickListener {
    void onItemClick(TweetFriendModel model, int position, int section);

    void onItemUnFollowClick(TweetFriendModel model, int position, int section);

    /**
     * The row's drag handle was long-pressed; the screen starts the drag on its touch helper.
     */
    void onDragItem(RecyclerView.ViewHolder holder);
}
