/*
 * Likes, unlikes, retweets and unretweets tweets shown inside one smart list, then keeps the
 * tweets cached in that list in step with the server. The constructor builds a TwitterService from
 * the account's token, secret, id and name through MyTwitterApiClient. Each public toggle passes
 * through a ByMode wrapper to a method that enqueues the request. On success the changed tweet
 * replaces its copy in the SmartListModel's tweet list, and the list is written through the smart
 * list DAO before the widgets are refreshed. Two further helpers open a status or a profile, in
 * the Twitter app when possible and otherwise in the browser.
 */
package com.evrevo.tweetypro.util.TwitterUtil;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.evrevo.tweetypro.AppApplication;
import com.evrevo.tweetypro.model.SmartListModel;
import com.evrevo.tweetypro.model.TweetAccoutModel;
import com.evrevo.tweetypro.model.wrap.RetweetStatusWrap;
import com.evrevo.tweetypro.util.AppWidgetUtil.AppWidgetUtil;
import com.evrevo.tweetypro.util.PreferenUtil.PreferenUtil;

import findfriendlol.t0110t.team.htt.twitter_sdk.core.Callback;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.Result;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.TwitterAuthToken;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.TwitterException;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.TwitterSession;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.models.Tweet;

import java.util.List;

public class TwitterSmartListUtil {
    private final PreferenUtil mPreferenUtil;
    /**
     * Built once from the account's credentials; every like and retweet call goes through it.
     */
    private TwitterService mCustomServiceTweety;
    private Context mContext;
    /**
     * The list whose cached tweets are replaced in place and persisted after each successful
     * action.
     */
    private SmartListModel mSmartListModel;


    public TwitterSmartListUtil(Context context, TweetAccoutModel tweetAccoutModel, SmartListModel smartListModel) {
        mContext = context;
        mPreferenUtil = PreferenUtil.getInstant(mContext);
        initTweetUtil(tweetAccoutModel, smartListModel);
    }

    /**
     * When tweetAccoutModel is null no service is built and mCustomServiceTweety stays null; the
     * smart list is stored either way.
     */
    private void initTweetUtil(TweetAccoutModel tweetAccoutModel, SmartListModel smartListModel) {
        mSmartListModel = smartListModel;
        if(tweetAccoutModel!=null){
            MyTwitterApiClient myTwitterApiClient = new MyTwitterApiClient(new TwitterSession(new TwitterAuthToken(tweetAccoutModel.getAuth_token(), tweetAccoutModel.getSecret()), tweetAccoutModel.getUser_id(), tweetAccoutModel.getUser_name()));
            mCustomServiceTweety = myTwitterApiClient.getCustomService();
        }
    }


