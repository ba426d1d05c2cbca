/*
 * Callbacks for a smart-list row: a checkbox change with its new state, or a tap on the item.
 */
package com.evrevo.tweetypro.feature.smartList.view.listener;

import com.evrevo.tweetypro.model.SmartListModel;

public interface SmartListByUserClickListener {
    void onClickCheckBox(SmartListModel item, int position,boolean checked);
    void onClickItem(SmartListModel item, int position);
}
