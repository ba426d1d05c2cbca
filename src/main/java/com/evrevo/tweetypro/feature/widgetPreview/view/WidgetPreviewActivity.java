/*
 * Shows a preview of tweets in two styles, one per tab of a view pager, and passes taps on tweets
 * to a presenter. onCreate applies the theme, inflates the layout and toolbar, and injects the
 * presenter. It then hands the presenter this view and the intent extras, builds the tabs, and
 * finally asks the presenter for data and theme. The two TweetAdapters are built once and reused
 * by the pager pages, so notifyTweet reaches both lists whether or not their page is on screen.
 * finishView shows a message and closes the screen only after that message is dismissed.
 */
package com.evrevo.tweetypro.feature.widgetPreview.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrevo.tweetypro.AppApplication;
import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.feature.base.BaseActionbarActivity;
import com.evrevo.tweetypro.feature.base.presenter.Presenter;
import com.evrevo.tweetypro.feature.widgetPreview.presenter.WidgetPreviewPresenter;
import com.evrevo.tweetypro.feature.widgetPreview.presenter.view.WidgetPreviewView;
import com.evrevo.tweetypro.feature.widgetPreview.view.adapter.TweetAdapter;
import com.evrevo.tweetypro.feature.widgetPreview.view.listener.TweetClickListener;
import com.evrevo.tweetypro.internal.di.component.DaggerProjectComponent;
import com.evrevo.tweetypro.internal.di.modules.ProjectModule;
import com.evrevo.tweetypro.util.ThemeUtils.ChangeThemeUtils;
import com.evrevo.tweetypro.util.TwitterUtil.TwitterAccountUtil;
import com.evrevo.tweetypro.util.snackbar.SnackbarUtil;
import com.evrevo.tweetypro.view.recycleview.RecyclerViewFix;

