package com.evrevo.tweetypro.feature.smartList.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.feature.base.presenter.BaseFragment;
import com.evrevo.tweetypro.feature.base.presenter.Presenter;
import com.evrevo.tweetypro.feature.downloadMedia.ListMediaActivity;
import com.evrevo.tweetypro.feature.smartList.presenter.ShowTweetPresenter;
import com.evrevo.tweetypro.feature.smartList.presenter.View.ShowTweetView;
import com.evrevo.tweetypro.feature.smartList.view.adapter.ShowTweetAdapter;
import com.evrevo.tweetypro.feature.smartList.view.listener.TweetClickListener;
import com.evrevo.tweetypro.internal.di.component.DaggerProjectComponent;
import com.evrevo.tweetypro.internal.di.modules.ProjectModule;
import com.evrevo.tweetypro.model.SmartListModel;
import com.evrevo.tweetypro.model.TweetAccoutModel;
import com.evrevo.tweetypro.model.TweetFriendModel;
import com.evrevo.tweetypro.util.DataholderUtils.DataHolder;
import com.evrevo.tweetypro.util.DataholderUtils.DataHolderSmartlist;
import com.evrevo.tweetypro.util.TwitterUtil.TwitterAccountUtil;
import com.evrevo.tweetypro.view.recycleview.RecyclerViewFix;
import com.evrevo.tweetypro.view.textview.PopinTextView;

import findfriendlol.t0110t.team.htt.twitter_sdk.core.models.Tweet;

import java.util.List;

import javax.inject.Inject;

/**
 * Fragment that lists a smart list's tweets and passes user actions on them to ShowTweetPresenter.
 */
public class ShowTweetFragment extends BaseFragment implements ShowTweetView {
  @Inject
  ShowTweetPresenter mPresenter;
  private ShowTweetAdapter   mAdapter;
  private RecyclerViewFix    mRecyclerView;
  private SwipeRefreshLayout mSwipeRefresh;
  private LinearLayout       mLnErrorStatus;
  private PopinTextView      mStatus;
  private TweetAccoutModel   model;
  private SmartListModel     smartlist;

