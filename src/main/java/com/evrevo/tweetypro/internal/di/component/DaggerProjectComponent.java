/*
 * Wires presenters from a ProjectModule into the app's activities and fragments. A caller gets a
 * Builder, supplies a non-null ProjectModule and calls build, which constructs the component and
 * runs initialize exactly once. initialize turns the module into one presenter Provider per screen
 * type and wraps each provider in a MembersInjector for that screen's class. After that, each
 * inject overload hands its argument to the matching injector, which fills the screen's injected
 * members from the paired provider. The provider and injector fields are the component's only
 * state; they are written once during construction and only read afterwards, and no
 * ApplicationModule is kept.
 */
package com.evrevo.tweetypro.internal.di.component;

import com.evrevo.tweetypro.feature.feedBack.feedBackTopic.Presenter.view.FeedBackTopicPresenter;
import com.evrevo.tweetypro.feature.feedBack.feedBackTopic.view.FeedBackTopicActivity;
import com.evrevo.tweetypro.feature.feedBack.feedBackTopic.view.FeedBackTopicActivity_MembersInjector;
import com.evrevo.tweetypro.feature.feedBack.presenter.view.FeedBackPresenter;
import com.evrevo.tweetypro.feature.feedBack.view.FeedBackActivity;
import com.evrevo.tweetypro.feature.feedBack.view.FeedBackActivity_MembersInjector;
import com.evrevo.tweetypro.feature.fragment.homeStream.presenter.view.HomeStreamFragPresenter;
import com.evrevo.tweetypro.feature.fragment.homeStream.view.HomeStreamFragment;
import com.evrevo.tweetypro.feature.fragment.homeStream.view.HomeStreamFragment_MembersInjector;
import com.evrevo.tweetypro.feature.fragment.mentionStream.presenter.view.MentionStreamPresenter;
import com.evrevo.tweetypro.feature.fragment.mentionStream.view.MentionStreamFrag;
import com.evrevo.tweetypro.feature.fragment.mentionStream.view.MentionStreamFrag_MembersInjector;
import com.evrevo.tweetypro.feature.fragment.messageStream.presenter.view.UserInboxMessagePresenter;
import com.evrevo.tweetypro.feature.fragment.messageStream.view.UserInboxMessageFrag;
import com.evrevo.tweetypro.feature.fragment.messageStream.view.UserInboxMessageFrag_MembersInjector;
import com.evrevo.tweetypro.feature.fragment.tweetStreem.presenter.view.TweetStreamPresenter;
import com.evrevo.tweetypro.feature.fragment.tweetStreem.view.TweetStreamFrag;
import com.evrevo.tweetypro.feature.fragment.tweetStreem.view.TweetStreamFrag_MembersInjector;
import com.evrevo.tweetypro.feature.main.presenter.MainActivityPresenter;
import com.evrevo.tweetypro.feature.main.view.MainActivity;
import com.evrevo.tweetypro.feature.main.view.MainActivity_MembersInjector;
import com.evrevo.tweetypro.feature.openWith.presenter.OpenWithPresenter;
import com.evrevo.tweetypro.feature.openWith.view.OpenWithTweetyActivity;
import com.evrevo.tweetypro.feature.openWith.view.OpenWithTweetyActivity_MembersInjector;
import com.evrevo.tweetypro.feature.selectTweetFolow.presenter.ShowTweetFromPresenter;
import com.evrevo.tweetypro.feature.selectTweetFolow.view.ShowTweetFromActivity;
import com.evrevo.tweetypro.feature.selectTweetFolow.view.ShowTweetFromActivity_MembersInjector;
import com.evrevo.tweetypro.feature.slideImage.presenter.view.ImageSlidePresenter;
import com.evrevo.tweetypro.feature.slideImage.view.ImageSlideActivity;
import com.evrevo.tweetypro.feature.slideImage.view.ImageSlideActivity_MembersInjector;
import com.evrevo.tweetypro.feature.smartList.presenter.ListFollowerFromListPresenter;
import com.evrevo.tweetypro.feature.smartList.presenter.ListMemberFromListPresenter;
import com.evrevo.tweetypro.feature.smartList.presenter.SearchPeopleForAddPresenter;
import com.evrevo.tweetypro.feature.smartList.presenter.SearchUserPresenter;
import com.evrevo.tweetypro.feature.smartList.presenter.ShowMemberPresenter;
import com.evrevo.tweetypro.feature.smartList.presenter.ShowSmartListByUserPresenter;
import com.evrevo.tweetypro.feature.smartList.presenter.ShowSmartListPresenter;
import com.evrevo.tweetypro.feature.smartList.presenter.ShowTweetPresenter;
import com.evrevo.tweetypro.feature.smartList.presenter.SmartListProfilePresenter;
import com.evrevo.tweetypro.feature.smartList.presenter.WidgetSmartListPreviewPresenter;
import com.evrevo.tweetypro.feature.smartList.view.ListFollowerFromListActivity;
import com.evrevo.tweetypro.feature.smartList.view.ListFollowerFromListActivity_MembersInjector;
import com.evrevo.tweetypro.feature.smartList.view.ListMemberFromListActivity;
import com.evrevo.tweetypro.feature.smartList.view.ListMemberFromListActivity_MembersInjector;
import com.evrevo.tweetypro.feature.smartList.view.SearchPeopleForAddActivity;
import com.evrevo.tweetypro.feature.smartList.view.SearchPeopleForAddActivity_MembersInjector;
import com.evrevo.tweetypro.feature.smartList.view.SearchUserActivity;
import com.evrevo.tweetypro.feature.smartList.view.SearchUserActivity_MembersInjector;
import com.evrevo.tweetypro.feature.smartList.view.ShowMemberFragment;
import com.evrevo.tweetypro.feature.smartList.view.ShowMemberFragment_MembersInjector;
import com.evrevo.tweetypro.feature.smartList.view.ShowSmartListActivity;
import com.evrevo.tweetypro.feature.smartList.view.ShowSmartListActivity_MembersInjector;
import com.evrevo.tweetypro.feature.smartList.view.ShowSmartListByUserActivity;
import com.evrevo.tweetypro.feature.smartList.view.ShowSmartListByUserActivity_MembersInjector;
import com.evrevo.tweetypro.feature.smartList.view.ShowTweetFragment;
import com.evrevo.tweetypro.feature.smartList.view.ShowTweetFragment_MembersInjector;
import com.evrevo.tweetypro.feature.smartList.view.SmartListProfileActivity;
import com.evrevo.tweetypro.feature.smartList.view.SmartListProfileActivity_MembersInjector;
import com.evrevo.tweetypro.feature.smartList.view.WidgetSmartListPreviewActivity;
import com.evrevo.tweetypro.feature.smartList.view.WidgetSmartListPreviewActivity_MembersInjector;
import com.evrevo.tweetypro.feature.stream.presenter.view.StreamPresenter;
import com.evrevo.tweetypro.feature.stream.view.StreamsActivity;
import com.evrevo.tweetypro.feature.stream.view.StreamsActivity_MembersInjector;
import com.evrevo.tweetypro.feature.widgetPreview.presenter.WidgetPreviewPresenter;
import com.evrevo.tweetypro.feature.widgetPreview.view.WidgetPreviewActivity;
import com.evrevo.tweetypro.feature.widgetPreview.view.WidgetPreviewActivity_MembersInjector;
import com.evrevo.tweetypro.feature.widgetSettings.presenter.view.WidgetSettingPresenter;
import com.evrevo.tweetypro.feature.widgetSettings.view.WidgetSettingActivity;
import com.evrevo.tweetypro.feature.widgetSettings.view.WidgetSettingActivity_MembersInjector;
import com.evrevo.tweetypro.internal.di.modules.ApplicationModule;
import com.evrevo.tweetypro.internal.di.modules.ProjectModule;
import com.evrevo.tweetypro.internal.di.modules.ProjectModule_ProvideFeedBackPresenterFactory;
import com.evrevo.tweetypro.internal.di.modules.ProjectModule_ProvideFeedBackTopicPresenterFactory;
import com.evrevo.tweetypro.internal.di.modules.ProjectModule_ProvideHomeStreamFragPresenterFactory;
import com.evrevo.tweetypro.internal.di.modules.ProjectModule_ProvideImageSlidePresenterFactory;
import com.evrevo.tweetypro.internal.di.modules.ProjectModule_ProvideListFollowerFromListPresenterFactory;
import com.evrevo.tweetypro.internal.di.modules.ProjectModule_ProvideListMemberFromListPresenterFactory;
import com.evrevo.tweetypro.internal.di.modules.ProjectModule_ProvideMainActivityPresenterFactory;
import com.evrevo.tweetypro.internal.di.modules.ProjectModule_ProvideMentionStreamPresenterFactory;
import com.evrevo.tweetypro.internal.di.modules.ProjectModule_ProvideOpenWithPresenterFactory;
import com.evrevo.tweetypro.internal.di.modules.ProjectModule_ProvideSearchPeopleForAddPresenterFactory;
import com.evrevo.tweetypro.internal.di.modules.ProjectModule_ProvideSearchUserPresenterFactory;
import com.evrevo.tweetypro.internal.di.modules.ProjectModule_ProvideShowMemberPresenterFactory;
import com.evrevo.tweetypro.internal.di.modules.ProjectModule_ProvideShowSmartListByUserPresenterFactory;
import com.evrevo.tweetypro.internal.di.modules.ProjectModule_ProvideShowSmartListPresenterFactory;
import com.evrevo.tweetypro.internal.di.modules.ProjectModule_ProvideShowTweetFromPresenterFactory;
import com.evrevo.tweetypro.internal.di.modules.ProjectModule_ProvideShowTweetPresenterFactory;
import com.evrevo.tweetypro.internal.di.modules.ProjectModule_ProvideSmartListProfilePresenterFactory;
import com.evrevo.tweetypro.internal.di.modules.ProjectModule_ProvideStreamPresenterFactory;
import com.evrevo.tweetypro.internal.di.modules.ProjectModule_ProvideTweetStreamPresenterFactory;
import com.evrevo.tweetypro.internal.di.modules.ProjectModule_ProvideUserInboxMessagePresenterFactory;
import com.evrevo.tweetypro.internal.di.modules.ProjectModule_ProvideWidgetPreviewPresenterFactory;
import com.evrevo.tweetypro.internal.di.modules.ProjectModule_ProvideWidgetSettingPresenterFactory;
import com.evrevo.tweetypro.internal.di.modules.ProjectModule_ProvideWidgetSmartListPreviewPresenterFactory;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements ProjectComponent, so callers holding only the interface reach the inject overloads
 * below. Instances can come only from Builder.build, because the sole constructor is private.
 */
