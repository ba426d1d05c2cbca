/*
 * Unlike the activity-typed contracts beside it, this one exposes a FragmentActivity and also
 * hands state back to the presenter: getSmartListMode and getmCurrentUser return a SmartListModel
 * and a TweetAccoutModel from the view. The other calls push a subtitle, member rows or a redraw
 * into it.
 */
package com.evrevo.tweetypro.feature.smartList.presenter.View;

import android.support.v4.app.FragmentActivity;

import com.evrevo.tweetypro.feature.base.presenter.LoadDataView;
import com.evrevo.tweetypro.model.SmartListModel;
import com.evrevo.tweetypro.model.TweetAccoutModel;
import com.evrevo.tweetypro.model.TweetFriendModel;

import java.util.List;

public interface ShowMemberView extends LoadDataView {
    void setSubtitle(String screen_name);
    void ShowMemberToRecycleView(List<TweetFriendModel> tweetFriendModels);

    void notifyList();

    SmartListModel getSmartListMode();

    void renderSmalistModel(SmartListModel mSmartListModel, TweetAccoutModel mCurrentUser);

    TweetAccoutModel getmCurrentUser();

    FragmentActivity getFragActivity();
}
