/*
 * Minimal contract for SearchUserActivity: the presenter supplies TweetFriendModel results through
 * ShowUserToRecycleView and signals changes with notifyUser, on top of the inherited LoadDataView
 * calls.
 */
package com.evrevo.tweetypro.feature.smartList.presenter.View;

import com.evrevo.tweetypro.feature.base.presenter.LoadDataView;
import com.evrevo.tweetypro.feature.smartList.view.SearchUserActivity;
import com.evrevo.tweetypro.model.TweetFriendModel;

import java.util.List;

public interface SearchUserView extends LoadDataView {
    void ShowUserToRecycleView(List<TweetFriendModel> tweetFriendModels);
    void notifyUser();
    SearchUserActivity getActivity();
}
