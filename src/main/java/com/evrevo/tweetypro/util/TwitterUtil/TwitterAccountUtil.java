/*
 * Performs account-level actions for one stored Twitter account: opening a tweet, message or
 * profile in the Twitter app or on the mobile site, and liking, unliking, retweeting or
 * unretweeting a tweet. The constructor builds a TwitterService from the account's token and
 * secret, and the action requests are queued on it. On success, the account's cached tweet list
 * for the given widget type is updated and written to mAccountTweetDAO, and the widgets are told
 * to refresh. The account model is mutable state shared across these callbacks, since each one
 * edits a list the model holds and then stores the whole model again.
 */
package com.evrevo.tweetypro.util.TwitterUtil;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.evrevo.tweetypro.AppApplication;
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

public class TwitterAccountUtil {
    /**
     * Context used later for the package lookup and for the widget refresh after a save.
     */
    private Context mContext;
    private final PreferenUtil mPreferenUtil;
    /**
     * Account whose token signs the requests and whose cached tweet lists are edited and saved
     * after each action.
     */
    private TweetAccoutModel mTweetAccoutModel;
    /**
     * Stays null when the constructor receives a null account, so the like and retweet calls need
     * a non-null account.
     */
    private TwitterService mCustomServiceTweety;

    /**
     * Binds this helper to one account. To act for another account, build a new instance; no
     * public method changes mTweetAccoutModel.
     */
    public TwitterAccountUtil(Context context, TweetAccoutModel tweetAccoutModel) {
        this.mContext = context;
        this.mPreferenUtil = PreferenUtil.getInstant(context);
        initTweetUtil(tweetAccoutModel);
    }

    private void initTweetUtil(TweetAccoutModel tweetAccoutModel) {
        mTweetAccoutModel = tweetAccoutModel;
        if (mTweetAccoutModel != null) {
            MyTwitterApiClient client = new MyTwitterApiClient(new TwitterSession(new TwitterAuthToken(mTweetAccoutModel.getAuth_token(), mTweetAccoutModel.getSecret()), mTweetAccoutModel.getUser_id(), mTweetAccoutModel.getUser_name()));
            mCustomServiceTweety = client.getCustomService();
        }
    }

