/*
 * Screen contract for picking friends, on top of the loading calls of LoadDataView: build the
 * two-section list from both friend lists, redraw it, and close the screen.
 */
package com.evrevo.tweetypro.feature.selectTweetFolow.presenter.View;

import com.evrevo.tweetypro.feature.base.presenter.LoadDataView;
import com.evrevo.tweetypro.model.TweetFriendModel;

import java.util.List;

public interface ShowTweetFromView extends LoadDataView{
    void ShowListFriendToRecycleView(List<TweetFriendModel> tweetModels, List<TweetFriendModel> tweetModelSelected);
    void notifyFiend(List<TweetFriendModel> tweetModels, List<TweetFriendModel> tweetModelSelected);
    void finishView();
}
