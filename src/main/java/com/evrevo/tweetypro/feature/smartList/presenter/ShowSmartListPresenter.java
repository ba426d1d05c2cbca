/*
 * Declares the presenter for the smart list overview: reading extras, loading lists with a string
 * cursor set through setNextCussor, opening create, timeline and search screens, refreshing, and
 * handling returns through activityResult.
 */
package com.evrevo.tweetypro.feature.smartList.presenter;

import android.content.Intent;
import android.os.Bundle;

import com.evrevo.tweetypro.feature.base.presenter.Presenter;
import com.evrevo.tweetypro.feature.smartList.presenter.View.ShowSmartListView;
import com.evrevo.tweetypro.model.SmartListModel;
import com.evrevo.tweetypro.model.TweetAccoutModel;

public interface ShowSmartListPresenter extends Presenter<ShowSmartListView> {
    void getExtras(Bundle bundle);

    void getData();

    void setNextCussor(String nextCussor);

    void getAllFriendSelected(long id);

    void getAllSmartLists();

    void startDialogCreateSmartList();

    void startTimelineOfSmartList(SmartListModel smartList, int position);

    void startSearchUserActivity();

    void activityResult(int requestCode, int resultCode, Intent data);

    void SwipeRefreshHomeTweetBackground();

    TweetAccoutModel getmCurrentUser();

}
