/*
 * Declares the Dagger component that fills the injectable members of the app's activities and
 * fragments, using the bindings from ProjectModule and, through its include, from
 * ApplicationModule. A caller builds the component with a ProjectModule that holds the current
 * Activity. It then calls the inject overload that matches the screen being set up. Injected
 * members stay unset until that call runs, so a screen must not touch them before it.
 */
package com.evrevo.tweetypro.internal.di.component;

import com.evrevo.tweetypro.feature.feedBack.feedBackTopic.view.FeedBackTopicActivity;
import com.evrevo.tweetypro.feature.feedBack.view.FeedBackActivity;
import com.evrevo.tweetypro.feature.fragment.homeStream.view.HomeStreamFragment;
import com.evrevo.tweetypro.feature.fragment.mentionStream.view.MentionStreamFrag;
import com.evrevo.tweetypro.feature.fragment.messageStream.view.UserInboxMessageFrag;
import com.evrevo.tweetypro.feature.fragment.tweetStreem.view.TweetStreamFrag;
import com.evrevo.tweetypro.feature.main.view.MainActivity;
import com.evrevo.tweetypro.feature.openWith.view.OpenWithTweetyActivity;
import com.evrevo.tweetypro.feature.selectTweetFolow.view.ShowTweetFromActivity;
import com.evrevo.tweetypro.feature.slideImage.view.ImageSlideActivity;
import com.evrevo.tweetypro.feature.smartList.view.ListFollowerFromListActivity;
import com.evrevo.tweetypro.feature.smartList.view.ListMemberFromListActivity;
import com.evrevo.tweetypro.feature.smartList.view.SearchPeopleForAddActivity;
import com.evrevo.tweetypro.feature.smartList.view.SearchUserActivity;
import com.evrevo.tweetypro.feature.smartList.view.ShowMemberFragment;
import com.evrevo.tweetypro.feature.smartList.view.ShowSmartListActivity;
import com.evrevo.tweetypro.feature.smartList.view.ShowSmartListByUserActivity;
import com.evrevo.tweetypro.feature.smartList.view.ShowTweetFragment;
import com.evrevo.tweetypro.feature.smartList.view.SmartListProfileActivity;
import com.evrevo.tweetypro.feature.smartList.view.WidgetSmartListPreviewActivity;
import com.evrevo.tweetypro.feature.stream.view.StreamsActivity;
import com.evrevo.tweetypro.feature.widgetPreview.view.WidgetPreviewActivity;
import com.evrevo.tweetypro.feature.widgetSettings.view.WidgetSettingActivity;
import com.evrevo.tweetypro.internal.di.PerActivity;
import com.evrevo.tweetypro.internal.di.modules.ProjectModule;

import dagger.Component;

@PerActivity
@Component(modules = {ProjectModule.class})
public interface ProjectComponent {
    // Each overload takes one concrete screen type, and Java picks the overload from the
    // argument's static type. A reference typed as a plain Activity or Fragment would not compile
    // here, so every new screen needs its own overload.
    void inject(FeedBackTopicActivity feedBackTopicActivity);

    void inject(FeedBackActivity feedBackActivity);

    // Fragments are injected through the same component as activities. Because ProjectModule can
    // only be built from an Activity, a component must have an Activity-holding module even when
    // the target is a fragment.
    void inject(HomeStreamFragment homeStreamFragment);

    void inject(MentionStreamFrag mentionStreamFrag);

    void inject(UserInboxMessageFrag userInboxMessageFrag);

    void inject(TweetStreamFrag tweetStreamFrag);

    void inject(MainActivity mainActivity);

    void inject(OpenWithTweetyActivity openWithTweetyActivity);

    void inject(ShowTweetFromActivity showTweetFromActivity);

    void inject(ImageSlideActivity imageSlideActivity);

    void inject(ListFollowerFromListActivity listFollowerFromListActivity);

    void inject(ListMemberFromListActivity listMemberFromListActivity);

    void inject(SearchPeopleForAddActivity searchPeopleForAddActivity);

    void inject(SearchUserActivity searchUserActivity);

    void inject(ShowMemberFragment showMemberFragment);

    void inject(ShowSmartListActivity showSmartListActivity);

    void inject(ShowSmartListByUserActivity showSmartListByUserActivity);

    void inject(ShowTweetFragment showTweetFragment);

    void inject(SmartListProfileActivity smartListProfileActivity);

    void inject(WidgetSmartListPreviewActivity widgetSmartListPreviewActivity);

    void inject(StreamsActivity streamsActivity);

    void inject(WidgetPreviewActivity widgetPreviewActivity);

    void inject(WidgetSettingActivity widgetSettingActivity);
}
