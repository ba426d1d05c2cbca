/*
 * Binds each screen's presenter interface to a concrete implementation and exposes the Activity
 * the module was built with, so ProjectComponent can satisfy injections for its activities and
 * fragments. Including ApplicationModule brings the preferences and DAO bindings into the same
 * graph. The presenter providers carry no scope, so Dagger calls them on every request. Each
 * injected field therefore gets a fresh instance made with a no-argument constructor. No presenter
 * receives the Activity or a DAO from this module.
 */
package com.evrevo.tweetypro.internal.di.modules;

import android.app.Activity;

import com.evrevo.tweetypro.feature.feedBack.feedBackTopic.Presenter.presenterImpl.FeedbackTopicPresenterImp;
import com.evrevo.tweetypro.feature.feedBack.feedBackTopic.Presenter.view.FeedBackTopicPresenter;
import com.evrevo.tweetypro.feature.feedBack.presenter.PresenterImpl.FeedBackPresenterImpl;
import com.evrevo.tweetypro.feature.feedBack.presenter.view.FeedBackPresenter;
import com.evrevo.tweetypro.feature.fragment.homeStream.presenter.presenterImpl.HomeStreamFragPresenterImpl;
import com.evrevo.tweetypro.feature.fragment.homeStream.presenter.view.HomeStreamFragPresenter;
import com.evrevo.tweetypro.feature.fragment.mentionStream.presenter.presenterImpl.MentionStreamPresenterImpl;
import com.evrevo.tweetypro.feature.fragment.mentionStream.presenter.view.MentionStreamPresenter;
import com.evrevo.tweetypro.feature.fragment.messageStream.presenter.presenterImpl.UserInboxMessagePresenterImpl;
import com.evrevo.tweetypro.feature.fragment.messageStream.presenter.view.UserInboxMessagePresenter;
import com.evrevo.tweetypro.feature.fragment.tweetStreem.presenter.presenterImpl.TweetStreamPresenterImpl;
import com.evrevo.tweetypro.feature.fragment.tweetStreem.presenter.view.TweetStreamPresenter;
import com.evrevo.tweetypro.feature.main.presenter.MainActivityPresenter;
import com.evrevo.tweetypro.feature.main.presenter.presenterImp.MainActivityPresenterImp;
import com.evrevo.tweetypro.feature.openWith.presenter.OpenWithPresenter;
import com.evrevo.tweetypro.feature.openWith.presenter.presenterImpl.OpenWithPresenterImpl;
import com.evrevo.tweetypro.feature.playVideo.presenter.PlayVideoPresenterImp;
import com.evrevo.tweetypro.feature.playVideo.presenter.view.PlayVideoPresenter;
import com.evrevo.tweetypro.feature.selectTweetFolow.presenter.PresenterImp.ShowTweetFromPresenterImp;
import com.evrevo.tweetypro.feature.selectTweetFolow.presenter.ShowTweetFromPresenter;
import com.evrevo.tweetypro.feature.slideImage.presenter.presenterImpl.ImageSlidePresenterImpl;
import com.evrevo.tweetypro.feature.slideImage.presenter.view.ImageSlidePresenter;
import com.evrevo.tweetypro.feature.smartList.presenter.ListFollowerFromListPresenter;
import com.evrevo.tweetypro.feature.smartList.presenter.ListMemberFromListPresenter;
import com.evrevo.tweetypro.feature.smartList.presenter.PresenterImp.ListFollowerFromListPresenterImp;
import com.evrevo.tweetypro.feature.smartList.presenter.PresenterImp.ListMemberFromListPresenterImp;
import com.evrevo.tweetypro.feature.smartList.presenter.PresenterImp.SearchPeopleForAddPresenterImp;
import com.evrevo.tweetypro.feature.smartList.presenter.PresenterImp.SearchUserPresenterImp;
import com.evrevo.tweetypro.feature.smartList.presenter.PresenterImp.ShowMemberPresenterImp;
import com.evrevo.tweetypro.feature.smartList.presenter.PresenterImp.ShowSmartListByUserPresenterImp;
import com.evrevo.tweetypro.feature.smartList.presenter.PresenterImp.ShowSmartListPresenterImp;
import com.evrevo.tweetypro.feature.smartList.presenter.PresenterImp.ShowTweetPresenterImp;
import com.evrevo.tweetypro.feature.smartList.presenter.PresenterImp.SmartListProfilePresenterImp;
import com.evrevo.tweetypro.feature.smartList.presenter.PresenterImp.WidgetSmartListPreviewPresenterImp;
import com.evrevo.tweetypro.feature.smartList.presenter.SearchPeopleForAddPresenter;
import com.evrevo.tweetypro.feature.smartList.presenter.SearchUserPresenter;
import com.evrevo.tweetypro.feature.smartList.presenter.ShowMemberPresenter;
import com.evrevo.tweetypro.feature.smartList.presenter.ShowSmartListByUserPresenter;
import com.evrevo.tweetypro.feature.smartList.presenter.ShowSmartListPresenter;
import com.evrevo.tweetypro.feature.smartList.presenter.ShowTweetPresenter;
import com.evrevo.tweetypro.feature.smartList.presenter.SmartListProfilePresenter;
import com.evrevo.tweetypro.feature.smartList.presenter.WidgetSmartListPreviewPresenter;
import com.evrevo.tweetypro.feature.stream.presenter.presenterImpl.StreamPresenterImpl;
import com.evrevo.tweetypro.feature.stream.presenter.view.StreamPresenter;
import com.evrevo.tweetypro.feature.widgetPreview.presenter.WidgetPreviewPresenter;
import com.evrevo.tweetypro.feature.widgetPreview.presenter.presenterImp.WidgetPreviewPresenterImp;
import com.evrevo.tweetypro.feature.widgetSettings.presenter.presenterImpl.WidgetSettingPresenterImpl;
import com.evrevo.tweetypro.feature.widgetSettings.presenter.view.WidgetSettingPresenter;
import com.evrevo.tweetypro.internal.di.PerActivity;

