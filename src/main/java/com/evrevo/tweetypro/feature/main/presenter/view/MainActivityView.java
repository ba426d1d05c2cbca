/*
 * Declares what the main screen's presenter can call on its view. It can get the hosting activity
 * and the current account. It can push render and setup calls for the selected-friend count, the
 * account drawer, the account spinner, the theme, the update interval and the user-name style.
 * Because it extends LoadDataView, an implementer also takes on whatever that interface declares.
 */
package com.evrevo.tweetypro.feature.main.presenter.view;

import com.evrevo.tweetypro.feature.base.BaseActionbarActivity;
import com.evrevo.tweetypro.feature.base.presenter.LoadDataView;
import com.evrevo.tweetypro.feature.main.view.MainActivity;
import com.evrevo.tweetypro.model.TweetAccoutModel;
import com.evrevo.tweetypro.model.TweetFriendModel;

import java.util.List;

public interface MainActivityView extends LoadDataView {
    BaseActionbarActivity getActivity();

    TweetAccoutModel getCurrent();

    MainActivity getMainActivity();

    void renderNumberUserSelected(List<TweetFriendModel> followandfollowings);

    void RefreshDrawerAdapter();

    void settingsUp();

    void OpenLink(String link);

    void renderThemeSelection(int theme);

    void renderUpdateSelection(int interval);

    void addAccoutView(TweetAccoutModel model);

    /**
     * Receives the full account list, while addAccoutView receives a single account model.
     */
    void renderAccoutView(List<TweetAccoutModel> mUsers);

    void renderSettingUser(TweetAccoutModel user);

    void renderUserName(int UserNameStyle);

    void startVideo();

    void ShowProVersionDialog();

    void SetUpAdapterForAccountViewDrawer(List<TweetAccoutModel> mUsers);

    void SetUpHeadNavigationAccountViewDrawer(TweetAccoutModel tweetAccoutModel);

    void SetUpSpinnerAccountView(List<TweetAccoutModel> mUsers);
}
