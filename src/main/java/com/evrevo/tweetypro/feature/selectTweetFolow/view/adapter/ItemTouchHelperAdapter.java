/*
 * Receives row moves by adapter position and row removals from a drag helper.
 */
package com.evrevo.tweetypro.feature.selectTweetFolow.view.adapter;

public interface ItemTouchHelperAdapter {

    void onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