public final class DaggerProjectComponent implements ProjectComponent {
  /**
   * Supplies the presenter for MainActivity. It is built from the module in initialize and is the
   * only source of the presenter that the injector below places into a MainActivity.
   */
  private Provider<MainActivityPresenter> provideMainActivityPresenterProvider;

  /**
   * Holds a reference to the provider above, captured when it is created. inject(MainActivity)
   * delegates straight to it, so this field must be assigned before any injection happens.
   */
  private MembersInjector<MainActivity> mainActivityMembersInjector;

  /**
   * The remaining fields repeat the same pattern: a presenter provider, then the injector that
   * reads from it. Each screen type gets its own pair, and no provider is shared between two
   * injectors.
   */
  private Provider<ShowTweetFromPresenter> provideShowTweetFromPresenterProvider;

  private MembersInjector<ShowTweetFromActivity> showTweetFromActivityMembersInjector;

  private Provider<WidgetPreviewPresenter> provideWidgetPreviewPresenterProvider;

  private MembersInjector<WidgetPreviewActivity> widgetPreviewActivityMembersInjector;

  private Provider<OpenWithPresenter> provideOpenWithPresenterProvider;

  private MembersInjector<OpenWithTweetyActivity> openWithTweetyActivityMembersInjector;

  private Provider<FeedBackPresenter> provideFeedBackPresenterProvider;

