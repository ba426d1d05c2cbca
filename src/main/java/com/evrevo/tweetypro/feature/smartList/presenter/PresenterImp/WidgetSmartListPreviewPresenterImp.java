/*
 * Runs the screen that previews one smart list: its recent tweets and its members, loaded through
 * a Twitter service built from the signed-in account. The account and the list come in through the
 * static DataHolder and DataHolderSmartlist holders. getExtraData reads them, so it must run
 * before getData, which builds the service and starts both loads. Results are kept in fields and
 * pushed to the view. Like, retweet and follow actions change those lists only after the server
 * answers, and a changed tweet list is also saved with the list through the app's DAO. Screens
 * opened with request codes 1 and 3 report back through activityResult.
 */
package com.evrevo.tweetypro.feature.smartList.presenter.PresenterImp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.util.Log;

import com.evrevo.tweetypro.AppApplication;
import com.evrevo.tweetypro.dialog.ConfirmDialogFragment;
import com.evrevo.tweetypro.dialog.ConfirmDialogListener;
import com.evrevo.tweetypro.feature.smartList.presenter.View.WidgetSmartListPreviewView;
import com.evrevo.tweetypro.feature.smartList.presenter.WidgetSmartListPreviewPresenter;
import com.evrevo.tweetypro.feature.smartList.view.SearchPeopleForAddActivity;
import com.evrevo.tweetypro.feature.smartList.view.ShowSmartListActivity;
import com.evrevo.tweetypro.feature.smartList.view.SmartListProfileActivity;
import com.evrevo.tweetypro.feature.smartList.view.WidgetSmartListPreviewActivity;
import com.evrevo.tweetypro.model.SmartListModel;
import com.evrevo.tweetypro.model.TweetAccoutModel;
import com.evrevo.tweetypro.model.TweetFriendModel;
import com.evrevo.tweetypro.model.wrap.RetweetStatusWrap;
import com.evrevo.tweetypro.model.wrap.UserWrap;
import com.evrevo.tweetypro.util.DataholderUtils.DataHolder;
import com.evrevo.tweetypro.util.DataholderUtils.DataHolderSmartlist;
import com.evrevo.tweetypro.util.Log.LogUtil;
import com.evrevo.tweetypro.util.ProgressBarHandler;
import com.evrevo.tweetypro.util.Toast.ToastUtil;
import com.evrevo.tweetypro.util.TwitterUtil.MyTwitterApiClient;
import com.evrevo.tweetypro.util.TwitterUtil.TwitterService;

import findfriendlol.t0110t.team.htt.twitter_sdk.core.Callback;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.Result;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.TwitterAuthToken;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.TwitterException;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.TwitterSession;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.models.Tweet;

import java.util.ArrayList;
import java.util.List;

public class WidgetSmartListPreviewPresenterImp implements WidgetSmartListPreviewPresenter {

    private WidgetSmartListPreviewView mView;
    private TweetAccoutModel mCurrentUser;
    private SmartListModel mSmartList;
    private ProgressBarHandler mProgressBarHandler;
    /**
     * Tweets last handed to the view by controlNotifyTweet, which replaces this reference. After a
     * load it is the same object as listTweet, so changing one changes the other.
     */
    private List<Tweet> mListTweet = new ArrayList<>();
    private TwitterService mCustomService;
    /**
     * Reused as the result intent when the user unsubscribes, carrying the delete action back to
     * the caller.
     */
    private Intent mIntent = new Intent();
    /**
     * Members gathered across pages; each page is appended, so a full reload must clear it first.
     */
    private List<TweetFriendModel> mMembers = new ArrayList<>();
    /**
     * Set only when a tweet load succeeds; it stays null until then, and the failure path passes
     * it to the view as it is.
     */
    private List<Tweet> listTweet;
    /**
     * Cursor of the next page of members, "0" after the last one.
     */
    private String mMemberCursor;
    private static final String KEY_GET_TWEET_SMARTLIST_MODEL = "keyGetTweetSmartListModel";
    private static final String KEY_GET_TYPE = "keyGetType";
    /**
     * Reset to zero at the start of each tweet load.
     */
    public static int mCount = 0;

