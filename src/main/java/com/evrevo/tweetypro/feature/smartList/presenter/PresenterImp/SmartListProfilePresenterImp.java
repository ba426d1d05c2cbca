/*
 * Runs the smart list profile screen. It reads the signed-in account and the list from the static
 * data holders, builds a Twitter service from that account's token and secret, and renders both
 * into the view. Deleting, unsubscribing and editing go through that service, and their results
 * are passed back to the calling activity with setResult. setView must be called first, and
 * getExtraData must run before any action that uses the service or the current user.
 */
package com.evrevo.tweetypro.feature.smartList.presenter.PresenterImp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.evrevo.tweetypro.dialog.ConfirmDialogFragment;
import com.evrevo.tweetypro.dialog.ConfirmDialogListener;
import com.evrevo.tweetypro.feature.smartList.presenter.SmartListProfilePresenter;
import com.evrevo.tweetypro.feature.smartList.presenter.View.SmartListProfileView;
import com.evrevo.tweetypro.feature.smartList.view.CreateSmartListDialog;
import com.evrevo.tweetypro.feature.smartList.view.SmartListProfileActivity;
import com.evrevo.tweetypro.model.SmartListModel;
import com.evrevo.tweetypro.model.TweetAccoutModel;
import com.evrevo.tweetypro.util.DataholderUtils.DataHolder;
import com.evrevo.tweetypro.util.DataholderUtils.DataHolderSmartlist;
import com.evrevo.tweetypro.util.TwitterUtil.MyTwitterApiClient;
import com.evrevo.tweetypro.util.TwitterUtil.TwitterService;

import findfriendlol.t0110t.team.htt.twitter_sdk.core.Callback;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.Result;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.TwitterAuthToken;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.TwitterException;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.TwitterSession;

public class SmartListProfilePresenterImp implements SmartListProfilePresenter {
    private SmartListProfileView mView;
    private TwitterService mCustomService;
    private SmartListModel mSmartList;
    private TweetAccoutModel mCurrentUser;
    /**
     * One intent is shared by the delete callbacks and pause, so extras put on it by one of them
     * stay on it for the others.
     */
    private Intent mIntent=new Intent();

    /**
     * These are package-private, so classes in the same package can read KEY_RESULT and compare it
     * with ACTION_DELETE.
     */
    static final String KEY_RESULT = "KeyResult";
    static final int ACTION_DELETE = 111;
    /**
     * This is the extra key that activityResults looks for when the members or followers screen
     * returns.
     */
    private static final String KEY_GET_TWEET_SMARTLIST_MODEL = "keyGetTweetSmartListModel";


    @Override
    public void getExtraData(Bundle bundle) {
        if (DataHolder.hasData()) {
            mCurrentUser = DataHolder.getData();
        }
        if (DataHolderSmartlist.hasSmartData()){
            mSmartList=DataHolderSmartlist.getSmartListData();
        }
        // If a holder is empty, the matching field keeps its earlier value, which is null on the
        // first call. Rendering happens before the service is built.
        mView.renderSmartListInfo(mSmartList,mCurrentUser);
        // The session is built from the stored auth token, secret, user id and name. The service
        // it yields is used for delete, unsubscribe and update.
        mCustomService = (new MyTwitterApiClient(new TwitterSession(new TwitterAuthToken(mCurrentUser.getAuth_token(), mCurrentUser.getSecret()), mCurrentUser.getUser_id(), mCurrentUser.getUser_name()))).getCustomService();
    }

    @Override
    public void startListFolowing() {
        ListMemberFromListPresenterImp.start(mView.getActivity(), mCurrentUser, mSmartList);
    }

    @Override
    public void startListFolower() {
        ListFollowerFromListPresenterImp.start(mView.getActivity(), mCurrentUser, mSmartList);
    }