  private MembersInjector<FeedBackActivity> feedBackActivityMembersInjector;

  private Provider<FeedBackTopicPresenter> provideFeedBackTopicPresenterProvider;

  private MembersInjector<FeedBackTopicActivity> feedBackTopicActivityMembersInjector;

  private Provider<ShowSmartListPresenter> provideShowSmartListPresenterProvider;

  private MembersInjector<ShowSmartListActivity> showSmartListActivityMembersInjector;

  private Provider<SearchUserPresenter> provideSearchUserPresenterProvider;

  private MembersInjector<SearchUserActivity> searchUserActivityMembersInjector;

  private Provider<ShowSmartListByUserPresenter> provideShowSmartListByUserPresenterProvider;

  private MembersInjector<ShowSmartListByUserActivity> showSmartListByUserActivityMembersInjector;

  /**
   * This declaration spans two lines only for width. It follows the same provider-then-injector
   * pairing as the fields around it.
   */
  private Provider<WidgetSmartListPreviewPresenter>
      provideWidgetSmartListPreviewPresenterProvider;

  private MembersInjector<WidgetSmartListPreviewActivity>
      widgetSmartListPreviewActivityMembersInjector;

  private Provider<SmartListProfilePresenter> provideSmartListProfilePresenterProvider;

  private MembersInjector<SmartListProfileActivity> smartListProfileActivityMembersInjector;