    // type_query 7 opens the status in the Twitter app (web fallback), 6 opens it on the web; any
    // other value opens as 7
    public void OpenTwitterStatus(final Context context, String screen_name, String id_str, int type_query) {
        if (type_query == PreferenUtil.mModeTweetyTwitter) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://status?screen_name=" + screen_name + "&status_id=" + id_str));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://mobile.twitter.com/" + screen_name + "/status/" + id_str));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } else if (type_query == PreferenUtil.mModeTweetySafari) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://mobile.twitter.com/" + screen_name + "/status/" + id_str));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            // Any other type opens as the default, the Twitter app.
            OpenTwitterStatus(context, screen_name, id_str, PreferenUtil.mModeTweetyTwitter);
        }
    }

    private void likeStatusTweetyMode(long id_favorite) {
        mCustomServiceTweety.likeStatus(id_favorite).enqueue(new Callback<Tweet>() {
            @Override
            public void success(Result<Tweet> result) {
                Log.d("", "" + result);
                likeAction(result);
            }

            @Override
            public void failure(TwitterException e) {
                Log.d("", "" + e.getMessage());
            }
        });
    }

    private void disLikeStatusTweetyMode(long id_favorite) {
        mCustomServiceTweety.disLikeStatus(id_favorite).enqueue(new Callback<Tweet>() {
            @Override
            public void success(Result<Tweet> result) {
                likeAction(result);
            }

            @Override
            public void failure(TwitterException e) {
                Log.d("", "" + e.getMessage());
            }
        });
    }

    /**
     * Matches on the tweet id and replaces every match, not just the first: with cached ids [5, 9,
     * 5] and a returned id of 5, entries 0 and 2 are both replaced before the save.
     */
    private void likeAction(Result<Tweet> result) {
        List<Tweet> mListTweet = mSmartListModel.getJsonTweet();
        for (int i = 0; i < mListTweet.size(); i++) {
            if (mListTweet.get(i).id == result.data.id) {
                mListTweet.set(i, result.data);
            }
        }
        saveStatusToPreferen(mContext, mListTweet);
    }

    /**
     * An empty list is not written back, and the widgets are not refreshed.
     */
    private void saveStatusToPreferen(Context context, List<Tweet> mListTweet) {
        if(mListTweet.size()>0){
            mSmartListModel.setJsonTweet(mListTweet);
            AppApplication.get().mSmartListDao.updateSmartList(mSmartListModel);
            AppWidgetUtil.pushWidgetUpdateByMode(context);
        }
    }

    /**
     * active_favorite is the tweet's current state, so true sends an unlike and false sends a
     * like.
     */
    public void likeOrDisLikeTwitterStatus(long id_favorite, boolean active_favorite) {
        if (active_favorite) {
            disLikeStatusTweetyByMode(id_favorite);
        } else {
            likeStatusTweetyByMode(id_favorite);
        }
    }

    private void disLikeStatusTweetyByMode(long id_favorite) {
        disLikeStatusTweetyMode(id_favorite);
    }

    private void likeStatusTweetyByMode(long id_favorite) {
        likeStatusTweetyMode(id_favorite);
    }

    public Intent getTwitterIntent(TweetAccoutModel tweetAccoutModel) {
        try {
            // getPackageInfo throws when the Twitter app is not installed, which sends control to
            // the catch and the web profile URL.
            mContext.getPackageManager().getPackageInfo("com.twitter.android", 0);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?screen_name=" + tweetAccoutModel.getUser_name()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return intent;
        } catch (Exception e) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/" + tweetAccoutModel.getUser_name()));
        }
    }

    /**
     * retweeted is the current state: true undoes the retweet, false makes one.
     */
    public void retweetOrUnRetweetTwitterStatus(long tweet_id, boolean retweeted) {
        if (retweeted) {
            unRetweetStatusTweetyByMode(tweet_id);
        } else {
            retweetStatusTweetyByMode(tweet_id);
        }
    }

    private void unRetweetStatusTweetyByMode(long tweet_id) {
        unRetweetStatusTweetyMode(tweet_id);
    }

    private void retweetStatusTweetyByMode(long tweet_id) {
        retweetStatusTweetyMode(tweet_id);
    }

    private void retweetStatusTweetyMode(final long tweet_id) {
        // The numeric id is turned into a String because it is sent as a URL path segment.
        mCustomServiceTweety.retweetStatus("" + tweet_id).enqueue(new Callback<RetweetStatusWrap>() {
            @Override
            public void success(Result<RetweetStatusWrap> result) {
                retweetAction(tweet_id);
            }

            @Override
            public void failure(TwitterException e) {
                Log.d("", "" + e.getMessage());
            }
        });
    }

    private void unRetweetStatusTweetyMode(long tweet_id) {
        mCustomServiceTweety.unRetweetStatus("" + tweet_id).enqueue(new Callback<Tweet>() {
            @Override
            public void success(Result<Tweet> result) {
                retweetAction(tweet_id);
            }

            @Override
            public void failure(TwitterException e) {
                Log.d("", "" + e.getMessage());
            }
        });
    }

    /**
     * The retweet responses are not read. Instead, each cached entry whose id matches starts its
     * own getStatusById request, so the retweet flag and count come from a fresh copy of the
     * tweet.
     */
    private void retweetAction(long tweet_id) {
        List<Tweet> mListTweet = mSmartListModel.getJsonTweet();
        for (int i =0 ;i< mListTweet.size();i++) {
            if (mListTweet.get(i).id == tweet_id) {
                // The loop index is copied because the anonymous callback can only capture
                // effectively final locals; each response then writes back to the slot it was
                // started for.
                final int finalI = i;
                mCustomServiceTweety.getStatusById(tweet_id).enqueue(new Callback<Tweet>() {
                    @Override
                    public void success(Result<Tweet> result) {
                        mListTweet.set(finalI, result.data);
                        // Every response saves the whole list, so with several matches the list is
                        // persisted once per response.
                        saveStatusToPreferen(mContext,mListTweet);
                    }

                    @Override
                    public void failure(TwitterException e) {
                        Log.d("", e.toString());
                    }
                });
            }
        }
    }
}
