/*
 * Declares the presenter for a screen showing smart lists for a user, where lists can be selected
 * or unselected by position, opened to their timeline, or confirmed with doneAction.
 */
package com.evrevo.tweetypro.feature.smartList.presenter;

import android.os.Bundle;

import com.evrevo.tweetypro.feature.base.presenter.Presenter;
import com.evrevo.tweetypro.feature.smartList.presenter.View.ShowSmartListByUserView;
import com.evrevo.tweetypro.model.SmartListModel;
import com.evrevo.tweetypro.model.TweetAccoutModel;

public interface ShowSmartListByUserPresenter extends Presenter<ShowSmartListByUserView> {

    void getExtras(Bundle bundle);

    void getData();

    TweetAccoutModel getmCurrentUser();

    void startTimelineOfSmartList(SmartListModel smartList, int position);

    void doneAction();

    void getAllSmartLists();

    void selectOrUnSelect(SmartListModel smartList, int position, boolean isSelected);


}
