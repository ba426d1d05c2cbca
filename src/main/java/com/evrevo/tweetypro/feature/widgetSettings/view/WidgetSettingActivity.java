package com.evrevo.tweetypro.feature.widgetSettings.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.feature.base.BaseActionbarActivity;
import com.evrevo.tweetypro.feature.base.presenter.Presenter;
import com.evrevo.tweetypro.feature.openWith.presenter.presenterImpl.OpenWithPresenterImpl;
import com.evrevo.tweetypro.feature.selectTweetFolow.presenter.PresenterImp.ShowTweetFromPresenterImp;
import com.evrevo.tweetypro.feature.widgetPreview.presenter.presenterImp.WidgetPreviewPresenterImp;
import com.evrevo.tweetypro.feature.widgetSettings.presenter.presenterImpl.WidgetSettingPresenterImpl;
import com.evrevo.tweetypro.feature.widgetSettings.presenter.view.WidgetSettingPresenter;
import com.evrevo.tweetypro.feature.widgetSettings.presenter.view.WidgetSettingView;
import com.evrevo.tweetypro.internal.di.component.DaggerProjectComponent;
import com.evrevo.tweetypro.internal.di.modules.ProjectModule;
import com.evrevo.tweetypro.model.TweetAccoutModel;
import com.evrevo.tweetypro.model.TweetFriendModel;
import com.evrevo.tweetypro.util.PreferenUtil.PreferenUtil;
import com.evrevo.tweetypro.util.ThemeUtils.ChangeThemeUtils;
import com.evrevo.tweetypro.util.snackbar.SnackbarUtil;

import java.util.List;

import javax.inject.Inject;

/**
 * Widget settings of one account: open-with, tweet layout, quick actions, update time, number of
 * tweets and the friends shown, with links to the smart lists, the preview and the pro upgrade.
 * Each choice is stored on the account as soon as it is made.
 */
public class WidgetSettingActivity extends BaseActionbarActivity implements WidgetSettingView {

    // Update times in minutes and numbers of tweets offered by the radio buttons.
    private static final int UPDATE_TIME_15 = 15, UPDATE_TIME_30 = 30, UPDATE_TIME_60 = 60;
    private static final int NUMBER_TWEET_10 = 10, NUMBER_TWEET_20 = 20, NUMBER_TWEET_50 = 50;

    @Inject
    WidgetSettingPresenter mPresenter;

