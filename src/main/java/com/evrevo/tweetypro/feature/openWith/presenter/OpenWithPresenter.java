/*
 * Contract for the open-with screen's presenter. It checks whether a package is installed, loads
 * the account from the launch data and saves the chosen open-with type. The implementation needs
 * start() to run before the data and update calls.
 */
package com.evrevo.tweetypro.feature.openWith.presenter;

import android.os.Bundle;

import com.evrevo.tweetypro.feature.base.presenter.Presenter;
import com.evrevo.tweetypro.feature.openWith.presenter.view.OpenWithView;
import com.evrevo.tweetypro.model.TweetAccoutModel;

public interface OpenWithPresenter extends Presenter<OpenWithView> {

    boolean appInstalledOrNot(String packageName);

    TweetAccoutModel getCurrentUser();

    void getExtraData(Bundle extras);


    void start();

    void updateOpenWithTypeCurrentUser(int menuId);
}
