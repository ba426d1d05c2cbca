/*
 * Shows the signed-in account's own smart lists, lets the user create a new one and opens a list's
 * timeline preview. getExtras takes the account from the static DataHolder and makes the progress
 * bar. getData then builds the Twitter session and starts the first load. Each load and swipe
 * refresh replaces the contents of one list the view was given earlier, reverses the server order
 * and saves non-empty results through the app's smart-list DAO. A cursor string only decides
 * whether getAllSmartLists runs, and any activity result triggers a reload.
 */
package com.evrevo.tweetypro.feature.smartList.presenter.PresenterImp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.evrevo.tweetypro.AppApplication;
import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.feature.smartList.presenter.ShowSmartListPresenter;
import com.evrevo.tweetypro.feature.smartList.presenter.View.ShowSmartListView;
import com.evrevo.tweetypro.feature.smartList.view.CreateSmartListDialog;
import com.evrevo.tweetypro.feature.smartList.view.ShowSmartListActivity;
import com.evrevo.tweetypro.feature.smartList.view.WidgetSmartListPreviewActivity;
import com.evrevo.tweetypro.model.SmartListModel;
import com.evrevo.tweetypro.model.TweetAccoutModel;
import com.evrevo.tweetypro.util.DataholderUtils.DataHolder;
import com.evrevo.tweetypro.util.DataholderUtils.DataHolderSmartlist;
import com.evrevo.tweetypro.util.ProgressBarHandler;
import com.evrevo.tweetypro.util.Toast.ToastUtil;
import com.evrevo.tweetypro.util.TwitterUtil.MyTwitterApiClient;
import com.evrevo.tweetypro.util.TwitterUtil.TwitterService;

import findfriendlol.t0110t.team.htt.twitter_sdk.core.Callback;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.Result;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.TwitterAuthToken;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.TwitterException;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.TwitterSession;

import java.util.ArrayList;
import java.util.List;

public class ShowSmartListPresenterImp implements ShowSmartListPresenter {
    public static final String KEY_GET_TWEET_ACCOUNT_MODEL = "keyGetTweetAccountModel";
    private ShowSmartListView mView;
    /**
     * Set to "-1" in getData and changeable through setNextCussor; the value "0" makes
     * getAllSmartLists return without loading.
     */
    private String mCurrsor;
    private TweetAccoutModel mCurrentUser;
    private List<SmartListModel> mSmartListModels = new ArrayList<>();
    private TwitterService mCustomService;
    private ProgressBarHandler mProgressBar;

    public static void start(Activity activity, TweetAccoutModel model) {
        Intent intent = new Intent(activity, ShowSmartListActivity.class);
        // The account is passed through a static holder instead of the intent; getExtras reads it
        // back.
        DataHolder.setData(model);
        activity.startActivity(intent);
    }

    @Override
    public void setView(@NonNull ShowSmartListView view) {

        mView = view;
    }

    @Override
    public void getExtras(Bundle extras) {

        if (DataHolder.hasData()) {
            mCurrentUser = DataHolder.getData();
        }
        mProgressBar = new ProgressBarHandler(mView.getContext());
    }

    @Override
    public void getData() {
        if (mCurrentUser == null) {
            mView.finishView();
            return;
        }
        // Reset on each getData so that a "0" left over from before does not block the first load.
        mCurrsor = "-1";
        final TwitterSession session = new TwitterSession(new TwitterAuthToken(mCurrentUser.getAuth_token(), mCurrentUser.getSecret())
                , mCurrentUser.getUser_id(), mCurrentUser.getUser_name());
        mCustomService = new MyTwitterApiClient(session).getCustomService();
        this.getAllFriendSelected(mCurrentUser.getId());
    }


    @Override
    public void getAllFriendSelected(long id) {
        // Gives the shared list to the view first, so the callback's in-place edits show up after
        // notifyFiend.
        mView.ShowListFriendToRecycleView(mSmartListModels);
        getAllSmartLists();
    }

    @Override
    public void setNextCussor(String nextCussor) {
        mCurrsor = nextCussor;
    }