import dagger.Provides;

/**
 * Because of this include, a component built from this module also needs an ApplicationModule
 * instance. ApplicationModule has no no-argument constructor and must be handed the AppApplication
 * by the caller.
 */
@dagger.Module(includes = {ApplicationModule.class})
public class ProjectModule {

    // Held for the module's lifetime and returned unchanged by activity(). It is final, so the
    // bound Activity cannot change after the component is built.
    private final Activity activity;

    public ProjectModule(Activity activity) {
        this.activity = activity;
    }


    // Scoped @PerActivity to match ProjectComponent, so every dependent in one component sees this
    // same Activity reference. A different Activity needs a new ProjectModule and a new component.
    @Provides
    @PerActivity
    Activity activity() {
        return this.activity;
    }

    // Unscoped, so two @Inject fields of type MainActivityPresenter, or two separate inject calls,
    // each receive their own MainActivityPresenterImp. Presenter state is not shared between them.
    @Provides
    MainActivityPresenter provideMainActivityPresenter(){
        return new MainActivityPresenterImp();
    }

    // The smart-list providers that follow work the same way. To change which implementation a
    // screen receives, change only the object returned here; the screen that declares the
    // interface stays untouched.
    @Provides
    ListFollowerFromListPresenter provideListFollowerFromListPresenter(){
        return new ListFollowerFromListPresenterImp();
    }

    @Provides
    ListMemberFromListPresenter provideListMemberFromListPresenter(){
        return new ListMemberFromListPresenterImp();
    }

    @Provides
    SearchPeopleForAddPresenter provideSearchPeopleForAddPresenter(){
        return new SearchPeopleForAddPresenterImp();
    }

    @Provides
    SearchUserPresenter provideSearchUserPresenter(){
        return new SearchUserPresenterImp();
    }

    @Provides
    SmartListProfilePresenter provideSmartListProfilePresenter(){
        return new SmartListProfilePresenterImp();
    }

    @Provides
    WidgetSmartListPreviewPresenter provideWidgetSmartListPreviewPresenter(){
        return new WidgetSmartListPreviewPresenterImp();
    }

    @Provides
    ShowSmartListPresenter provideShowSmartListPresenter(){
        return new ShowSmartListPresenterImp();
    }

    @Provides
    ShowSmartListByUserPresenter provideShowSmartListByUserPresenter(){
        return new ShowSmartListByUserPresenterImp();
    }

    @Provides
    ShowTweetFromPresenter provideShowTweetFromPresenter(){
        return new ShowTweetFromPresenterImp();
    }

    @Provides
    WidgetPreviewPresenter provideWidgetPreviewPresenter(){
        return new WidgetPreviewPresenterImp();
    }

    @Provides
    OpenWithPresenter provideOpenWithPresenter(){
        return new OpenWithPresenterImpl();
    }

    @Provides
    FeedBackPresenter provideFeedBackPresenter(){
        return new FeedBackPresenterImpl();
    }

    @Provides
    FeedBackTopicPresenter provideFeedBackTopicPresenter(){
        return new FeedbackTopicPresenterImp();
    }

    // Written on one line but behaves like the others: it is unscoped and returns a new
    // PlayVideoPresenterImp for each request.
    @Provides
    PlayVideoPresenter providePlayVideoPresenter(){ return new PlayVideoPresenterImp();}

    // StreamPresenter and the fragment presenters below are separate bindings. An activity and a
    // fragment injected from the same component therefore hold separate presenter objects.
    @Provides
    StreamPresenter provideStreamPresenter(){
        return new StreamPresenterImpl();
    }

    @Provides
    HomeStreamFragPresenter provideHomeStreamFragPresenter(){
        return new HomeStreamFragPresenterImpl();
    }

    @Provides
    TweetStreamPresenter provideTweetStreamPresenter(){
        return new TweetStreamPresenterImpl();
    }

    @Provides
    MentionStreamPresenter provideMentionStreamPresenter(){
        return new MentionStreamPresenterImpl();
    }

    // The inbox presenter follows the same pattern: a new UserInboxMessagePresenterImp is created
    // each time the binding is requested.
    @Provides
    UserInboxMessagePresenter provideUserInboxMessagePresenter(){
        return new UserInboxMessagePresenterImpl();
    }

    @Provides
    WidgetSettingPresenter provideWidgetSettingPresenter(){
        return new WidgetSettingPresenterImpl();
    }

    @Provides
    ShowMemberPresenter provideShowMemberPresenter(){
        return new ShowMemberPresenterImp();
    }

    @Provides
    ShowTweetPresenter provideShowTweetPresenter(){
        return new ShowTweetPresenterImp();
    }


    // Every presenter type a screen injects needs a matching @Provides method in this module. If
    // one is missing, Dagger reports the missing binding at build time.
    @Provides
    ImageSlidePresenter provideImageSlidePresenter(){
        return new ImageSlidePresenterImpl();
    }

}
