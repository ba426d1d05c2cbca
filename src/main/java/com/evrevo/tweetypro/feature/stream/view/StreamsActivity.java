/*
 * Hosts the stream screen and acts as the view for an injected StreamPresenter. onCreate injects
 * the presenter and hands it the launch extras before any view work, then builds a four-fragment
 * pager whose tabs carry the current user's name. initTabar and SetUpPageViewer, reached through
 * the StreamView interface, then bind a second, three-page pager whose LoadmoreStreamAdapter slots
 * 0 to 2 show the presenter's home, mention and user-tweet lists. Scrolling, swipe-to-refresh and
 * loading-state changes are routed between those adapters and the presenter.
 */
package com.evrevo.tweetypro.feature.stream.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.feature.base.BaseActionbarActivity;
import com.evrevo.tweetypro.feature.base.presenter.Presenter;
import com.evrevo.tweetypro.feature.fragment.homeStream.view.HomeStreamFragment;
import com.evrevo.tweetypro.feature.fragment.mentionStream.view.MentionStreamFrag;
import com.evrevo.tweetypro.feature.fragment.messageStream.view.UserInboxMessageFrag;
import com.evrevo.tweetypro.feature.fragment.tweetStreem.view.TweetStreamFrag;
import com.evrevo.tweetypro.feature.stream.presenter.view.StreamPresenter;
import com.evrevo.tweetypro.feature.stream.presenter.view.StreamView;
import com.evrevo.tweetypro.feature.stream.view.adapter.LoadmoreStreamListener;
import com.evrevo.tweetypro.feature.stream.view.adapter.LoadmoreStreamAdapter;
import com.evrevo.tweetypro.feature.stream.view.adapter.ViewPagerAdapter;
import com.evrevo.tweetypro.internal.di.component.DaggerProjectComponent;
import com.evrevo.tweetypro.internal.di.modules.ProjectModule;
import com.evrevo.tweetypro.model.TweetAccoutModel;
import com.evrevo.tweetypro.util.snackbar.SnackbarUtil;
import com.evrevo.tweetypro.view.textview.PopinTextView;

import findfriendlol.t0110t.team.htt.twitter_sdk.core.models.Tweet;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Shows the home, mention, user-tweet and message streams as four swipeable pages. The presenter
 * is injected during onCreate.
 */
