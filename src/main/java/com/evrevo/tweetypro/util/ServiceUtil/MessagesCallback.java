/*
 * Handles a response carrying an EventWrap rather than a tweet list. On success the events are not
 * appended at once: UpdateMessageUtil.updateSenderAndRecipent first processes them through
 * customService, and only its done() callback appends them to listMessages and calls
 * UpdateStatusAlarmUtil.checkAndUpdateAcc. On failure the list from
 * tweetAccoutModel.getJsonMessageTweet() is appended instead and the update runs straight away.
 */
package com.evrevo.tweetypro.util.ServiceUtil;

import android.content.Context;

import com.evrevo.tweetypro.model.TweetAccoutModel;
import com.evrevo.tweetypro.model.wrap.EventWrap;
import com.evrevo.tweetypro.util.Log.LogUtil;
import com.evrevo.tweetypro.util.TwitterUtil.TwitterService;
import com.evrevo.tweetypro.util.TwitterUtil.UpdateMessageUtil;

import findfriendlol.t0110t.team.htt.twitter_sdk.core.Callback;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.Result;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.TwitterException;

import java.util.List;

final class MessagesCallback extends Callback<EventWrap> {
    /**
     * Used only to hand to updateSenderAndRecipent.
     */
    final TwitterService customService;
    final List listMessages ;
    final Context context;
    final TweetAccoutModel tweetAccoutModel;
    final List listTweetHome;
    final List listTweetMention;
    final List listTweetFriendTweet;
    final List listTweetMyTweet;

    MessagesCallback(TwitterService customService, List listMessages, Context context, TweetAccoutModel tweetAccoutModel, List listTweetHome, List listTweetMention, List listTweetFriendTweet, List listTweetMyTweet) {
        this.customService = customService;
        this.listMessages = listMessages;
        this.context = context;
        this.tweetAccoutModel = tweetAccoutModel;
        this.listTweetHome = listTweetHome;
        this.listTweetMention = listTweetMention;
        this.listTweetFriendTweet = listTweetFriendTweet;
        this.listTweetMyTweet = listTweetMyTweet;
    }

    @Override
    public void success(Result<EventWrap> result) {
        // Declared final so the anonymous listener below can capture it.
        final List events = result.data.getEvents();
        // A response with no events stops here: nothing is appended, no fallback is used, and
        // checkAndUpdateAcc is not called for this response.
        if (events == null ){
            return;
        }
        UpdateMessageUtil.updateSenderAndRecipent(customService, events, new UpdateMessageUtil.UpdateSenderRecipentListenter() {
            @Override
            public void done() {
                // Events from this response reach listMessages only after updateSenderAndRecipent
                // has finished with them, and only if it calls done().
                listMessages.addAll(events);
                UpdateStatusAlarmUtil.checkAndUpdateAcc(context,tweetAccoutModel,listTweetHome,
                        listTweetMention,listTweetFriendTweet,listTweetMyTweet,listMessages);
            }
        });
    }

    @Override
    public void failure(TwitterException e) {
        LogUtil.d(e.getMessage());
        // Unlike the null-events case, a failed request still appends fallback data and triggers
        // the update.
        listMessages.addAll(tweetAccoutModel.getJsonMessageTweet());
        UpdateStatusAlarmUtil.checkAndUpdateAcc(context,tweetAccoutModel,listTweetHome,
                listTweetMention,listTweetFriendTweet,listTweetMyTweet,listMessages);
    }

}