import findfriendlol.t0110t.team.htt.twitter_sdk.core.models.Tweet;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class WidgetPreviewActivity extends BaseActionbarActivity implements WidgetPreviewView {
    @Inject
    WidgetPreviewPresenter mPresenter;
    /**
     * Status line shown with the loading text by showLoading and hidden again by hideLoading.
     */
    private TextView mTextStatus;

    private ViewPager mViewPager;
    /**
     * Order sets the page order: index 0 is the pro style and index 1 the minimal style. Its
     * length sizes mTweetAdapters and the pager count, so it must stay in step with the two
     * adapters built in setupViewpager.
     */
    private String[] tabTitles = new String[]{AppApplication.get().getString(R.string.pro), AppApplication.get().getString(R.string.minimal)};
    private TabLayout tabLayout;
    /**
     * Indexed like tabTitles; the entries stay null until setupViewpager runs, so notifyTweet
     * relies on initTabar having run first.
     */
    private TweetAdapter[] mTweetAdapters = new TweetAdapter[tabTitles.length];

    @Override
    public void initModel() {
    }

    @Override
    public void initView() {
        mTextStatus = (TextView) findViewById(R.id.status);
    }

    @Override
    protected void injectInjector() {
        // Builds the component with a ProjectModule bound to this activity and fills mPresenter
        // through the members injector.
        DaggerProjectComponent.builder()
                .projectModule(new ProjectModule(this))
                .build().inject(this);
        // Runs before initTabar, whose adapters read mPresenter.getmCurrentUser(), so the
        // presenter already holds this view and the extras by then.
        mPresenter.setView(this);
        mPresenter.getExtraData(getIntent().getExtras());
    }

    private void initTabar() {
        // The pager adapter is set inside setupViewpager before setupWithViewPager below, so the
        // tabs are created from its page count.
        mViewPager = (ViewPager) findViewById(R.id.container);
        setupViewpager();

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Creates one tab per pager page; getCount is tabTitles.length, so there are two tabs.
        tabLayout.setupWithViewPager(mViewPager);
        for (int i = 0; i < tabTitles.length; i++) {
            // Inflated with no parent, so the tab supplies the layout params when the view is set
            // as its custom view.
            TextView customTab = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab_title, null);
            customTab.setText(tabTitles[i]);
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            // getTabAt returns null for an index with no tab, so the custom title is skipped
            // instead of failing.
            if (tabAt != null) {
                tabAt.setCustomView(customTab);
            }
        }
    }

    @Override
    public Presenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void setmPurchaseCallback() {

    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Applied ahead of super.onCreate and setContentView so the theme is in place before any
        // view is inflated.
        ChangeThemeUtils.onActivityCreateSetTheme(getActivity(), getContext());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_widget_main_preview);
        initModel();
        initActionbar();

        // Must come before initTabar and getData, which both use mPresenter.
        injectInjector();

        initView();
        initTabar();

        mPresenter.getData();
        // Needs tabLayout, which exists only after initTabar.
        mPresenter.ThemeSelection(tabLayout);
    }

    private void initActionbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(R.string.Widget_Preview);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The up arrow shown here is handled in onOptionsItemSelected by finishing the
            // activity.
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }


    private void setupViewpager() {
        // The pro adapter sits at index 0 to match tabTitles[0]; both adapters start empty and are
        // filled later by notifyTweet.
        mTweetAdapters[0] = new TweetAdapter(WidgetPreviewActivity.this, new ArrayList<Tweet>(), TweetAdapter.PRO, mPresenter.getmCurrentUser(), new TweetClickListener() {
            @Override
            public void onItemOpenActionClick(Tweet model, int position) {
                // The tweet id is turned into a string by concatenation and opened together with
                // the author's screen name, following the user's open-with choice.
                new TwitterAccountUtil(WidgetPreviewActivity.this, mPresenter.getmCurrentUser()).OpenTwitterStatus(WidgetPreviewActivity.this, model.user.screenName
                        , "" + model.getId(), mPresenter.getmCurrentUser().getOpenWith());
            }

            @Override
            public void onItemLikeActionClick(Tweet model, int position) {
                // The current flag picks the action: a tweet with favorited true gets
                // disLikeStatus, one with false gets likeStatus.
                if (model.favorited)
                    mPresenter.disLikeStatus(model);
                else
                    mPresenter.likeStatus(model);
            }

            @Override
            public void onItemRetweetActionClick(Tweet model, int position) {
                // Same toggle as for likes: a retweeted tweet is un-retweeted, any other is
                // retweeted.
                if (model.retweeted)
                    mPresenter.unReTweetStatus(model);
                else
                    mPresenter.reTweetStatus(model);
            }

            @Override
            public void OpenLink(String link) {

            }

            @Override
            public void OnImageClick(Tweet model, int position) {

            }

            @Override
            public void OnItemShowLayoutActionToolClick(int position, final Tweet model) {
                // The action dialog appears only when quick action is off; with quick action on,
                // this tap does nothing here.
                if (!mPresenter.getmCurrentUser().isQuickAction()) {
                    final CharSequence[] items = {getString(R.string.open), getString(R.string.cancel)};
                    AlertDialog.Builder builder = new AlertDialog.Builder(WidgetPreviewActivity.this);
                    builder.setTitle(R.string.ActionLayout);
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int item) {
                            // Matches the tapped label against the string resources, so item 0
                            // opens the tweet and item 1 closes the dialog.
                            if (items[item].equals(getString(R.string.open))) {
                                new TwitterAccountUtil(WidgetPreviewActivity.this, mPresenter.getmCurrentUser()).OpenTwitterStatus(WidgetPreviewActivity.this, model.user.screenName
                                        , "" + model.getId(), mPresenter.getmCurrentUser().getOpenWith());
                            } else if (items[item].equals(getString(R.string.cancel))) {
                                dialog.dismiss();
                            }
                        }
                    });
                    builder.show();
                }
            }
        });

        // Identical listener to the pro adapter; only the MINIMAL style and index 1 differ.
        mTweetAdapters[1] = new TweetAdapter(WidgetPreviewActivity.this, new ArrayList<Tweet>(), TweetAdapter.MINIMAL, mPresenter.getmCurrentUser(), new TweetClickListener() {
            @Override
            public void onItemOpenActionClick(Tweet model, int position) {
                new TwitterAccountUtil(WidgetPreviewActivity.this, mPresenter.getmCurrentUser()).OpenTwitterStatus(WidgetPreviewActivity.this, model.user.screenName
                        , "" + model.getId(), mPresenter.getmCurrentUser().getOpenWith());
            }

            @Override
            public void onItemLikeActionClick(Tweet model, int position) {
                if (model.favorited)
                    mPresenter.disLikeStatus(model);
                else
                    mPresenter.likeStatus(model);
            }

            @Override
            public void onItemRetweetActionClick(Tweet model, int position) {
                if (model.retweeted)
                    mPresenter.unReTweetStatus(model);
                else
                    mPresenter.reTweetStatus(model);
            }

            @Override
            public void OpenLink(String link) {

            }

            @Override
            public void OnImageClick(Tweet model, int position) {

            }

            @Override
            public void OnItemShowLayoutActionToolClick(int position, final Tweet model) {
                if (!mPresenter.getmCurrentUser().isQuickAction()) {
                    final CharSequence[] items = {getString(R.string.open), getString(R.string.cancel)};
                    AlertDialog.Builder builder = new AlertDialog.Builder(WidgetPreviewActivity.this);
                    builder.setTitle(R.string.ActionLayout);
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int item) {
                            if (items[item].equals(getString(R.string.open))) {
                                new TwitterAccountUtil(WidgetPreviewActivity.this, mPresenter.getmCurrentUser()).OpenTwitterStatus(WidgetPreviewActivity.this, model.user.screenName
                                        , "" + model.getId(), mPresenter.getmCurrentUser().getOpenWith());
                            } else if (items[item].equals(getString(R.string.cancel))) {
                                dialog.dismiss();
                            }
                        }
                    });
                    builder.show();
                }
            }
        });

        // Each page is a fresh list view bound to the adapter with the same index. The adapters
        // outlive the pages, so tweets stay loaded when a page is destroyed and recreated.
        PagerAdapter pagerAdapter = new PagerAdapter() {

            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @NonNull
            @Override
            public View instantiateItem(@NonNull ViewGroup container, int position) {
                View view = LayoutInflater.from(WidgetPreviewActivity.this).inflate(R.layout.vp_list, container, false);
                RecyclerViewFix listView = (RecyclerViewFix) view.findViewById(R.id.recyclerview);
                listView.setAdapter(mTweetAdapters[position]);
                listView.setLayoutManager(new LinearLayoutManager(WidgetPreviewActivity.this));
                // The page view is added to the container by hand and returned as the page key,
                // which isViewFromObject compares by identity.
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
                // The object is the same view returned by instantiateItem, so the cast holds.
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }


        };
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Set last, after both adapters exist, because instantiateItem reads mTweetAdapters.
        mViewPager.setAdapter(pagerAdapter);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_widget_preview, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Finishes on the up arrow but still passes the item to the superclass.
        if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showLoading() {
        mTextStatus.setText(R.string.loading);
        mTextStatus.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        mTextStatus.setVisibility(View.GONE);
    }

    @Override
    public void showError(String string) {

    }

    @Override
    public void notifyTweet(List<Tweet> tmpTweetList) {
        // The same list goes to both adapters, and each renders it in its own style.
        for (TweetAdapter a : mTweetAdapters) {
            a.notifyTweet(tmpTweetList);
        }
    }

    @Override
    public void finishView() {
        // Uses the root view held by the base activity; finish runs only in onDismissed, so the
        // user sees the message before the screen closes.
        SnackbarUtil.show(this, mRoot, getString(R.string.account_not_setup_yet),
                new Snackbar.Callback() {
                    @Override
                    public void onDismissed(Snackbar snackbar, int event) {
                        super.onDismissed(snackbar, event);
                        finish();
                    }

                    @Override
                    public void onShown(Snackbar snackbar) {
                        super.onShown(snackbar);
                    }
                }
        );
    }

    @Override
    public Activity getActivity() {
        // Returns this activity itself; onCreate uses it to apply the theme before super.onCreate.
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }
}