public class StreamsActivity extends BaseActionbarActivity implements StreamView,HomeStreamFragment.OnFragmentInteractionListener,
                    TweetStreamFrag.OnFragmentInteractionListener,MentionStreamFrag.OnFragmentInteractionListener,
                    UserInboxMessageFrag.OnFragmentInteractionListener {
    @Inject
    StreamPresenter mPresenter;
    private ViewPager mViewPager;
    private ProgressBar mProgressBar;
    /**
     * Slots by page index, 0 home, 1 mention, 2 user tweets, filled by SetUpPageViewer; the
     * presenter's load-more calls receive this whole array plus an index.
     */
    LoadmoreStreamAdapter[] mStreamAdapter = new LoadmoreStreamAdapter[4];
    private LinearLayoutManager mLayoutManager;
    private TabLayout tabLayout;

    /**
     * Indexed by tab position in setupTabIcons and initTabar, so it needs at least as many entries
     * as there are tabs; all four use the same icon.
     */
    private int[] tabIcons = {
            R.mipmap.ic_twitter_grey_small,
            R.mipmap.ic_twitter_grey_small,
            R.mipmap.ic_twitter_grey_small,
            R.mipmap.ic_twitter_grey_small
    };

    /**
     * setupWithViewPager must run before setupTabIcons, because the tabs it relabels are created
     * from the pager's adapter and looked up by position.
     */
    @Override
    public void initView() {
        mProgressBar = findViewById(R.id.progressBar);
        ViewPager viewPager  = findViewById(R.id.viewpager);
        setupViewPager(viewPager);

        tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        setupTabIcons();
    }

    @Override
    public Context getContext() {
        return this ;
    }

    @Override
    public Presenter getPresenter() {
        return mPresenter;
    }

    /**
     * injectInjector runs before initView because mPresenter is null until then, and setupTabIcons
     * reads the presenter's current user, which is only handed the intent extras and asked for
     * getData inside injectInjector.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_streams);
        injectInjector();
        initView();
        initActionbar();

    }
    /**
     * Installs the layout toolbar as the action bar and turns on the up arrow, whose
     * android.R.id.home click onOptionsItemSelected turns into finish().
     */
    private void initActionbar(){
        Toolbar myChildToolbar =  findViewById(R.id.toolbar);
        setSupportActionBar(myChildToolbar);;
        // Get a support ActionBar corresponding to this toolbar
        ActionBar ab = getSupportActionBar();
        if (ab!=null){
            ab.setTitle(getResources().getString(R.string.stream)) ;
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }
    /**
     * Order matters: the component must fill mPresenter before setView, and setView comes before
     * getExtras, getData and PassIntentToHomeStream so the presenter already holds this view when
     * those calls run.
     */
    @Override
    protected void injectInjector() {
        DaggerProjectComponent.builder().projectModule(new ProjectModule(this)).build().inject(this);
        mPresenter.setView(this);
        mPresenter.getExtras(getIntent().getExtras());
        mPresenter.getData();
        mPresenter.PassIntentToHomeStream();
    }

    @SuppressLint("SetTextI18n")
    private void setupTabIcons() {
        List<String> tabTextList = new ArrayList<>();
        tabTextList.add(getContext().getResources().getString(R.string.home));
        tabTextList.add(getContext().getResources().getString(R.string.mention));
        tabTextList.add(getContext().getResources().getString(R.string.tweet));
        tabTextList.add(getContext().getResources().getString(R.string.message));
        for (int index = 0 ; index < tabTextList.size(); index++){
            TabLayout.Tab _tab = tabLayout.getTabAt(index);
            if (_tab !=null){
                _tab.setCustomView(R.layout.custom_tab_view);
                View _tabChildView =    _tab.getCustomView();
                if (_tabChildView != null) {
                    PopinTextView tab_txt = _tabChildView.findViewById(R.id.tab_txt);
                    ImageView _tab_img = _tabChildView.findViewById(R.id.tab_img);
                    // getmCurrentUser() is dereferenced without a check, so the presenter must
                    // already have a current user here.
                    tab_txt.setText(tabTextList.get(index)+"  "+mPresenter.getmCurrentUser().getUser_name());
                    _tab_img.setImageResource(tabIcons[index]);
                }
            }

        }
    }
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // Fragment order sets tab order (home, mention, tweet, message), which must match
        // tabTextList and tabIcons.
        adapter.addFrag(new HomeStreamFragment(), "");
        adapter.addFrag(new MentionStreamFrag(), "");
        adapter.addFrag(new TweetStreamFrag(), "");
        adapter.addFrag(UserInboxMessageFrag.newInstance(), "");
        viewPager.setAdapter(adapter);
    }
    /**
     * Moves the tab strip to the container pager: after ShowTwitterStreams, setupWithViewPager
     * rebuilds the tabs from mViewPager's adapter, replacing those initView bound to the
     * four-fragment pager.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void initTabar() {
        // The only assignment of mViewPager, so SetUpPageViewer, which sets its adapter, must not
        // run before this method.
        mViewPager = findViewById(R.id.container) ;
        mPresenter.ShowTwitterStreams();
        TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(mViewPager);
        // Only three labels, looked up by tab position, so the tab count from mViewPager's adapter
        // must stay at three or fewer, as the getCount of 3 in SetUpPageViewer gives.
        List<String> tabTextList = new ArrayList<>();
        tabTextList.add(getContext().getResources().getString(R.string.home));
        tabTextList.add(getContext().getResources().getString(R.string.mention));
        tabTextList.add(getContext().getResources().getString(R.string.tweet));
        for (int index = 0 ; index < tabLayout.getTabCount(); index++){
            TabLayout.Tab _tab = tabLayout.getTabAt(index);
            if (_tab !=null){
                _tab.setCustomView(R.layout.custom_tab_view);
                View _tabChildView =    _tab.getCustomView();
                if (_tabChildView != null) {
                    PopinTextView tab_txt = _tabChildView.findViewById(R.id.tab_txt);
                    ImageView _tab_img = _tabChildView.findViewById(R.id.tab_img);
                        tab_txt.setText(tabTextList.get(index)+"  "+mPresenter.getmCurrentUser().getUser_name());
                        _tab_img.setImageResource(tabIcons[index]);
                }
            }

        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) { }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) { }
            @Override
            public void onTabReselected(TabLayout.Tab tab) { }
        });
    }
    /**
     * Builds one LoadmoreStreamAdapter per timeline over the presenter's lists, each with a
     * listener that asks the presenter to load more for its own slot, then attaches a three-page
     * adapter to mViewPager in which page i shows mStreamAdapter[i].
     */
    @Override
    public void SetUpPageViewer(){

        mStreamAdapter[0] = new LoadmoreStreamAdapter(getContext(),mPresenter.getmHomeTimeLineTweetList(),0, new LoadmoreStreamListener() {
            @Override
            public void onLoadMore() {
                mPresenter.getAllLoadMoreHomeTimelineOnTwitter(mStreamAdapter,0);
            }
        });
        mStreamAdapter[1] = new LoadmoreStreamAdapter(getContext(),mPresenter.getmUserMentionTimeLineTweetList(),1, new LoadmoreStreamListener() {
            @Override
            public void onLoadMore() {
                mPresenter.getAllLoadMoreMentionTweetTimelineOnTwitter(mStreamAdapter,1);
            }
        });
        mStreamAdapter[2] = new LoadmoreStreamAdapter(getContext(),mPresenter.getmUserTimeLineTweetList(),2, new LoadmoreStreamListener() {
            @Override
            public void onLoadMore() {
                mPresenter.getAllLoadMoreUserTweetTimelineOnTwitter(mStreamAdapter,2);
            }
        });


        PagerAdapter pagerAdapter = new PagerAdapter() {
            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, final int position) {
                // Pages are plain inflated views, not fragments; the same view is added to the
                // container and returned as the page key that isViewFromObject compares by
                // identity.
                View convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.view_page_list, container, false);
                SwipeRefreshLayout mSwipeRefresh = convertView.findViewById(R.id.strm_refresh);
                RecyclerView mStreamListView = convertView.findViewById(R.id.stream_listview);
                // position runs 0 to 2, matching the filled adapter slots, because getCount
                // returns 3.
                mStreamListView.setAdapter(mStreamAdapter[position]);
                // each page keeps its own layout manager for the load-more check
                final LinearLayoutManager pageLayoutManager = new LinearLayoutManager(StreamsActivity.this);
                // Overwritten by every page created, so this field refers to the last instantiated
                // page; the scroll listener below uses the captured local instead.
                mLayoutManager = pageLayoutManager;
                mStreamListView.setLayoutManager(pageLayoutManager);
                mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // The spinner is cleared right after the refresh is requested, so it does
                        // not track when the background refresh finishes.
                        refreshData();
                        mSwipeRefresh.setRefreshing(false);
                    }
                });
                mStreamListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                            @Override
                                            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                                super.onScrollStateChanged(recyclerView, newState);
                                            }
                                            @Override
                                            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                                super.onScrolled(recyclerView, dx, dy);
                                                // Runs on every scroll callback with this page's own
                                                // layout manager; whether to trigger loading more is
                                                // left to the adapter's onLoadmore.
                                                mStreamAdapter[position].onLoadmore(pageLayoutManager);
                                            }
                                        }
                );
                container.addView(convertView);
                return convertView;
            }
            @Override
            public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
            @Override
            public int getCount() {
                return 3;
            }
            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        };
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
            @Override
            public void onPageSelected(int position) { }
            @Override
            public void onPageScrollStateChanged(int state) { }
        });
        mViewPager.setAdapter(pagerAdapter);
        // With a limit of 3 and only 3 pages, every page stays in range of any selected one (from
        // page 0, pages 1 and 2 are one and two away), so pages are normally created once and
        // kept.
        mViewPager.setOffscreenPageLimit(3);
    }
    private void refreshData(){
        mPresenter.RefreshLoadTweetBackground();
    }
    @Override
    public void initModel() {}
    /**
     * Toggles the shared progress bar and the loading flag of all three page adapters; the null
     * check covers the array, which exists from construction, so slots 0 to 2 must already be
     * filled by SetUpPageViewer.
     */
    @Override
    public void showLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
        if (mStreamAdapter != null) {
            mStreamAdapter[0].setIsLoading(true);
            mStreamAdapter[1].setIsLoading(true);
            mStreamAdapter[2].setIsLoading(true);
        }
    }
    /**
     * Mirror of showLoading, with the same requirement on the adapter slots.
     */
    @Override
    public void hideLoading() {
        mProgressBar.setVisibility(View.GONE);
        if (mStreamAdapter !=null) {
            mStreamAdapter[0].setIsLoading(false);
            mStreamAdapter[1].setIsLoading(false);
            mStreamAdapter[2].setIsLoading(false);
        }
    }
    @Override
    public void disableErrorView() { }
    @Override
    public void showError(String message) { }
    @Override
    public void notifyTweet(List<Tweet> tweetList) {

    }
    /**
     * Unlike the mention and tweet variants, this replaces no listener: it asks the presenter for
     * the next home page at once, for the given index.
     */
    @Override
    public void LoadMoreHomeTimeLineSetUp(int pos) {
        mPresenter.getAllLoadMoreHomeTimelineOnTwitter(mStreamAdapter,pos);
    }
    /**
     * Swaps the mention adapter's listener for one that passes pos instead of the fixed 1 set in
     * SetUpPageViewer; nothing is fetched until that listener fires.
     */
    @Override
    public void LoadMoreMentionTimeLineSetUp(final int pos) {
        mStreamAdapter[1].setOnLoadMoreListener(new LoadmoreStreamListener() {
            @Override
            public void onLoadMore() {
                mPresenter.getAllLoadMoreMentionTweetTimelineOnTwitter(mStreamAdapter,pos);
            }
        });


    }
    /**
     * Same as LoadMoreMentionTimeLineSetUp, but for the user-tweet adapter in slot 2.
     */
    @Override
    public void LoadMoreTweetTimeLineSetUp(final int pos) {
        mStreamAdapter[2].setOnLoadMoreListener(new LoadmoreStreamListener() {
            @Override
            public void onLoadMore() {
                mPresenter.getAllLoadMoreUserTweetTimelineOnTwitter(mStreamAdapter,pos);
            }
        });

    }

    @Override
    public void onFragmentInteraction(Uri uri) { }
    @Override
    public void setmPurchaseCallback() {}
    /**
     * Shows the account-not-set-up message on mRoot and closes the activity only once the snackbar
     * is dismissed, so the screen stays open while the message is visible.
     */
    @Override
    public void finishView() {
        SnackbarUtil.show(this, mRoot,getString(R.string.account_not_setup_yet), new Snackbar.Callback(){
            @Override
            public void onDismissed(Snackbar snackbar, int event) {
                super.onDismissed(snackbar, event);
                finish();
            }

            @Override
            public void onShown(Snackbar snackbar) {
                super.onShown(snackbar);
            }
        });
    }
    /**
     * Redraws all three pages from their adapters' current data; the order of the calls has no
     * effect.
     */
    @Override
    public void notifyAdapter() {
           if (mStreamAdapter != null){
               mStreamAdapter[0].notifyDataSetChanged();
               mStreamAdapter[2].notifyDataSetChanged();
               mStreamAdapter[1].notifyDataSetChanged();
           }
    }


    /**
     * Only the up arrow enabled in initActionbar is handled; the event still goes to the
     * superclass after finish().
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public TweetAccoutModel getCurrent() {
        return mPresenter.getmCurrentUser();
    }

}
