package com.evrevo.tweetypro.util.ServiceUtil;

import android.content.Context;

import com.evrevo.tweetypro.AppApplication;
import com.evrevo.tweetypro.model.SmartListModel;
import com.evrevo.tweetypro.model.TweetAccoutModel;
import com.evrevo.tweetypro.model.TweetFriendModel;
import com.evrevo.tweetypro.model.wrap.Event;
import com.evrevo.tweetypro.util.Date.DateUtil;
import com.evrevo.tweetypro.util.Log.LogUtil;
import com.evrevo.tweetypro.util.TwitterUtil.MyTwitterApiClient;
import com.evrevo.tweetypro.util.TwitterUtil.TwitterService;

import findfriendlol.t0110t.team.htt.twitter_sdk.core.Callback;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.Result;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.TwitterAuthToken;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.TwitterException;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.TwitterSession;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.models.Tweet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Fetches the streams the widgets show and stores them: for an account its home, mention, own and
 * friend tweets and its messages, for a smart list the list's tweets. Each stream has its own
 * callback in this package; all of them share one set of lists per round and hand them to
 * checkAndUpdateAcc as they answer. Saving goes through the DAOs, which then refresh the widgets.
 */
public class UpdateStatusAlarmUtil {

    /**
     * Refreshes every stream of the stored account with this id. An unknown id does nothing.
     */
    public static void updateStatusAllTweetybyAccount(Context context, long accountId) {
        TweetAccoutModel tweetAccoutModel = AppApplication.get().mAccountTweetDAO.getAccountTweetModelById(accountId);
        if (tweetAccoutModel == null) {
            return;
        }
        TwitterService customService = getCustomService(tweetAccoutModel);
        List<Tweet> listTweetHome = new ArrayList<>();
        List<Tweet> listTweetMention = new ArrayList<>();
        List<Tweet> listTweetFriendTweet = new ArrayList<>();
        List<Tweet> listTweetMyTweet = new ArrayList<>();
        List<Event> listMessages = new ArrayList<>();

        customService.getStreamHomeStatus(tweetAccoutModel.getUser_id(), TwitterService.COUNT)
                .enqueue(new HomeTweetsCallback(listTweetHome, context, tweetAccoutModel,
                        listTweetMention, listTweetFriendTweet, listTweetMyTweet, listMessages));
        customService.getUserMentionStatus(tweetAccoutModel.getUser_id(), TwitterService.COUNT)
                .enqueue(new MentionTweetsCallback(listTweetMention, context, tweetAccoutModel,
                        listTweetHome, listTweetFriendTweet, listTweetMyTweet, listMessages));
        customService.getUserStatus(tweetAccoutModel.getUser_id(), TwitterService.COUNT)
                .enqueue(new MyTweetsCallback(listTweetMyTweet, context, tweetAccoutModel,
                        listTweetHome, listTweetMention, listTweetFriendTweet, listMessages));
        requestFriendTweets(context, customService, tweetAccoutModel, listTweetHome,
                listTweetMention, listTweetFriendTweet, listTweetMyTweet, listMessages);
        customService.getUserMessageInbox(TwitterService.COUNT)
                .enqueue(new MessagesCallback(customService, listMessages, context, tweetAccoutModel,
                        listTweetHome, listTweetMention, listTweetFriendTweet, listTweetMyTweet));
    }

    /**
     * Refreshes only the friend stream of the account with this id, after its friend selection
     * changed. The other lists stay empty, so the other stored streams are kept.
     */
    public static void updateStatusTweetybyAccount(Context context, long accountId) {
        TweetAccoutModel tweetAccoutModel = AppApplication.get().mAccountTweetDAO.getAccountTweetModelById(accountId);
        if (tweetAccoutModel == null) {
            return;
        }
        requestFriendTweets(context, getCustomService(tweetAccoutModel), tweetAccoutModel,
                new ArrayList<Tweet>(), new ArrayList<Tweet>(), new ArrayList<Tweet>(),
                new ArrayList<Tweet>(), new ArrayList<Event>());
    }

    /**
     * Fetches the smart list's tweets as the given account and stores them on the list. An empty
     * answer is not stored, so the list keeps its last tweets and the widgets are not refreshed.
     * A null list (the DAO found no row) does nothing.
     */
    public static void updateStatusTweetybySmartList(Context context, TweetAccoutModel tweetAccoutModel, final SmartListModel smartListModel) {
        if (smartListModel == null) {
            return;
        }
        getCustomService(tweetAccoutModel)
                .getStatusBySmartList(smartListModel.getId(), smartListModel.getSlug(), TwitterService.COUNT)
                .enqueue(new Callback<List<Tweet>>() {
                    @Override
                    public void success(Result<List<Tweet>> result) {
                        if (result.data != null && !result.data.isEmpty()) {
                            smartListModel.setJsonTweet(result.data);
                            AppApplication.get().mSmartListDao.updateSmartList(smartListModel);
                        }
                    }

                    @Override
                    public void failure(TwitterException e) {
                        LogUtil.d(e.getMessage());
                    }
                });
    }

