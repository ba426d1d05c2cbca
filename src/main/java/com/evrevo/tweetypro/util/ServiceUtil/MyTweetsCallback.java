/*
 * Appends the tweets from one request to listTweetMyTweet, or on failure logs the error and
 * appends the list from tweetAccoutModel.getJsonAccountTweet(). Either way it then passes all five
 * lists to UpdateStatusAlarmUtil.checkAndUpdateAcc, following the same pattern as the other
 * callbacks in this package.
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

final class MyTweetsCallback extends Callback<List<Tweet>>   {
    /**
     * The only list changed here; the rest are forwarded as given.
     */
    final List listTweetMyTweet ;
    final Context context;
    final TweetAccoutModel tweetAccoutModel;
    final List listTweetHome;
    final List listTweetMention;
    final List listTweetFriendTweet;
    final List listMessages;

    MyTweetsCallback(List listTweetMyTweet, Context context, TweetAccoutModel tweetAccoutModel, List listTweetHome, List listTweetMention, List listTweetFriendTweet, List listMessages) {
        this.listTweetMyTweet = listTweetMyTweet;
        this.context = context;
        this.tweetAccoutModel = tweetAccoutModel;
        this.listTweetHome = listTweetHome;
        this.listTweetMention = listTweetMention;
        this.listTweetFriendTweet = listTweetFriendTweet;
        this.listMessages = listMessages;
    }

    @Override
    public void success(Result<List<Tweet>> result) {
        // Appends, so earlier entries in the list are kept.
        listTweetMyTweet.addAll(result.data);
        UpdateStatusAlarmUtil.checkAndUpdateAcc(context,tweetAccoutModel,listTweetHome,
                listTweetMention,listTweetFriendTweet,listTweetMyTweet,listMessages);
    }

    @Override
    public void failure(TwitterException e) {
        LogUtil.d(e.getMessage());
        // The fallback gives this list content even after a failed request.
        listTweetMyTweet.addAll(tweetAccoutModel.getJsonAccountTweet());
        UpdateStatusAlarmUtil.checkAndUpdateAcc(context,tweetAccoutModel,listTweetHome,
                listTweetMention,listTweetFriendTweet,listTweetMyTweet,listMessages);
    }
}