    /**
     * The user and the list go into the static holders, where getExtraData reads them.
     */
    public static void start(Activity context, TweetAccoutModel currentUser, SmartListModel mSmartList) {
        // Request code 0 is not handled in activityResult.
        Intent intent = new Intent(context, WidgetSmartListPreviewActivity.class);
        DataHolderSmartlist.setSmartListData(mSmartList);
        DataHolder.setData(currentUser);
        context.startActivityForResult(intent, 0);
    }

    @Override
    public void setView(@NonNull WidgetSmartListPreviewView v) {
        mView = v;
    }

    @Override
    public void destroy() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void refreshStatus() {

    }

    @Override
    public void getData() {
        // With no account left in the holder there is nothing to load with, so the screen closes.
        if (mCurrentUser == null) {
            mView.finishView();
        } else {
            // Every later request goes through this service, signed with the current account's
            // token and secret, so getData must run before any action method.
            mCustomService = new MyTwitterApiClient(new TwitterSession(
                    new TwitterAuthToken(mCurrentUser.getAuth_token(), mCurrentUser.getSecret()),
                    mCurrentUser.getUser_id(),
                    mCurrentUser.getUser_name())).getCustomService();
            mView.setTitleByName(mSmartList.getFull_name());
            getStatusFromTweet();
        }
    }

    @Override
    public void getExtraData(Bundle extraData) {
        // The progress handler is created here, so getStatusFromTweet and loadFriendmore need this
        // call first.
        mProgressBarHandler = new ProgressBarHandler(mView.getContext());

        // A holder left empty keeps the previous value, which may be null.
        if (DataHolder.hasData()){
            mCurrentUser = DataHolder.getData();
        }
        if (DataHolderSmartlist.hasSmartData()) {
            mSmartList = DataHolderSmartlist.getSmartListData();
        }
    }

    @Override
    public void getStatusFromTweet() {
        // Two requests start at once and finish in either order. Each one updates the page check
        // and hides the progress bar on its own, so the bar hides at the first reply.
        mProgressBarHandler.show();
        mCount = 0;
        // TwitterService.COUNT sets how many tweets are asked for.
        mCustomService.getStatusBySmartList(mSmartList.getId(), mSmartList.getSlug(), TwitterService.COUNT).enqueue(new Callback<List<Tweet>>() {
            @Override
            public void success(Result<List<Tweet>> result) {
                // The result is copied into a new list before it becomes the shared tweet list.
                listTweet = new ArrayList<>(result.data);
                mView.hideLoading();
                controlNotifyTweet(mSmartList, listTweet);
                mView.CheckNullForPageSelected(listTweet, mMembers);
                mProgressBarHandler.hide();
            }

            @Override
            public void failure(TwitterException exception) {
                LogUtil.d(exception.getMessage());
                mProgressBarHandler.hide();
                // On a first load listTweet is still null here, and the view gets it as null.
                mView.CheckNullForPageSelected(listTweet, mMembers);
            }
        });
        mCustomService.getListMemberFromList(mSmartList.getId()).enqueue(new Callback<UserWrap>() {
            @Override
            public void success(Result<UserWrap> result) {
                // The next cursor is stored so loadFriendmore can go on from this page.
                mMemberCursor = result.data.getNext_cusr();
                mMembers.addAll(result.data.getUsers());
                mView.notifyMemberAdapter();
                mView.hideLoading();
                mView.CheckNullForPageSelected(listTweet, mMembers);
                mProgressBarHandler.hide();
                // The member count on the model follows what has been loaded so far, not the
                // server's total.
                mSmartList.setMember_count(mMembers.size());
            }

            @Override
            public void failure(TwitterException exception) {
                mProgressBarHandler.hide();
                mView.CheckNullForPageSelected(listTweet, mMembers);
            }
        });
    }

    @Override
    public void likeStatus(final Tweet model) {
        mCustomService.likeStatus(model.getId()).enqueue(new Callback<Tweet>() {
            @Override
            public void success(Result<Tweet> result) {
                // The log line has an empty tag.
                Log.d("", "" + result);
                likeAction(result);
            }

            @Override
            public void failure(TwitterException exception) {
                Log.d("", "" + exception.getMessage());
            }
        });
    }