    /**
     * widgetType 7 tries the Twitter app link first. If startActivity throws, for example
     * ActivityNotFoundException when nothing handles the twitter scheme, it opens the mobile web
     * page instead. widgetType 6 goes straight to the web page, and any other value opens as 7.
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start these.
     */
    public void OpenTwitterStatus(Context context, String user, String status, int widgetType) {
        if (widgetType == PreferenUtil.mModeTweetyTwitter) {
            try {

                String query = "twitter://status?screen_name=" + user + "&status_id=" + status;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(query));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception exception) {
                String query = "https://mobile.twitter.com/" + user + "/status/" + status;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(query));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } else if (widgetType == PreferenUtil.mModeTweetySafari) {
            String query = "https://mobile.twitter.com/" + user + "/status/" + status;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(query));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            // Any other type opens as the default, the Twitter app.
            OpenTwitterStatus(context, user, status, PreferenUtil.mModeTweetyTwitter);
        }
    }

    public void OpenTwitterMessage(Context context, String user, String status, int widgetType) {
        if (widgetType == PreferenUtil.mModeTweetyTwitter) {
            try {

                String query = "twitter://messages/" + status + "-" + user;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(query));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception exception) {
                String query = "https://mobile.twitter.com//messages/" + status + "-" + user;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(query));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } else if (widgetType == PreferenUtil.mModeTweetySafari) {
            String query = "https://mobile.twitter.com//messages/" + status + "-" + user;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(query));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            OpenTwitterMessage(context, user, status, PreferenUtil.mModeTweetyTwitter);
        }
    }

    /**
     * Sends the like request; on success, likeAction swaps the returned tweet into the cached
     * list. Failures are only logged, so the cache and widgets stay as they were.
     */
    private void likeStatusTweetyMode(long tweet_id, int widgetType) {
        mCustomServiceTweety.likeStatus(tweet_id).enqueue(new Callback<Tweet>() {
            @Override
            public void success(Result<Tweet> result) {
                Log.d("", result + "");
                likeAction(result, widgetType);
            }

            @Override
            public void failure(TwitterException exception) {
                Log.d("", exception.getMessage() + "");
            }
        });
    }

    /**
     * Mirror of likeStatusTweetyMode for removing a like. Both share likeAction, because the reply
     * is the updated tweet either way.
     */
    private void disLikeStatusTweetyMode(long tweet_id, int widgetType) {
        mCustomServiceTweety.disLikeStatus(tweet_id).enqueue(new Callback<Tweet>() {
            @Override
            public void success(Result<Tweet> result) {
                likeAction(result, widgetType);
            }

            @Override
            public void failure(TwitterException exception) {
                Log.d("", exception.getMessage() + "");
            }
        });
    }

    /**
     * Picks the cached list for widgetType: home, own tweets, mentions or friend, with any other
     * type mapping to home. It replaces every entry whose id equals the returned tweet's id with
     * the returned tweet, so counts and the liked state follow the reply. Null entries are
     * skipped, and the list is edited in place before being saved.
     */
    private void likeAction(Result<Tweet> result, int widgetType) {
        List<Tweet> mListTweet;
        switch (widgetType) {
            case PreferenUtil.HOME_TYPE: {
                mListTweet = mTweetAccoutModel.getJsonHomeTweet();
                break;
            }
            case PreferenUtil.MY_TWEET: {
                mListTweet = mTweetAccoutModel.getJsonAccountTweet();
                break;
            }
            case PreferenUtil.MENTION_TYPE: {
                mListTweet = mTweetAccoutModel.getJsonMentionTweet();
                break;
            }
            case PreferenUtil.FRIEND_TYPE: {
                mListTweet = mTweetAccoutModel.getJsonTweet();
                break;
            }
            default: {
                mListTweet = mTweetAccoutModel.getJsonHomeTweet();
                break;
            }
        }
        for (int i = 0; i < mListTweet.size(); i++) {
            Tweet mCurrentTweet = mListTweet.get(i);
            if (mCurrentTweet != null) {
                if (mCurrentTweet.id == result.data.id) {
                    mListTweet.set(i, result.data);
                }
            }
        }
        saveStatusToPreferen(mContext, mListTweet, widgetType);
    }

    /**
     * Writes the list back into the slot of the account model chosen by widgetType. It then
     * persists the whole model through mAccountTweetDAO and calls
     * AppWidgetUtil.pushWidgetUpdateByMode. A null list skips all of these steps.
     */
    private void saveStatusToPreferen(Context context, List<Tweet> mListTweet, int widgetType) {
        if (mListTweet != null) {
            switch (widgetType) {
                case PreferenUtil.HOME_TYPE: {
                    mTweetAccoutModel.setJsonHomeTweet(mListTweet);
                    break;
                }
                case PreferenUtil.MY_TWEET: {
                    mTweetAccoutModel.setJsonAccountTweet(mListTweet);
                    break;
                }
                case PreferenUtil.MENTION_TYPE: {
                    mTweetAccoutModel.setJsonMentionTweet(mListTweet);
                    break;
                }
                case PreferenUtil.FRIEND_TYPE: {
                    mTweetAccoutModel.setJsonTweet(mListTweet);
                    break;
                }
                default: {
                    mTweetAccoutModel.setJsonHomeTweet(mListTweet);
                    break;
                }
            }
            // The whole account model is stored, so changes to its other lists made in memory are
            // saved as well.
            AppApplication.get().mAccountTweetDAO.updateAccountTweet(mTweetAccoutModel);
            AppWidgetUtil.pushWidgetUpdateByMode(context);
        }
    }

    /**
     * isLiked is the tweet's current state, so true sends an unlike and false sends a like. The
     * result arrives later through the callbacks.
     */
    public void likeOrDisLikeTwitterStatus(long tweet_id, boolean isLiked, int widgetType) {
        if (isLiked) {
            disLikeStatusTweetyByMode(tweet_id, widgetType);
        } else {
            likeStatusTweetyByMode(tweet_id, widgetType);
        }
    }

    private void disLikeStatusTweetyByMode(long tweet_id, int widgetType) {
        disLikeStatusTweetyMode(tweet_id, widgetType);
    }

    private void likeStatusTweetyByMode(long tweet_id, int widgetType) {
        likeStatusTweetyMode(tweet_id, widgetType);
    }

    /**
     * getPackageInfo throws when the Twitter app package is not installed, and the catch then
     * returns a twitter.com profile link instead of the app's user link. The method only builds
     * the intent; the caller starts it.
     */
    public Intent getTwitterIntent(TweetAccoutModel tweetAccoutModel) {
        try {
            mContext.getPackageManager().getPackageInfo("com.twitter.android", 0);
            String query = "twitter://user?screen_name=" + tweetAccoutModel.getUser_name();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(query));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return intent;
        } catch (Exception e) {
            String query = "https://twitter.com/" + tweetAccoutModel.getUser_name();
            return new Intent(Intent.ACTION_VIEW, Uri.parse(query));
        }
    }

    /**
     * isRewetweeted is the current state: true removes the retweet and false creates it.
     */
    public void retweetOrUnRetweetTwitterStatus(long tweet_id, boolean isRewetweeted, int widgetType) {
        if (isRewetweeted) {
            unRetweetStatusTweetyByMode(tweet_id, widgetType);
        } else {
            retweetStatusTweetyByMode(tweet_id, widgetType);
        }
    }

    private void unRetweetStatusTweetyByMode(long tweet_id, int widgetType) {
        unRetweetStatusTweetyMode(tweet_id, widgetType);
    }

    private void retweetStatusTweetyByMode(long tweet_id, int widgetType) {
        retweetStatusTweetyMode(tweet_id, widgetType);
    }

    /**
     * The id is sent as a string. The reply body is not used; retweetAction reloads the tweet by
     * id instead.
     */
    private void retweetStatusTweetyMode(long tweet_id, int widgetType) {
        mCustomServiceTweety.retweetStatus(tweet_id + "").enqueue(new Callback<RetweetStatusWrap>() {
            @Override
            public void success(Result<RetweetStatusWrap> result) {
                retweetAction(tweet_id, widgetType);
            }

            @Override
            public void failure(TwitterException exception) {
                Log.d("", exception.getMessage() + "");
            }
        });
    }

    /**
     * Same as retweetStatusTweetyMode, for undoing a retweet; again only tweet_id is passed on.
     */
    private void unRetweetStatusTweetyMode(long tweet_id, int widgetType) {
        mCustomServiceTweety.unRetweetStatus(tweet_id + "").enqueue(new Callback<Tweet>() {
            @Override
            public void success(Result<Tweet> result) {
                retweetAction(tweet_id, widgetType);
            }

            @Override
            public void failure(TwitterException exception) {
                Log.d("", exception.getMessage() + "");
            }
        });
    }

    /**
     * Finds every cached entry with this id in the list chosen by widgetType. For each one, it
     * requests the tweet again and replaces that entry when the reply arrives. Each successful
     * reply saves the whole list, so two matches cause two saves and two widget refreshes. If
     * nothing matches, nothing is saved.
     */
    private void retweetAction(long tweet_id, int widgetType) {
        List<Tweet> mListTweet;
        switch (widgetType) {
            case PreferenUtil.HOME_TYPE: {
                mListTweet = mTweetAccoutModel.getJsonHomeTweet();
                break;
            }
            case PreferenUtil.MY_TWEET: {
                mListTweet = mTweetAccoutModel.getJsonAccountTweet();
                break;
            }
            case PreferenUtil.MENTION_TYPE: {
                mListTweet = mTweetAccoutModel.getJsonMentionTweet();
                break;
            }
            case PreferenUtil.FRIEND_TYPE: {
                mListTweet = mTweetAccoutModel.getJsonTweet();
                break;
            }
            default: {
                mListTweet = mTweetAccoutModel.getJsonHomeTweet();
                break;
            }
        }
        for (int i = 0; i < mListTweet.size(); i++) {
            Tweet mCurrentTweet = mListTweet.get(i);
            if (mCurrentTweet != null) {
                if (mCurrentTweet.id == tweet_id) {
                    // Reload the tweet to pick up the updated retweet state
                    // Anonymous classes need effectively final locals. The index is captured when
                    // the request is queued, so the reply writes to that position.
                    int finalI = i;
                    mCustomServiceTweety.getStatusById(mCurrentTweet.id).enqueue(new Callback<Tweet>() {
                        @Override
                        public void success(Result<Tweet> result) {
                            mListTweet.set(finalI, result.data);
                            saveStatusToPreferen(mContext, mListTweet, widgetType);
                        }

                        @Override
                        public void failure(TwitterException exception) {
                        }
                    });
                }
            }
        }

    }
}