    private TextView mTextOpenWith;
    private TextView mTextShowTweetsFrom;
    private CheckBox mChckQuickAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme goes before super.onCreate and setContentView so the inflated views pick it up.
        ChangeThemeUtils.onActivityCreateSetTheme(getActivity(), getContext());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_widget_setting);
        initActionbar();
        initView();
        initModel();
        // After initView: the presenter renders the stored settings into the views found there.
        injectInjector();
    }

    private void initActionbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(R.string.widget_setting_title);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void initView() {
        mTextOpenWith = findViewById(R.id.txt_widget_setting_open_with);
        mTextShowTweetsFrom = findViewById(R.id.txt_widget_setting_show_tweets_from);
        mChckQuickAction = findViewById(R.id.chck_widget_setting_quick_action);

        // Click listeners rather than checked-change listeners, so rendering the stored settings
        // does not write them back.
        int[] clickableIds = {
                R.id.rel_widget_setting_open_with,
                R.id.rb_widget_setting_theme_pro, R.id.rb_widget_setting_theme_minimal,
                R.id.chck_widget_setting_quick_action,
                R.id.rb_widget_setting_update_15, R.id.rb_widget_setting_update_30, R.id.rb_widget_setting_update_60,
                R.id.rb_widget_setting_tweets_10, R.id.rb_widget_setting_tweets_20, R.id.rb_widget_setting_tweets_50,
                R.id.rel_widget_setting_show_tweets_from,
                R.id.txt_widget_setting_smart_list,
                R.id.txt_widget_setting_preview,
                R.id.rel_widget_setting_buy_pro};
        for (int id : clickableIds) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void initModel() {

    }

    @Override
    protected void injectInjector() {
        DaggerProjectComponent.builder()
                .projectModule(new ProjectModule(this))
                .build()
                .inject(this);
        // start loads the DAO and getExtras takes the account from DataHolder; both before any
        // render or update.
        mPresenter.setView(this);
        mPresenter.start();
        mPresenter.getExtras(getIntent().getExtras());
        mPresenter.renderSettingOfUser();
    }

    @Override
    public Presenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void setmPurchaseCallback() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // The smart lists and the upgrade handle a missing account themselves.
        if (id == R.id.txt_widget_setting_smart_list) {
            mPresenter.showSmartListAction();
            return;
        }
        if (id == R.id.rel_widget_setting_buy_pro) {
            mPresenter.buyProApp();
            return;
        }
        // Every other choice is stored on the account, so there has to be one.
        TweetAccoutModel user = mPresenter.getCurrentUser();
        if (user == null) {
            SnackbarUtil.show(this, mRoot, getString(R.string.account_not_setup_yet));
            return;
        }
        switch (id) {
            case R.id.rel_widget_setting_open_with:
                // The choice comes back as the result code, see onActivityResult.
                OpenWithPresenterImpl.start(this, user, WidgetSettingPresenterImpl.OpenWithRequestCde);
                break;
            case R.id.rb_widget_setting_theme_pro:
                mPresenter.updateThemTypeCurrentUser(111);
                break;
            case R.id.rb_widget_setting_theme_minimal:
                mPresenter.updateThemTypeCurrentUser(222);
                break;
            case R.id.chck_widget_setting_quick_action:
                mPresenter.updateQuickActionCurrentUser(mChckQuickAction.isChecked());
                break;
            case R.id.rb_widget_setting_update_15:
                mPresenter.updateUpdateTimeCurrentUser(UPDATE_TIME_15);
                break;
            case R.id.rb_widget_setting_update_30:
                mPresenter.updateUpdateTimeCurrentUser(UPDATE_TIME_30);
                break;
            case R.id.rb_widget_setting_update_60:
                mPresenter.updateUpdateTimeCurrentUser(UPDATE_TIME_60);
                break;
            case R.id.rb_widget_setting_tweets_10:
                mPresenter.updateNumberTweetCurrentUser(NUMBER_TWEET_10);
                break;
            case R.id.rb_widget_setting_tweets_20:
                mPresenter.updateNumberTweetCurrentUser(NUMBER_TWEET_20);
                break;
            case R.id.rb_widget_setting_tweets_50:
                mPresenter.updateNumberTweetCurrentUser(NUMBER_TWEET_50);
                break;
            case R.id.rel_widget_setting_show_tweets_from:
                // The count is refreshed when this screen resumes.
                ShowTweetFromPresenterImp.start(this, user);
                break;
            case R.id.txt_widget_setting_preview:
                WidgetPreviewPresenterImp.start(this, user);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // OpenWithTweetyActivity answers 6 (browser) or 7 (Twitter app); leaving it without a
        // choice answers RESULT_CANCELED and changes nothing, as does a screen restored without
        // its account.
        if (requestCode == WidgetSettingPresenterImpl.OpenWithRequestCde && mPresenter.getCurrentUser() != null
                && (resultCode == PreferenUtil.mModeTweetySafari || resultCode == PreferenUtil.mModeTweetyTwitter)) {
            mPresenter.updateOpenWithTypeCurrentUser(resultCode);
            mPresenter.renderSettingOfUser();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void renderSettingUser(TweetAccoutModel user) {
        mTextOpenWith.setText(user.getOpenWith() == PreferenUtil.mModeTweetySafari
                ? R.string.open_with_browser : R.string.open_with_twitter_app);
        // 111 is the pro layout, 222 the minimal one.
        ((RadioButton) findViewById(R.id.rb_widget_setting_theme_pro)).setChecked(user.getThemeType() == 111);
        ((RadioButton) findViewById(R.id.rb_widget_setting_theme_minimal)).setChecked(user.getThemeType() == 222);
        mChckQuickAction.setChecked(user.isQuickAction());
        // A value never chosen (0 on a new account) leaves its group unchecked.
        ((RadioButton) findViewById(R.id.rb_widget_setting_update_15)).setChecked(user.getUpdate_time() == UPDATE_TIME_15);
        ((RadioButton) findViewById(R.id.rb_widget_setting_update_30)).setChecked(user.getUpdate_time() == UPDATE_TIME_30);
        ((RadioButton) findViewById(R.id.rb_widget_setting_update_60)).setChecked(user.getUpdate_time() == UPDATE_TIME_60);
        ((RadioButton) findViewById(R.id.rb_widget_setting_tweets_10)).setChecked(user.getNumberTweet() == NUMBER_TWEET_10);
        ((RadioButton) findViewById(R.id.rb_widget_setting_tweets_20)).setChecked(user.getNumberTweet() == NUMBER_TWEET_20);
        ((RadioButton) findViewById(R.id.rb_widget_setting_tweets_50)).setChecked(user.getNumberTweet() == NUMBER_TWEET_50);
    }

    @Override
    public void renderNumberUserSelected(List<TweetFriendModel> tweetFriendModels) {
        // With no friend chosen the friend stream falls back to the home timeline.
        if (tweetFriendModels.isEmpty()) {
            mTextShowTweetsFrom.setText(R.string.widget_setting_no_friend_selected);
        } else {
            mTextShowTweetsFrom.setText(getString(R.string.widget_setting_friends_selected, tweetFriendModels.size()));
        }
    }

    @Override
    public BaseActionbarActivity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String message) {

    }
}