    @Override
    public void disLikeStatus(final Tweet model) {
        mCustomService.disLikeStatus(model.getId()).enqueue(new Callback<Tweet>() {
            @Override
            public void success(Result<Tweet> result) {
                likeAction(result);
            }

            @Override
            public void failure(TwitterException exception) {
                Log.d("", "" + exception.getMessage());
            }
        });
    }


    /**
     * Finds every cached tweet with the returned tweet's id, swaps in the server's version with
     * the new like state, then re-notifies and saves through controlNotifyTweet. If no id matches,
     * the list is still re-sent and saved unchanged.
     */
    private void likeAction(Result<Tweet> result) {
        for (int i = 0; i < mListTweet.size(); i++) {
            Tweet tweet = mListTweet.get(i);
            if (tweet.id == result.data.id) {
                mListTweet.set(i, result.data);
            }
        }
        controlNotifyTweet(mSmartList, mListTweet);
    }

    /**
     * The retweet response is not used here. The tweet is fetched again by id, and index keeps
     * its position for the async callback, so the list must not be reordered before it returns.
     */
    private void retweetAction(final long idTweet) {
        for (int i = 0; i < mListTweet.size(); i++) {
            Tweet tweet = mListTweet.get(i);
            if (tweet.id == idTweet) {
                final int index = i;
                mCustomService.getStatusById(tweet.id).enqueue(new Callback<Tweet>() {
                    @Override
                    public void success(Result<Tweet> result) {
                        mListTweet.set(index, result.data);
                        controlNotifyTweet(mSmartList, mListTweet);
                    }

                    @Override
                    public void failure(TwitterException exception) {

                    }
                });
            }
        }
    }

    @Override
    public void reTweetStatus(final Tweet model) {
        mCustomService.retweetStatus("" + model.getId()).enqueue(new Callback<RetweetStatusWrap>() {
            @Override
            public void success(Result<RetweetStatusWrap> result) {
                Log.d("", "" + result);
                // The retweet result is dropped; retweetAction reloads the original tweet by id to
                // get its updated counts.
                retweetAction(model.getId());
            }

            @Override
            public void failure(TwitterException exception) {
                Log.d("", "" + exception.getMessage());
            }
        });
    }

    @Override
    public void unReTweetStatus(final Tweet model) {
        mCustomService.unRetweetStatus("" + model.getId()).enqueue(new Callback<Tweet>() {
            @Override
            public void success(Result<Tweet> result) {
                Log.d("", "" + result);
                // The unretweet path refreshes the same way as a retweet, by reloading the tweet
                // by id.
                retweetAction(model.getId());
            }

            @Override
            public void failure(TwitterException exception) {
                Log.d("", "" + exception.getMessage());
            }
        });
    }

    @Override
    public void ThemeSelection(TabLayout mTabLayout) {
        // A theme of 222 selects the tab at index 1 and 111 the tab at index 0. Any other value
        // leaves the selection as it is, and so does a missing tab.
        int theme = mCurrentUser.getThemeType();
        if (theme == 222) {
            TabLayout.Tab tabAt = mTabLayout.getTabAt(1);
            if (tabAt != null) tabAt.select();
        } else if (theme == 111) {
            TabLayout.Tab tabAt = mTabLayout.getTabAt(0);
            if (tabAt != null) tabAt.select();
        }
    }

    @Override
    public void OpenShowSmartProfile() {
        // The holders are filled again before launch, because the profile screen reads them and
        // may write back an edited list. Request code 3 routes its result to activityResult.
        Intent intent = new Intent(mView.getContext(), SmartListProfileActivity.class);
        DataHolder.setData(mCurrentUser);
        DataHolderSmartlist.setSmartListData(mSmartList);
        mView.getActivity().startActivityForResult(intent, 3);
    }