    @Override
    public void deleteOrUnSubcribeSmartList() {
        ConfirmDialogFragment.newInstance("Are you sure you want to delete this smartlist ?", new ConfirmDialogListener() {
            @Override
            public void onActionRight() {
                // The list owner's id is compared with the signed-in account's id. An owned list
                // is deleted; any other list is only unsubscribed. Both branches return
                // ACTION_DELETE, so the caller treats the list as removed either way.
                if (mSmartList.getUser().getId()==mCurrentUser.getId()) {
                    mCustomService.deleteSmartList(mSmartList.getId(),mSmartList.getSlug()).enqueue(new Callback<SmartListModel>() {
                        @Override
                        public void success(Result<SmartListModel> result) {
                            mIntent.putExtra(KEY_RESULT, ACTION_DELETE);
                            mView.getActivity().setResult(Activity.RESULT_OK, mIntent);
                            mView.finishView();                     }

                        @Override
                        public void failure(TwitterException exception) {                        }
                    });
                }else{
                    mCustomService.unsubcribe(mSmartList.getId(),mSmartList.getSlug()).enqueue(new Callback<SmartListModel>() {
                        @Override
                        public void success(Result<SmartListModel> result) {
                            mIntent.putExtra(KEY_RESULT, ACTION_DELETE);
                            mView.getActivity().setResult(Activity.RESULT_OK, mIntent);
                            mView.finishView();                     }

                        @Override
                        public void failure(TwitterException exception) {

                        }
                    });
                }
            }

            @Override
            public void onActionLeft() {}
        }).show(mView.getActivity().getSupportFragmentManager(),"");
    }

    @Override
    public void managerSmarList() {
        SmartListProfileActivity activity = mView.getActivity();
        // If the view has no activity, the edit dialog is not opened.
        if(activity == null) {
            return;
        }
        CreateSmartListDialog.editInstance(activity, true, new CreateSmartListDialog.Callback() {
            @Override
            public void onNextClick(String title, String des, boolean isPrivate) {
                // isPrivate becomes the mode string "private" or "public". The list id stays the
                // same, and only the title, description and mode are sent.
                mCustomService.updateSmartList(mSmartList.getId(),title,des,isPrivate?"private" : "public").enqueue(new Callback<SmartListModel>() {
                    @Override
                    public void success(Result<SmartListModel> result) {
                        // The server's returned model replaces the local copy, so the view shows
                        // the saved values.
                        mSmartList=result.data;
                        mView.renderSmartListInfo(mSmartList,mCurrentUser);
                    }
                    @Override
                    public void failure(TwitterException exception) {
                    }
                });
            }
        }, mSmartList).show();
    }

    @Override
    public void pause() {
        // Every pause sets RESULT_OK on the shared intent. Any KEY_RESULT added earlier by a
        // delete stays on it.
        mIntent.putExtra("","");
        mView.getActivity().setResult(Activity.RESULT_OK,mIntent);
    }

    @Override
    public void resume() {

    }

    @Override
    public void ViewProfileTimeLine() {
        // This returns RESULT_CANCELED with a fresh intent and puts the account and the current
        // list back into the holders before finishing. onBackPress does the same steps.
        Intent intent =new Intent();
        mView.getActivity().setResult(Activity.RESULT_CANCELED,intent);
        DataHolder.setData(mCurrentUser);
        DataHolderSmartlist.setSmartListData(mSmartList);
        mView.getActivity().finish();
    }

    @Override
    public void activityResults(int requestCode, int resultCode, Intent data) {
        // The members and followers screens hand back the list with the count they loaded.
        if (data != null && data.hasExtra(KEY_GET_TWEET_SMARTLIST_MODEL)) {
            // requestCode and resultCode are not checked. Any returned intent that has this extra
            // replaces the list and triggers a re-render.
            mSmartList = (SmartListModel) data.getSerializableExtra(KEY_GET_TWEET_SMARTLIST_MODEL);
            mView.renderSmartListInfo(mSmartList, mCurrentUser);
        }
    }

    @Override
    public void setView(@NonNull SmartListProfileView view) {
        // Every other method dereferences mView, so this must be called before them.
        this.mView=view;
    }

    @Override
    public void onBackPress() {
        Intent intent =new Intent();
        mView.getActivity().setResult(Activity.RESULT_CANCELED,intent);
        DataHolder.setData(mCurrentUser);
        DataHolderSmartlist.setSmartListData(mSmartList);
        mView.getActivity().finish();
    }

    @Override
    public void destroy() {

    }
}