    @Override
    public void getAllSmartLists() {
        // Only the exact string "0" stops the load; mCurrsor must already have been set by getData
        // or setNextCussor.
        if (mCurrsor.equals("0"))
            return;

        mProgressBar.show();

        mCustomService.getListSmartList()
                .enqueue(new Callback<List<SmartListModel>>() {
                    @Override
                    public void success(Result<List<SmartListModel>> result) {

                        final ArrayList<SmartListModel> list = new ArrayList<SmartListModel>(result.data);
                        // Cleared in place instead of replaced, because the view holds this same
                        // instance; items are then prepended, so [A, B, C] is shown as C, B, A.
                        mSmartListModels.clear();
                        for (SmartListModel model : list) {
                            mSmartListModels.add(0, model);
                        }
                        mView.notifyFiend();
                        // An empty result shows the two no-list messages and hides the progress
                        // bar, but skips hideLoading and the save.
                        if (list.isEmpty()) {
                            mView.showErrors(mView.getContext().getString(R.string.message_no_smart_list), mView.getContext().getString(R.string.no_smart));
                            mProgressBar.hide();
                            return;
                        }
                        // The saved copy keeps the server's order, not the reversed order shown on
                        // screen.
                        AppApplication.get().mSmartListDao.addSmartLists(mCurrentUser, list);
                        mView.hideLoading();
                        mProgressBar.hide();
                    }

                    @Override
                    public void failure(TwitterException exception) {
                        mProgressBar.hide();
                        mView.failedLoading(mView.getContext().getString(R.string.failed_to_load_data));
                    }
                });
    }

    @Override
    public TweetAccoutModel getmCurrentUser() {
        return mCurrentUser;
    }

    @Override
    public void startDialogCreateSmartList() {
        CreateSmartListDialog.newInstance(mView.getActivity(), true, new CreateSmartListDialog.Callback() {
            @Override
            public void onNextClick(String name, String description, boolean isPublic) {
                // The dialog's ticked box means a private list.
                mCustomService.createSmartList(name, description, isPublic ? "private" : "public")
                        .enqueue(new Callback<SmartListModel>() {
                            @Override
                            public void success(Result<SmartListModel> result) {
                                // The new list goes to the top of the shown list at once, without
                                // reloading from the server.
                                mSmartListModels.add(0, result.data);
                                mView.notifyFiend();

                                Intent intent = new Intent(mView.getContext(), WidgetSmartListPreviewActivity.class);
                                // The account and the new list are put in the static holders just
                                // before the preview starts, the same hand-off
                                // startTimelineOfSmartList uses; request code 4 tells this launch
                                // apart from that one's code 0.
                                DataHolder.setData(mCurrentUser);
                                DataHolderSmartlist.setSmartListData(result.data);
                                mView.getActivity().startActivityForResult(intent, 4);

                            }

                            @Override
                            public void failure(TwitterException exception) {
                                ToastUtil.showShortToastMessage(mView.getContext(), "Failed to create the list");
                            }
                        });
            }
        }).show();
    }

    @Override
    public void startSearchUserActivity() {


        SearchUserPresenterImp.start(mView.getActivity(), mCurrentUser);
    }

    @Override
    public void activityResult(int requestCode, int resultCode, Intent data) {
        // requestCode, resultCode and data are not checked: any returning activity reloads the
        // lists, still subject to the cursor check.
        getAllSmartLists();
    }

    @Override
    public void startTimelineOfSmartList(SmartListModel row, int position) {
        Intent intent = new Intent(mView.getContext(), WidgetSmartListPreviewActivity.class);
        DataHolder.setData(mCurrentUser);
        // The tapped row goes through the static holder, so it must be set before the activity
        // starts.
        DataHolderSmartlist.setSmartListData(row);
        mView.getActivity().startActivityForResult(intent, 0);
    }

    @Override
    public void SwipeRefreshHomeTweetBackground() {
        // Does the same replace-and-save as getAllSmartLists, but skips the cursor check, does not
        // show the progress bar first, and ends the swipe indicator on every path: success, empty
        // or failure.
        mCustomService.getListSmartList()
                .enqueue(new Callback<List<SmartListModel>>() {
                    @Override
                    public void success(Result<List<SmartListModel>> result) {

                        final ArrayList<SmartListModel> list = new ArrayList<SmartListModel>(result.data);
                        mSmartListModels.clear();
                        for (SmartListModel model : list) {
                            mSmartListModels.add(0, model);
                        }
                        mView.notifyFiend();
                        if (list.isEmpty()) {
                            mView.showErrors(mView.getContext().getString(R.string.message_no_smart_list), mView.getContext().getString(R.string.no_smart));
                            mProgressBar.hide();
                            mView.hideSwipeRefresh();
                            return;
                        }
                        AppApplication.get().mSmartListDao.addSmartLists(mCurrentUser, list);
                        mView.hideLoading();
                        mView.hideSwipeRefresh();
                        mProgressBar.hide();
                    }

                    @Override
                    public void failure(TwitterException exception) {
                        mProgressBar.hide();
                        mView.hideSwipeRefresh();
                        mView.failedLoading(mView.getContext().getString(R.string.failed_to_load_data));
                    }
                });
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
}