    @Override
    public void OpenBackPressed() {
        // Moves back to the overview screen with the current account and list in the holders, then
        // closes this one.
        Intent intent = new Intent(mView.getContext(), ShowSmartListActivity.class);
        DataHolder.setData(mCurrentUser);
        DataHolderSmartlist.setSmartListData(mSmartList);
        mView.getContext().startActivity(intent);
        mView.finishView();
    }

    @Override
    public TweetAccoutModel getmCurrentUser() {
        return mCurrentUser;
    }

    @Override
    public SmartListModel getSmartListMode() {
        return mSmartList;
    }

    @Override
    public void activityResult(int requestCode, int resultCode, Intent data) {
        // Request 3 comes from the profile screen. OK with ACTION_DELETE in the extras means the
        // list is gone.
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {

                    int keyResult = bundle.getInt(SmartListProfilePresenterImp.KEY_RESULT, 0);
                    if (keyResult == SmartListProfilePresenterImp.ACTION_DELETE) {
                        mView.finishView();   // nếu người người dùng xoá danh sách thì finish view này đi
                    }
                }
            }
        } else if (requestCode == 3 && resultCode == Activity.RESULT_CANCELED) {
            // On cancel, the profile screen may have stored an edited list in the holders. It is
            // read back, and the title is refreshed from it.
            if (DataHolder.hasData()) {
                mCurrentUser = DataHolder.getData();
            }
            if (DataHolderSmartlist.hasSmartData()) {
                mSmartList = DataHolderSmartlist.getSmartListData();
            }
            // If both holders were empty and mSmartList was never set, this line meets a null
            // list.
            mView.setTitleByName(mSmartList.getFull_name());
        }

        // Request 1 comes from the search-and-add screens. After a success, both lists are cleared
        // and loaded again from the first page, so members are not added twice.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            mMembers.clear();
            mListTweet.clear();
            getStatusFromTweet();
        }
    }

    /**
     * Replaces the cached tweet list with the given one and always notifies the view. Only a
     * non-empty list is stored on the model and written to the DAO, so an empty or failed result
     * never overwrites the saved tweets.
     */
    private void controlNotifyTweet(SmartListModel smartList, List<Tweet> mListTweet) {
        this.mListTweet = mListTweet;
        mView.notifyTweet(this.mListTweet);
        if (mListTweet != null && !mListTweet.isEmpty()) {
            smartList.setJsonTweet(mListTweet);
            AppApplication.get().mSmartListDao.updateSmartList(smartList);

        }
    }

    @Override
    public void deleteOrUnSubcribeSmartList() {
        ConfirmDialogFragment.newInstance("Are you sure you want to delete this smartlist ?", new ConfirmDialogListener() {
            @Override
            public void onActionLeft() {

            }

            @Override
            public void onActionRight() {
                // Ownership is decided by comparing the list owner's id with the current account's
                // id. The owner deletes the list; anyone else only unsubscribes.
                if (mSmartList.getUser().getId() == mCurrentUser.getId()) {
                    mCustomService.deleteSmartList(mSmartList.getId(), mSmartList.getSlug()).enqueue(new Callback<SmartListModel>() {
                        @Override
                        public void success(Result<SmartListModel> result) {
                            // The delete path closes the screen without setting a result.
                            ToastUtil.showShortToastMessage(mView.getContext(), "Delete successfully");
                            mView.finishView();
                        }

                        @Override
                        public void failure(TwitterException exception) {


                        }
                    });
                } else {
                    mCustomService.unsubcribe(mSmartList.getId(), mSmartList.getSlug()).enqueue(new Callback<SmartListModel>() {
                        @Override
                        public void success(Result<SmartListModel> result) {
                            // Unsubscribing reports the same delete action as the profile screen,
                            // so the caller handles both alike.
                            mIntent.putExtra(SmartListProfilePresenterImp.KEY_RESULT, SmartListProfilePresenterImp.ACTION_DELETE);
                            mView.getActivity().setResult(Activity.RESULT_OK, mIntent);
                            ToastUtil.showShortToastMessage(mView.getContext(), "Delete successfully");
                            mView.finishView();
                        }

                        @Override
                        public void failure(TwitterException exception) {

                        }
                    });
                }

            }
        }).show(mView.getActivity().getSupportFragmentManager(), "");
    }

    @Override
    public void loadFriendmore() {
        // Only the pages after the ones loaded are asked for, until the server says there are none.
        if (mMemberCursor == null || mMemberCursor.equals("0")) return;
        mProgressBarHandler.show();

        mCustomService.getListMemberFromList(mSmartList.getId(), mMemberCursor).enqueue(new Callback<UserWrap>() {
            @Override
            public void success(Result<UserWrap> result) {
                // A cursor of "0" here stops later calls at the guard above.
                mMemberCursor = result.data.getNext_cusr();
                mMembers.addAll(result.data.getUsers());
                mView.notifyMemberAdapter();
                mProgressBarHandler.hide();
                mSmartList.setMember_count(mMembers.size());
            }

            @Override
            public void failure(TwitterException exception) {
                mProgressBarHandler.hide();
                // Unlike the first load, a failed next page shows an error to the user.
                mView.showError("Failed to load data");
            }
        });
    }

    @Override
    public List<TweetFriendModel> mFriendList() {
        // Returns the live list itself, so adapters see every later append and clear.
        return mMembers;
    }

    @Override
    public List<Tweet> mTweetList() {
        // This is null until a tweet load succeeds.
        return listTweet;
    }

    /**
     * position must be the model's index in mMembers, because the update writes back at that
     * index. The state flips only on success; a failed request leaves the flag as it was.
     */
    @Override
    public void followOrUnfollowFriend(final TweetFriendModel model, final int position) {

        if (model.isFollowing()) {
            mCustomService.unFollowFriend(model.getScreenName()).enqueue(new Callback<TweetFriendModel>() {
                @Override
                public void success(Result<TweetFriendModel> result) {
                    model.setFollowing(false);
                    // The same object is set back, so this write matters only for the index and
                    // the adapter refresh.
                    mMembers.set(position, model);
                    mView.notifyMemberAdapter();
                }

                @Override
                public void failure(TwitterException exception) {

                }
            });
        } else {
            mCustomService.followFriend(model.getScreenName()).enqueue(new Callback<TweetFriendModel>() {
                @Override
                public void success(Result<TweetFriendModel> result) {
                    model.setFollowing(true);
                    mMembers.set(position, model);
                    mView.notifyMemberAdapter();
                }

                @Override
                public void failure(TwitterException exception) {

                }
            });
        }
    }

    @Override
    public void searchForPeople() {
        // Each of the three add entries fills the same holders and uses request code 1. They
        // differ only in the mode passed under KEY_GET_TYPE, which tells the search screen where
        // people come from.
        Intent intent = new Intent(mView.getContext(), SearchPeopleForAddActivity.class);
        DataHolder.setData(mCurrentUser);
        DataHolderSmartlist.setSmartListData(getSmartListMode());
        intent.putExtra(KEY_GET_TYPE, SearchPeopleForAddPresenterImp.mSearchPeopleToAdd);
        mView.getActivity().startActivityForResult(intent, 1);
    }

    @Override
    public void addSomeoneFromYouFollow() {
        // Same launch as searchForPeople, in the mode for people the user follows.
        Intent intent = new Intent(mView.getContext(), SearchPeopleForAddActivity.class);
        DataHolder.setData(mCurrentUser);
        DataHolderSmartlist.setSmartListData(getSmartListMode());
        intent.putExtra(KEY_GET_TYPE, SearchPeopleForAddPresenterImp.mAddSomeoneFromYouFollow);
        mView.getActivity().startActivityForResult(intent, 1);
    }

    @Override
    public void addSomeoneFromFollowingYou() {
        // Same launch as searchForPeople, in the mode for people who follow the user.
        Intent intent = new Intent(mView.getContext(), SearchPeopleForAddActivity.class);
        DataHolder.setData(mCurrentUser);
        DataHolderSmartlist.setSmartListData(getSmartListMode());
        intent.putExtra(KEY_GET_TYPE, SearchPeopleForAddPresenterImp.mAddSomeoneFromFollowingYou);
        mView.getActivity().startActivityForResult(intent, 1);
    }

}