  private Provider<ListMemberFromListPresenter> provideListMemberFromListPresenterProvider;

  private MembersInjector<ListMemberFromListActivity> listMemberFromListActivityMembersInjector;

  private Provider<SearchPeopleForAddPresenter> provideSearchPeopleForAddPresenterProvider;

  private MembersInjector<SearchPeopleForAddActivity>
      searchPeopleForAddActivityMembersInjector;

  private Provider<ListFollowerFromListPresenter> provideListFollowerFromListPresenterProvider;

  private MembersInjector<ListFollowerFromListActivity>
      listFollowerFromListActivityMembersInjector;

  /**
   * The stream screens start here. StreamsActivity and the stream fragments below each have a
   * separate provider field, so an activity and a fragment never draw from the same provider.
   */
  private Provider<StreamPresenter> provideStreamPresenterProvider;

  private MembersInjector<StreamsActivity> streamsActivityMembersInjector;

  private Provider<HomeStreamFragPresenter> provideHomeStreamFragPresenterProvider;

  private MembersInjector<HomeStreamFragment> homeStreamFragmentMembersInjector;

  private Provider<TweetStreamPresenter> provideTweetStreamPresenterProvider;

  private MembersInjector<TweetStreamFrag> tweetStreamFragMembersInjector;

  private Provider<MentionStreamPresenter> provideMentionStreamPresenterProvider;

  private MembersInjector<MentionStreamFrag> mentionStreamFragMembersInjector;

  private Provider<UserInboxMessagePresenter> provideUserInboxMessagePresenterProvider;

  private MembersInjector<UserInboxMessageFrag> userInboxMessageFragMembersInjector;

  private Provider<WidgetSettingPresenter> provideWidgetSettingPresenterProvider;

  private MembersInjector<WidgetSettingActivity> widgetSettingActivityMembersInjector;

  private Provider<ShowMemberPresenter> provideShowMemberPresenterProvider;

  private MembersInjector<ShowMemberFragment> showMemberFragmentMembersInjector;

  private Provider<ShowTweetPresenter> provideShowTweetPresenterProvider;

  private MembersInjector<ShowTweetFragment> showTweetFragmentMembersInjector;

  private Provider<ImageSlidePresenter> provideImageSlidePresenterProvider;

  /**
   * This is the last field pair. Together with its provider, it is assigned at the end of
   * initialize.
   */
  private MembersInjector<ImageSlideActivity> imageSlideActivityMembersInjector;

