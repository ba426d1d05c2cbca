/*
 * Handles one of several per-friend tweet requests that share a single counter array. Every
 * answer, success or failure, increments count[0], and only the answer that brings it to
 * listTweetFriend.size() calls UpdateStatusAlarmUtil.checkAndUpdateAcc, so the update runs once
 * for the whole batch. Successful results are appended to both listTweetFriendTweet and
 * listTweetFromFriendSelected.
 */
package com.evrevo.tweetypro.util.ServiceUtil;

import android.content.Context;

import com.evrevo.tweetypro.model.TweetAccoutModel;
import com.evrevo.tweetypro.util.Log.LogUtil;

import findfriendlol.t0110t.team.htt.twitter_sdk.core.Callback;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.Result;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.TwitterException;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.models.Tweet;

import java.util.List;

final class FriendTweetsEachCallback extends Callback<List<Tweet>>   {

    final List listTweetFriendTweet ;
    /**
     * A one-element array serves as a counter that can be incremented in place and shared by every
     * callback given the same array.
     */
    final int[] count ;
    final List listTweetFromFriendSelected;
    /**
     * Only its size is read, as the number of answers to wait for.
     */
    final List listTweetFriend;
    final Context context;
    final TweetAccoutModel tweetAccoutModel;
    final List listTweetHome;
    final List listTweetMention;
    final List listTweetMyTweet;
    final List listMessages;

    FriendTweetsEachCallback(List listTweetFriendTweet, int[] count, List listTweetFromFriendSelected, List listTweetFriend, Context context, TweetAccoutModel tweetAccoutModel, List listTweetHome, List listTweetMention, List listTweetMyTweet, List listMessages) {
        this.listTweetFriendTweet = listTweetFriendTweet;
        this.count = count;
        this.listTweetFromFriendSelected = listTweetFromFriendSelected;
        this.listTweetFriend = listTweetFriend;
        this.context = context;
        this.tweetAccoutModel = tweetAccoutModel;
        this.listTweetHome = listTweetHome;
        this.listTweetMention = listTweetMention;
        this.listTweetMyTweet = listTweetMyTweet;
        this.listMessages = listMessages;
    }

    @Override
    public void success(Result<List<Tweet>> result) {
        listTweetFriendTweet.addAll(result.data);
        // Counted before the size check. With three friends, the first two answers raise count[0]
        // to 1 and 2 and the third raises it to 3, which matches and triggers the update. With an
        // empty listTweetFriend the count is already 1 at the first check, so the update never
        // runs.
        count[0]++;
        listTweetFromFriendSelected.addAll(result.data);
        // Update only once every selected friend's request has answered
        if (count[0] == listTweetFriend.size()){
            UpdateStatusAlarmUtil.checkAndUpdateAcc(context,tweetAccoutModel,listTweetHome,
                    listTweetMention,listTweetFriendTweet,listTweetMyTweet,listMessages);
        }
    }

    @Override
    public void failure(TwitterException e) {
        LogUtil.d(e.getMessage());
        // Failures count too, so one failed friend still lets the batch finish.
        count[0]++;
        if (count[0] == listTweetFriend.size()){
            // Fallback tweets from getJsonTweet() are added only on the final answer and only to
            // listTweetFromFriendSelected, which is not among the lists passed to
            // checkAndUpdateAcc.
            listTweetFromFriendSelected.addAll(tweetAccoutModel.getJsonTweet());
            UpdateStatusAlarmUtil.checkAndUpdateAcc(context,tweetAccoutModel,listTweetHome,
                    listTweetMention,listTweetFriendTweet,listTweetMyTweet,listMessages);
        }
    }

}
