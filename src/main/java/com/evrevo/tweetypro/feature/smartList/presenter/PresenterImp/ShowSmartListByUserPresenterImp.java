/*
 * Lets the signed-in account browse another user's smart lists and subscribe to the ones it ticks.
 * start puts the account in the static DataHolder and the friend in the intent extras, and
 * getExtras reads both back. getData then builds a Twitter session from the account's token and
 * secret before fetching. The fetched lists live in one list that the view receives first and that
 * is then filled in place, so the view must be notified after each change. selectOrUnSelect
 * records ticks in that list, and doneAction subscribes to each ticked list and closes the view
 * once the last request answers.
 */
package com.evrevo.tweetypro.feature.smartList.presenter.PresenterImp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.feature.smartList.presenter.ShowSmartListByUserPresenter;
import com.evrevo.tweetypro.feature.smartList.presenter.View.ShowSmartListByUserView;
import com.evrevo.tweetypro.feature.smartList.view.ShowSmartListByUserActivity;
import com.evrevo.tweetypro.model.SmartListModel;
import com.evrevo.tweetypro.model.TweetAccoutModel;
import com.evrevo.tweetypro.model.TweetFriendModel;
import com.evrevo.tweetypro.util.DataholderUtils.DataHolder;
import com.evrevo.tweetypro.util.TwitterUtil.MyTwitterApiClient;
import com.evrevo.tweetypro.util.TwitterUtil.TwitterService;

import findfriendlol.t0110t.team.htt.twitter_sdk.core.Callback;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.Result;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.TwitterAuthToken;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.TwitterException;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.TwitterSession;

import java.util.ArrayList;
import java.util.List;

public class ShowSmartListByUserPresenterImp implements ShowSmartListByUserPresenter {
    private static final String KEY_GET_TWEET_ACCOUNT_MODEL = "keyGetTweetAccountModel";
    private static final String KEY_GET_TWEET_FRIEND_MODEL = "keyGetTweetFriendModel";
    private ShowSmartListByUserView mView;
    private TweetAccoutModel mCurrentUser;
    private List<SmartListModel> mSmartListModels = new ArrayList<>();
    private TwitterService mCustomService;
    private TweetFriendModel mFriendModel;

    /**
     * The account goes through DataHolder instead of the intent, while the friend must be
     * Serializable to travel as an extra; getExtras reads the friend back under the same key.
     */
    public static void start(Activity activity, TweetAccoutModel mCurrrent, TweetFriendModel mFriendModel) {
        Intent intent = new Intent(activity, ShowSmartListByUserActivity.class);
        DataHolder.setData(mCurrrent);
        intent.putExtra(KEY_GET_TWEET_FRIEND_MODEL, mFriendModel);
        activity.startActivity(intent);
    }

    @Override
    public void setView(@NonNull ShowSmartListByUserView view) {

        mView = view;
    }

    @Override
    public void getExtras(Bundle extras) {
        // With a null bundle neither the account nor the friend is read, so on a fresh presenter
        // getData finds no account and finishes the view.
        if (extras != null) {
            if (DataHolder.hasData()) {
                // Held data is taken only if present; with none, mCurrentUser stays null.
                mCurrentUser = DataHolder.getData();
            }
            mFriendModel = (TweetFriendModel) extras.getSerializable(KEY_GET_TWEET_FRIEND_MODEL);
            mView.setTitleByName(mFriendModel.getScreenName());
        }
    }

    @Override
    public void getData() {
        // Must run after getExtras; without an account there are no credentials for the session,
        // so the screen closes instead of fetching.
        if (mCurrentUser == null) {
            mView.finishView();
            return;
        }
        final TwitterSession session = new TwitterSession( new TwitterAuthToken(mCurrentUser.getAuth_token(), mCurrentUser.getSecret())
                , mCurrentUser.getUser_id(), mCurrentUser.getUser_name());
        mCustomService = new MyTwitterApiClient(session).getCustomService();
        showSmartListListToRecycleView();

    }

    private void showSmartListListToRecycleView() {
        // A fresh list goes to the view before the fetch, so the view and the presenter share the
        // same instance that the callback later fills.
        mSmartListModels = new ArrayList<>();
        mView.ShowListToRecycleView(mSmartListModels);
        getAllSmartLists();

    }

    @Override
    public void getAllSmartLists() {
        // Needs mCustomService and mFriendModel, so it can only be used after getData has built
        // the service.
        mView.showLoading();
        mCustomService.getListSmartListFromUser(mFriendModel.getScreenName()).enqueue(new Callback<List<SmartListModel>>() {
            @Override
            public void success(Result<List<SmartListModel>> result) {
                final ArrayList<SmartListModel> list = new ArrayList<SmartListModel>(result.data);
                // Each item is inserted at the front, so the server order is reversed: [A, B, C]
                // becomes C, B, A. The items are added to what is already there, without clearing.
                for (SmartListModel model : list) {
                    mSmartListModels.add(0, model);
                }
                    mView.notifyFiend();
                // An empty result shows the no-list message and returns before hideLoading, so the
                // loading state is left as it is.
                if (list.isEmpty()) {
                    mView.showError(mView.getContext().getString(R.string.message_no_smart_list));
                    return;
                }
                mView.hideLoading();

            }

            @Override
            public void failure(TwitterException exception) {
                mView.showError(mView.getContext().getString(R.string.failed_to_load_data));
            }
        });
    }

    @Override
    public TweetAccoutModel getmCurrentUser() {
        return mCurrentUser;
    }

    @Override
    public void selectOrUnSelect(SmartListModel row, int position, boolean isSelect) {
        row.setmSelected(isSelect);
        mSmartListModels.set(position, row);
    }

    @Override
    public void doneAction() {
        List<SmartListModel> listSelected = new ArrayList<>();
        final ProgressDialog pg = new ProgressDialog(mView.getContext());
        pg.setMessage("progressing... 1");
        pg.show();

        // Only rows whose flag was set through selectOrUnSelect are collected.
        for (SmartListModel model : mSmartListModels) {
            if (model.ismSelected())
                listSelected.add(model);
        }
        // With nothing ticked no callback will close the dialog and the view, so it is done here.
        if (listSelected.isEmpty()) {
            pg.dismiss();
            mView.finishView();
        }
        for (int i = 0; i < listSelected.size(); i++) {
            SmartListModel model = listSelected.get(i);
            // One-based, so the dialog can read 1 of 3, 2 of 3 and so on; it is copied into a
            // final local so each callback keeps its own number.
            final int requestNumber = i + 1;
            mCustomService.subcriberSmartList(model.getId(), model.getSlug()).enqueue(new Callback<SmartListModel>() {
                @Override
                public void success(Result<SmartListModel> result) {
                    dismisProgress();
                }

                private void dismisProgress() {
                    pg.setMessage("Progressing... " + requestNumber + " of " + listSelected.size());
                    // The dialog and the view close when the callback for the request enqueued
                    // last arrives, whether it succeeded or failed; with three ticked lists that
                    // is requestNumber 3.
                    if (requestNumber == listSelected.size()) {
                        pg.dismiss();
                        mView.finishView();
                    }
                }

                @Override
                public void failure(TwitterException exception) {
                    // A failed subscription takes the same path as a success, so a failure still
                    // updates the count and can close the dialog.
                    dismisProgress();
                }
            });

        }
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
    public void startTimelineOfSmartList(SmartListModel row, int position) {

    }
}