  /**
   * The constructor is private, so the only way in is Builder.build. build has already rejected a
   * missing ProjectModule, which lets initialize read builder.projectModule without its own null
   * check.
   */
  private DaggerProjectComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns a fresh Builder with no module set. Calling build on it fails until projectModule has
   * been called.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Called once, from the constructor. For each screen it first creates the presenter provider
   * from the builder's module, then the injector over that provider. The order within a pair
   * matters: the injector receives the field's value at that moment, so creating it first would
   * hand it null and break every later injection of that screen. The pairs do not depend on one
   * another, so their order relative to each other is free. All providers are built from the same
   * ProjectModule instance.
   */
  private void initialize(final Builder builder) {

    // No caching wrapper is placed around the provider. Whether repeated injections share one
    // presenter therefore depends entirely on what the module's provide method returns.
    this.provideMainActivityPresenterProvider =
        ProjectModule_ProvideMainActivityPresenterFactory.create(builder.projectModule);

    // The injector receives the provider, not a presenter. A presenter is requested only when a
    // MainActivity is actually injected, not when the component is built.
    this.mainActivityMembersInjector =
        MainActivity_MembersInjector.create(provideMainActivityPresenterProvider);

    this.provideShowTweetFromPresenterProvider =
        ProjectModule_ProvideShowTweetFromPresenterFactory.create(builder.projectModule);

    this.showTweetFromActivityMembersInjector =
        ShowTweetFromActivity_MembersInjector.create(provideShowTweetFromPresenterProvider);

    this.provideWidgetPreviewPresenterProvider =
        ProjectModule_ProvideWidgetPreviewPresenterFactory.create(builder.projectModule);

    this.widgetPreviewActivityMembersInjector =
        WidgetPreviewActivity_MembersInjector.create(provideWidgetPreviewPresenterProvider);

    this.provideOpenWithPresenterProvider =
        ProjectModule_ProvideOpenWithPresenterFactory.create(builder.projectModule);

    this.openWithTweetyActivityMembersInjector =
        OpenWithTweetyActivity_MembersInjector.create(provideOpenWithPresenterProvider);

    this.provideFeedBackPresenterProvider =
        ProjectModule_ProvideFeedBackPresenterFactory.create(builder.projectModule);

    this.feedBackActivityMembersInjector =
        FeedBackActivity_MembersInjector.create(provideFeedBackPresenterProvider);

    this.provideFeedBackTopicPresenterProvider =
        ProjectModule_ProvideFeedBackTopicPresenterFactory.create(builder.projectModule);

    this.feedBackTopicActivityMembersInjector =
        FeedBackTopicActivity_MembersInjector.create(provideFeedBackTopicPresenterProvider);

    this.provideShowSmartListPresenterProvider =
        ProjectModule_ProvideShowSmartListPresenterFactory.create(builder.projectModule);

    this.showSmartListActivityMembersInjector =
        ShowSmartListActivity_MembersInjector.create(provideShowSmartListPresenterProvider);

    this.provideSearchUserPresenterProvider =
        ProjectModule_ProvideSearchUserPresenterFactory.create(builder.projectModule);

    this.searchUserActivityMembersInjector =
        SearchUserActivity_MembersInjector.create(provideSearchUserPresenterProvider);

    this.provideShowSmartListByUserPresenterProvider =
        ProjectModule_ProvideShowSmartListByUserPresenterFactory.create(builder.projectModule);

    // Same pairing as above, split over lines only for length. The provider field it reads was
    // assigned on the statement just before.
    this.showSmartListByUserActivityMembersInjector =
        ShowSmartListByUserActivity_MembersInjector.create(
            provideShowSmartListByUserPresenterProvider);

    this.provideWidgetSmartListPreviewPresenterProvider =
        ProjectModule_ProvideWidgetSmartListPreviewPresenterFactory.create(builder.projectModule);

    this.widgetSmartListPreviewActivityMembersInjector =
        WidgetSmartListPreviewActivity_MembersInjector.create(
            provideWidgetSmartListPreviewPresenterProvider);

    this.provideSmartListProfilePresenterProvider =
        ProjectModule_ProvideSmartListProfilePresenterFactory.create(builder.projectModule);

    this.smartListProfileActivityMembersInjector =
        SmartListProfileActivity_MembersInjector.create(provideSmartListProfilePresenterProvider);

    this.provideListMemberFromListPresenterProvider =
        ProjectModule_ProvideListMemberFromListPresenterFactory.create(builder.projectModule);

    this.listMemberFromListActivityMembersInjector =
        ListMemberFromListActivity_MembersInjector.create(
            provideListMemberFromListPresenterProvider);

    this.provideSearchPeopleForAddPresenterProvider =
        ProjectModule_ProvideSearchPeopleForAddPresenterFactory.create(builder.projectModule);

    this.searchPeopleForAddActivityMembersInjector =
        SearchPeopleForAddActivity_MembersInjector.create(
            provideSearchPeopleForAddPresenterProvider);

    this.provideListFollowerFromListPresenterProvider =
        ProjectModule_ProvideListFollowerFromListPresenterFactory.create(builder.projectModule);

    this.listFollowerFromListActivityMembersInjector =
        ListFollowerFromListActivity_MembersInjector.create(
            provideListFollowerFromListPresenterProvider);

    // From here on, the stream activity and fragments are wired. Each one still follows the
    // provider-first order within its pair.
    this.provideStreamPresenterProvider =
        ProjectModule_ProvideStreamPresenterFactory.create(builder.projectModule);

    this.streamsActivityMembersInjector =
        StreamsActivity_MembersInjector.create(provideStreamPresenterProvider);

    this.provideHomeStreamFragPresenterProvider =
        ProjectModule_ProvideHomeStreamFragPresenterFactory.create(builder.projectModule);

    this.homeStreamFragmentMembersInjector =
        HomeStreamFragment_MembersInjector.create(provideHomeStreamFragPresenterProvider);

    this.provideTweetStreamPresenterProvider =
        ProjectModule_ProvideTweetStreamPresenterFactory.create(builder.projectModule);

    this.tweetStreamFragMembersInjector =
        TweetStreamFrag_MembersInjector.create(provideTweetStreamPresenterProvider);

    this.provideMentionStreamPresenterProvider =
        ProjectModule_ProvideMentionStreamPresenterFactory.create(builder.projectModule);

    this.mentionStreamFragMembersInjector =
        MentionStreamFrag_MembersInjector.create(provideMentionStreamPresenterProvider);

    this.provideUserInboxMessagePresenterProvider =
        ProjectModule_ProvideUserInboxMessagePresenterFactory.create(builder.projectModule);

    this.userInboxMessageFragMembersInjector =
        UserInboxMessageFrag_MembersInjector.create(provideUserInboxMessagePresenterProvider);

    this.provideWidgetSettingPresenterProvider =
        ProjectModule_ProvideWidgetSettingPresenterFactory.create(builder.projectModule);

    this.widgetSettingActivityMembersInjector =
        WidgetSettingActivity_MembersInjector.create(provideWidgetSettingPresenterProvider);

    this.provideShowMemberPresenterProvider =
        ProjectModule_ProvideShowMemberPresenterFactory.create(builder.projectModule);

    this.showMemberFragmentMembersInjector =
        ShowMemberFragment_MembersInjector.create(provideShowMemberPresenterProvider);

    this.provideShowTweetPresenterProvider =
        ProjectModule_ProvideShowTweetPresenterFactory.create(builder.projectModule);

    this.showTweetFragmentMembersInjector =
        ShowTweetFragment_MembersInjector.create(provideShowTweetPresenterProvider);

    // This is the last pair. Adding a screen means adding a provider field and an injector field,
    // assigning both here in provider-then-injector order, and adding an inject overload for a
    // method declared in ProjectComponent, which the @Override annotations require.
    this.provideImageSlidePresenterProvider =
        ProjectModule_ProvideImageSlidePresenterFactory.create(builder.projectModule);

    this.imageSlideActivityMembersInjector =
        ImageSlideActivity_MembersInjector.create(provideImageSlidePresenterProvider);
  }

