/*
 * Takes the outcome of one asynchronous tweet request and adds it to listTweetFriendTweet, one of
 * five lists the callbacks in this package all hand on. On success the fetched tweets are
 * appended; on failure the error is logged and the list from tweetAccoutModel.getJsonTweet() is
 * appended instead, so the list gets content either way. Both paths then pass all five lists to
 * UpdateStatusAlarmUtil.checkAndUpdateAcc.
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

final class FriendTweetsCallback extends Callback<List<Tweet>>   {
    /**
     * The only list this callback writes to; the other four are passed through to
     * checkAndUpdateAcc unchanged.
     */
    final List listTweetFriendTweet ;
    final Context context;
    final TweetAccoutModel tweetAccoutModel;
    final List listTweetHome;
    final List listTweetMention;
    final List listTweetMyTweet;
    final List listMessages;

    /**
     * Stores the caller's list references, not copies, so every append below changes the caller's
     * own lists.
     */
    FriendTweetsCallback(List listTweetFriendTweet, Context context, TweetAccoutModel tweetAccoutModel, List listTweetHome, List listTweetMention, List listTweetMyTweet, List listMessages) {
        this.listTweetFriendTweet = listTweetFriendTweet;
        this.context = context;
        this.tweetAccoutModel = tweetAccoutModel;
        this.listTweetHome = listTweetHome;
        this.listTweetMention = listTweetMention;
        this.listTweetMyTweet = listTweetMyTweet;
        this.listMessages = listMessages;
    }

    @Override
    public void success(Result<List<Tweet>> result) {
        // Appends rather than replaces, so entries already in the list stay ahead of the new ones.
        listTweetFriendTweet.addAll(result.data);
        UpdateStatusAlarmUtil.checkAndUpdateAcc(context,tweetAccoutModel,listTweetHome,
                listTweetMention,listTweetFriendTweet,listTweetMyTweet,listMessages);
    }

    @Override
    public void failure(TwitterException e) {
        LogUtil.d(e.getMessage());
        // The fallback gives checkAndUpdateAcc content for this list even after a failed request.
        listTweetFriendTweet.addAll(tweetAccoutModel.getJsonTweet());
        UpdateStatusAlarmUtil.checkAndUpdateAcc(context,tweetAccoutModel,listTweetHome,
                listTweetMention,listTweetFriendTweet,listTweetMyTweet,listMessages);
    }

}