  /**
   * The account and smart list go into static holders, not the arguments, so the bundle stays
   * empty. A later call replaces whatever an earlier one stored.
   */
  public static ShowTweetFragment newInstance(SmartListModel smartList, TweetAccoutModel account) {
    Bundle args = new Bundle();
    ShowTweetFragment fragment = new ShowTweetFragment();
    DataHolder.setData(account);
    DataHolderSmartlist.setSmartListData(smartList);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void setTitleByName(String name) {

  }

  @Override
  public void initModels() {
  }

  @Override
  public void notifyTweet(List<Tweet> listTweet) {
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
  }

  @Override
  public Presenter getPresenter() {

    return mPresenter;
  }

  /**
   * This must run before any use of mPresenter, because only inject(this) fills that field. The
   * presenter reads extras from the arguments, which newInstance leaves empty.
   */
  @Override
  protected void injectInjector() {
    DaggerProjectComponent.builder().
      projectModule(new ProjectModule(getActivity())).build().inject(this);
    mPresenter.setView(this);
    mPresenter.getExtraData(getArguments());
  }

  @Override
  public void initViews(View root) {

    mRecyclerView = (RecyclerViewFix) root.findViewById(R.id.rec_stream_home);
    mStatus = (PopinTextView) root.findViewById(R.id.status);
    mLnErrorStatus = (LinearLayout) root.findViewById(R.id.status_layout);
    mSwipeRefresh = (SwipeRefreshLayout) root.findViewById(R.id.swp_refresh);
    mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        mPresenter.SwipeRefreshTweet();
      }
    });
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The host is cast to WidgetSmartListPreviewActivity, so this fragment expects only that host.
    // The fields are set only when both the account and the smart list are present. Otherwise they
    // stay null, and getmCurrentUser and getSmartListMode return null.
    WidgetSmartListPreviewActivity activity = (WidgetSmartListPreviewActivity) getActivity();
    if (activity != null && activity.getCurentAcctUser() != null && activity.getCurentSmartListUser() != null) {
      model = activity.getCurentAcctUser();
      smartlist = activity.getCurentSmartListUser();
    }

    // Injection comes first because getData goes through mPresenter. Both run before onCreateView,
    // so no views exist yet at this point.
    injectInjector();
    mPresenter.getData();
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
    final View root = inflater.inflate(R.layout.fragment_show_tweet, container, false);
    initViews(root);
    return root;
  }

  @Override
  public void setupView(List<Tweet> listTweet, TweetAccoutModel account) {
    final Context context = getContext();
    // Returns without building the list when the fragment has no context, for example when it is
    // detached.
    if (context == null) {
      return;
    }
    mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    mAdapter = new ShowTweetAdapter((AppCompatActivity) getActivity(), listTweet, new TweetClickListener() {
      @Override
      public void onItemOpenActionClick(Tweet tweet, int position) {
        // The tweet id is passed as a string made by concatenation.
        new TwitterAccountUtil(context, mPresenter.getmCurrentUser()).OpenTwitterStatus(context, tweet.user.screenName, tweet.getId() + "", mPresenter.getmCurrentUser().getOpenWith());
      }

      @Override
      public void onItemLikeActionClick(Tweet tweet, final int position) {
        // Toggles on the tweet's current state: a liked tweet is unliked, otherwise it is liked.
        if (tweet.favorited) {
          mPresenter.disLikeStatus(tweet);
        }
        else {
          mPresenter.likeStatus(tweet);
        }
      }

      @Override
      public void onItemRetweetActionClick(Tweet tweet, int position) {
        // Same toggle for retweets: an already retweeted tweet is un-retweeted.
        if (tweet.retweeted) {
          mPresenter.unReTweetStatus(tweet);
        }
        else {
          mPresenter.reTweetStatus(tweet);
        }
      }

      @Override
      public void OnItemShowLayoutActionToolClick(int position, final Tweet model) {

        // The dialog appears only when quick action is off. With it on, this click does nothing
        // here.
        if (!mPresenter.getmCurrentUser().isQuickAction()) {
          final CharSequence items[] = new CharSequence[]{getString(R.string.open), getString(R.string.cancel)};
          AlertDialog.Builder builder = new AlertDialog.Builder(context);
          builder.setTitle(R.string.ActionLayout);
          builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              // Items are matched by their text against the open and cancel string resources they
              // come from, in any language.
              if (items[which].equals(getString(R.string.open))) {
                new TwitterAccountUtil(context, mPresenter.getmCurrentUser()).OpenTwitterStatus(context, model.user.screenName, model.getId() + "", mPresenter.getmCurrentUser().getOpenWith());
              }
              else if (items[which].equals(getString(R.string.cancel))) {
                dialog.dismiss();
              }
            }
          });
          builder.show();
        }
      }

      @Override
      public void onItemClick(TweetFriendModel model, final int position) {

      }

      @Override
      public void onPersonClick(TweetFriendModel model, int position) {

      }

      @Override
      public void OnImageClick(Tweet model, int position) {
        ListMediaActivity.startThis(getActivity(), model);
      }
    });
    mRecyclerView.setAdapter(mAdapter);
    // Keeps up to 20 off-screen item views before recycling them.
    mRecyclerView.setItemViewCacheSize(20);
    mRecyclerView.setNestedScrollingEnabled(false);
    mRecyclerView.setDrawingCacheEnabled(true);
    mRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

  }

  @Override
  public void notifyAdapter() {
    // Depends on setupView having created the adapter first.
    mAdapter.notifyDataSetChanged();
  }

  @Override
  public void FinishSwipeView() {
    mSwipeRefresh.setRefreshing(false);

  }

  @Override
  public SmartListModel getSmartListMode() {
    return smartlist;
  }

  @Override
  public TweetAccoutModel getmCurrentUser() {
    return model;
  }

  @Override
  public void showLoading() {
    // The status layout is both the loading indicator and the holder of the error text, so
    // hideLoading also hides any error shown.
    mLnErrorStatus.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideLoading() {
    mLnErrorStatus.setVisibility(View.GONE);
  }

  @Override
  public void showError(String msg) {
    // Sets the text only. Visibility is left to showLoading and hideLoading.
    mStatus.setText(msg);
  }

  @Override
  public void finishView() {

  }
}