  @Override
  public void inject(MainActivity activity) {
    // Java picks the overload by the argument's static type. A MainActivity reference, whatever
    // its runtime class, is handled by this injector.
    mainActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ShowTweetFromActivity activity) {
    showTweetFromActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(WidgetPreviewActivity activity) {
    // Delegates directly. initialize always runs in the constructor, so on any built component
    // this field is already set.
    widgetPreviewActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(OpenWithTweetyActivity activity) {
    openWithTweetyActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(FeedBackActivity activity) {
    feedBackActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(FeedBackTopicActivity activity) {
    feedBackTopicActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ShowSmartListActivity activity) {
    // Like the other smart-list screens, it uses only its own injector and provider. Injecting one
    // screen never touches another screen's presenter.
    showSmartListActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SearchUserActivity activity) {
    searchUserActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ShowSmartListByUserActivity activity) {
    showSmartListByUserActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(WidgetSmartListPreviewActivity activity) {
    widgetSmartListPreviewActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SmartListProfileActivity activity) {
    smartListProfileActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ListMemberFromListActivity activity) {
    listMemberFromListActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SearchPeopleForAddActivity activity) {
    // The same pattern applies: one call into the injector that was paired with this screen's
    // provider during initialize.
    searchPeopleForAddActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ListFollowerFromListActivity activity) {
    listFollowerFromListActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(StreamsActivity activity) {
    streamsActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(HomeStreamFragment fragment) {
    // Fragments go through the same mechanism as activities. The component does not tell them
    // apart; only the parameter type selects the injector.
    homeStreamFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(TweetStreamFrag frag) {
    // The stream fragments each reach a different injector. Injecting this one requests only a
    // TweetStreamPresenter from its own provider.
    tweetStreamFragMembersInjector.injectMembers(frag);
  }

  @Override
  public void inject(MentionStreamFrag frag) {
    mentionStreamFragMembersInjector.injectMembers(frag);
  }

  @Override
  public void inject(UserInboxMessageFrag frag) {
    // Resolved by static type like the others, so it never reaches another fragment's injector.
    userInboxMessageFragMembersInjector.injectMembers(frag);
  }

  @Override
  public void inject(WidgetSettingActivity activity) {
    widgetSettingActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ShowMemberFragment fragment) {
    // ShowMemberFragment and ShowTweetFragment, below, have separate injectors and providers even
    // though both belong to the smart-list feature.
    showMemberFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ShowTweetFragment fragment) {
    showTweetFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ImageSlideActivity activity) {
    // This is the last overload. Its injector was the final one assigned in initialize.
    imageSlideActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Collects the module before construction. The constructor receives the whole Builder and reads
   * projectModule from it.
   */
  public static final class Builder {
    /**
     * Stays null until projectModule is called. build refuses to continue while it is still null.
     */
    private ProjectModule projectModule;

    /**
     * Private, so the static builder method is the only way to get a Builder.
     */
    private Builder() {}

    /**
     * Returns the interface type. When no module was set, it throws IllegalStateException with the
     * canonical name of ProjectModule in the message. Otherwise each call creates a new,
     * independent component. Calling build twice on one Builder gives two components whose
     * providers share the same ProjectModule.
     */
    public ProjectComponent build() {
      if (projectModule == null) {
        throw new IllegalStateException(
            ProjectModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerProjectComponent(this);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on null, so a null module fails here
     * rather than in build. A second call replaces the earlier module. Returns this so calls can
     * be chained.
     */
    public Builder projectModule(ProjectModule projectModule) {
      this.projectModule = Preconditions.checkNotNull(projectModule);
      return this;
    }

    /**
     * @deprecated The module instance is not used by the component. This method is a no-op.
     */
    @Deprecated
    public Builder applicationModule(ApplicationModule applicationModule) {
      // The argument is only checked for null and then dropped. A null value still throws, even
      // though a non-null value has no effect on what build produces.
      Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }
}
