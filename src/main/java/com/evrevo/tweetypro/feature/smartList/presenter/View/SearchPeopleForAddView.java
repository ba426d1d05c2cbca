/*
 * Calls a presenter makes on SearchPeopleForAddActivity: pass TweetFriendModel results to show,
 * signal a change with notifyUser, set a title from a description, close with finishView, and
 * reach the activity.
 */
package com.evrevo.tweetypro.feature.smartList.presenter.View;

import com.evrevo.tweetypro.feature.base.presenter.LoadDataView;
import com.evrevo.tweetypro.feature.smartList.view.SearchPeopleForAddActivity;
import com.evrevo.tweetypro.model.TweetFriendModel;

import java.util.List;

public interface SearchPeopleForAddView extends LoadDataView {
    void ShowUserToRecycleView(List<TweetFriendModel> tweetFriendModels);
    void notifyUser();
    void finishView();
    SearchPeopleForAddActivity getActivity();

    void renderTitle(String description);
}
