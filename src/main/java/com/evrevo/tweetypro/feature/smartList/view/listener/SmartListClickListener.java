/*
 * Callback for a tap on a smart-list row, giving the item and its position.
 */
package com.evrevo.tweetypro.feature.smartList.view.listener;

import com.evrevo.tweetypro.model.SmartListModel;

public interface SmartListClickListener {
    void onClickItem(SmartListModel item, int position);
}
