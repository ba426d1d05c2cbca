/*
 * Contract that ListFollowerFromListActivity implements so its presenter can drive it: set a
 * subtitle, hand over TweetFriendModel rows to show, ask for a redraw with notifyList, pass a
 * SmartListModel with the current account, and reach the concrete activity.
 */
package com.evrevo.tweetypro.feature.smartList.presenter.View;

import com.evrevo.tweetypro.feature.base.presenter.LoadDataView;
import com.evrevo.tweetypro.feature.smartList.view.ListFollowerFromListActivity;
import com.evrevo.tweetypro.model.SmartListModel;
import com.evrevo.tweetypro.model.TweetAccoutModel;
import com.evrevo.tweetypro.model.TweetFriendModel;

import java.util.List;

public interface ListFollowerFromListView extends LoadDataView {
    void setSubtitle(String screen_name);
    void ShowMemberToRecycleView(List<TweetFriendModel> tweetFriendModels);

    void notifyList();

    void renderSmalistModel(SmartListModel mSmartListModel, TweetAccoutModel mCurrentUser);

    ListFollowerFromListActivity getActivity();
}
