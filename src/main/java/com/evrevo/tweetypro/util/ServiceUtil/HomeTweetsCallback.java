/*
 * Appends the tweets returned by one request to listTweetHome, or on failure logs the error and
 * appends the list from tweetAccoutModel.getJsonHomeTweet(). Either way it then passes
 * listTweetHome with the four other lists to UpdateStatusAlarmUtil.checkAndUpdateAcc. It differs
 * from its sibling callbacks only in which list it fills and which fallback getter it reads.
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

final class HomeTweetsCallback extends Callback<List<Tweet>>   {

    /**
     * The one list this callback writes to; the rest are forwarded unchanged.
     */
    final List listTweetHome;
    final Context context;
    final TweetAccoutModel tweetAccoutModel;
    final List listTweetMention;
    final List listTweetFriendTweet;
    final List listTweetMyTweet ;
    final List listMessages;

    HomeTweetsCallback(List listTweetHome, Context context, TweetAccoutModel tweetAccoutModel, List listTweetMention, List listTweetFriendTweet, List listTweetMyTweet, List listMessages) {
        this.listTweetHome = listTweetHome;
        this.context = context;
        this.tweetAccoutModel = tweetAccoutModel;
        this.listTweetMention = listTweetMention;
        this.listTweetFriendTweet = listTweetFriendTweet;
        this.listTweetMyTweet = listTweetMyTweet;
        this.listMessages = listMessages;
    }

    @Override
    public void success(Result<List<Tweet>> result) {
        // New tweets go after anything already in the list.
        listTweetHome.addAll(result.data);
        UpdateStatusAlarmUtil.checkAndUpdateAcc(context,tweetAccoutModel,listTweetHome,
                listTweetMention,listTweetFriendTweet,listTweetMyTweet,listMessages);
    }

    @Override
    public void failure(TwitterException e) {
        LogUtil.d(e.getMessage());
        // Falling back here means checkAndUpdateAcc is still called after an error, with content
        // in listTweetHome.
        listTweetHome.addAll(tweetAccoutModel.getJsonHomeTweet());
        UpdateStatusAlarmUtil.checkAndUpdateAcc(context,tweetAccoutModel,listTweetHome,
                listTweetMention,listTweetFriendTweet,listTweetMyTweet,listMessages);
    }



}
