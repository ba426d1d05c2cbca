package com.evrevo.tweetypro.feature.widgetSettings.presenter.view;

import com.evrevo.tweetypro.feature.base.BaseActionbarActivity;
import com.evrevo.tweetypro.feature.base.presenter.LoadDataView;
import com.evrevo.tweetypro.model.TweetAccoutModel;
import com.evrevo.tweetypro.model.TweetFriendModel;

import java.util.List;

/**
 * Widget settings screen as the presenter drives it: the stored settings of the account and the
 * friends chosen for its widgets.
 */
public interface WidgetSettingView extends LoadDataView {
    /**
     * The base activity, which the pro check and the purchase flow need.
     */
    BaseActionbarActivity getActivity();

    void renderSettingUser(TweetAccoutModel user);

    void renderNumberUserSelected(List<TweetFriendModel> tweetFriendModels);
}
