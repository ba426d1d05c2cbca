/*
 * Declares the presenter for a smart list profile screen: extras, opening follower and following
 * lists, deleting or unsubscribing, managing the list, viewing the timeline, and handling back and
 * returns.
 */
package com.evrevo.tweetypro.feature.smartList.presenter;

import android.content.Intent;
import android.os.Bundle;

import com.evrevo.tweetypro.feature.base.presenter.Presenter;
import com.evrevo.tweetypro.feature.smartList.presenter.View.SmartListProfileView;

public interface SmartListProfilePresenter extends Presenter<SmartListProfileView> {
    void getExtraData(Bundle mExtrar);

    void startListFolower();

    void startListFolowing();

    void deleteOrUnSubcribeSmartList();

    void managerSmarList();

    void ViewProfileTimeLine();

    void onBackPress();

    void activityResults(int requestCode, int resultCode, Intent data);

}