    /**
     * Stores every list that holds something on the account and saves it; a list still empty (not
     * answered yet, or nothing came back) leaves that stream as stored. Runs once per answer, so a
     * round saves the account up to five times, each time with all it has so far.
     */
    static synchronized void checkAndUpdateAcc(Context context, TweetAccoutModel tweetAccoutModel, List listTweetHome,
                                               List listTweetMention, List listTweetFriendTweet,
                                               List listTweetMyTweet, List listMessages) {
        if (!listTweetHome.isEmpty()) {
            tweetAccoutModel.setJsonHomeTweet(listTweetHome);
        }
        if (!listTweetMention.isEmpty()) {
            tweetAccoutModel.setJsonMentionTweet(listTweetMention);
        }
        if (!listTweetFriendTweet.isEmpty()) {
            tweetAccoutModel.setJsonTweet(newestFirst(listTweetFriendTweet));
        }
        if (!listTweetMyTweet.isEmpty()) {
            tweetAccoutModel.setJsonAccountTweet(listTweetMyTweet);
        }
        if (!listMessages.isEmpty()) {
            tweetAccoutModel.setJsonMessageTweet(listMessages);
        }
        AppApplication.get().mAccountTweetDAO.updateAccountTweet(tweetAccoutModel);
    }

    /**
     * With no friend selected the friend stream shows the home timeline. Otherwise each selected
     * friend's own tweets are fetched; the callbacks share one counter and store once all answered.
     */
    private static void requestFriendTweets(Context context, TwitterService customService, TweetAccoutModel tweetAccoutModel,
                                            List<Tweet> listTweetHome, List<Tweet> listTweetMention,
                                            List<Tweet> listTweetFriendTweet, List<Tweet> listTweetMyTweet,
                                            List<Event> listMessages) {
        List<TweetFriendModel> listTweetFriend = AppApplication.get().mUserTweetDAO.getUserTweetModelsByMode(tweetAccoutModel.getId());
        if (listTweetFriend.isEmpty()) {
            customService.getHomeStatus(TwitterService.COUNT)
                    .enqueue(new FriendTweetsCallback(listTweetFriendTweet, context, tweetAccoutModel,
                            listTweetHome, listTweetMention, listTweetMyTweet, listMessages));
            return;
        }
        int[] count = {0};
        List<Tweet> listTweetFromFriendSelected = new ArrayList<>();
        for (TweetFriendModel friend : listTweetFriend) {
            customService.getUserStatus(friend.getId_tweet(), TwitterService.COUNT)
                    .enqueue(new FriendTweetsEachCallback(listTweetFriendTweet, count, listTweetFromFriendSelected,
                            listTweetFriend, context, tweetAccoutModel, listTweetHome, listTweetMention,
                            listTweetMyTweet, listMessages));
        }
    }

    /**
     * The friends' timelines arrive one after another, so they are merged newest first and cut to
     * one page, as the widget preview does.
     */
    private static List<Tweet> newestFirst(List<Tweet> tweets) {
        Collections.sort(tweets, new Comparator<Tweet>() {
            @Override
            public int compare(Tweet a, Tweet b) {
                long ia = DateUtil.getTimeMilisecondTwiiter(a.createdAt, "EEE MMM dd HH:mm:ss ZZZZZ yyyy");
                long ib = DateUtil.getTimeMilisecondTwiiter(b.createdAt, "EEE MMM dd HH:mm:ss ZZZZZ yyyy");
                return Long.compare(ib, ia);
            }
        });
        return tweets.size() > TwitterService.COUNT ? tweets.subList(0, TwitterService.COUNT) : tweets;
    }

    private static TwitterService getCustomService(TweetAccoutModel tweetAccoutModel) {
        MyTwitterApiClient client = new MyTwitterApiClient(new TwitterSession(
                new TwitterAuthToken(tweetAccoutModel.getAuth_token(), tweetAccoutModel.getSecret()),
                tweetAccoutModel.getUser_id(), tweetAccoutModel.getUser_name()));
        return client.getCustomService();
    }
}
