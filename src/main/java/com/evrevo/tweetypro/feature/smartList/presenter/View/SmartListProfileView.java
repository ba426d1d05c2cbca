/*
 * Contract for SmartListProfileActivity: renderSmartListInfo receives a SmartListModel and the
 * current TweetAccoutModel to show, and finishView closes the screen. The declaration carries a
 * lint suppression for SetTextI18n.
 */
package com.evrevo.tweetypro.feature.smartList.presenter.View;

import android.annotation.SuppressLint;

import com.evrevo.tweetypro.feature.base.presenter.LoadDataView;
import com.evrevo.tweetypro.feature.smartList.view.SmartListProfileActivity;
import com.evrevo.tweetypro.model.SmartListModel;
import com.evrevo.tweetypro.model.TweetAccoutModel;

public interface SmartListProfileView extends LoadDataView {
    @SuppressLint("SetTextI18n")
    void renderSmartListInfo(SmartListModel smartListModel, TweetAccoutModel mCurrentUser);
    SmartListProfileActivity getActivity();
    void finishView();
}
