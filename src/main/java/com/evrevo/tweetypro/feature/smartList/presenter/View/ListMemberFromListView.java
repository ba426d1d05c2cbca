/*
 * Has the same presenter-facing calls as ListFollowerFromListView, except that getActivity returns
 * ListMemberFromListActivity: TweetFriendModel rows are handed over for display, notifyList asks
 * for a redraw, and renderSmalistModel receives the list model with the current account.
 */
package com.evrevo.tweetypro.feature.smartList.presenter.View;

import com.evrevo.tweetypro.feature.base.presenter.LoadDataView;
import com.evrevo.tweetypro.feature.smartList.view.ListMemberFromListActivity;
import com.evrevo.tweetypro.model.SmartListModel;
import com.evrevo.tweetypro.model.TweetAccoutModel;
import com.evrevo.tweetypro.model.TweetFriendModel;

import java.util.List;

public interface ListMemberFromListView extends LoadDataView {
    void setSubtitle(String screen_name);
    void ShowMemberToRecycleView(List<TweetFriendModel> tweetFriendModels);

    void notifyList();

    void renderSmalistModel(SmartListModel mSmartListModel, TweetAccoutModel mCurrentUser);

    ListMemberFromListActivity getActivity();
}
