/*
 * Turns SDK Tweet and direct-message objects into display values for widgets: profile image URLs,
 * HTML-styled name and handle strings, abbreviated counts, and a media download. Several helpers
 * show the first mentioned user instead of the author when the tweet mentions anyone, so the image
 * and name helpers agree on whose identity is shown. Colours come from the night-mode preference,
 * read on each call. The avatar helpers share a user cache in AppApplication's mUserTwitterDao,
 * which their background lookups fill.
 */
package com.evrevo.tweetypro.util.TwitterUtil;

import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;

import com.evrevo.tweetypro.AppApplication;
import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.model.TweetAccoutModel;
import com.evrevo.tweetypro.model.UserTwitterModel;
import com.evrevo.tweetypro.model.twitter.message.MessageCreate;
import com.evrevo.tweetypro.model.wrap.Event;
import com.evrevo.tweetypro.util.Log.LogUtil;
import com.evrevo.tweetypro.util.PreferenUtil.PreferenUtil;
import com.evrevo.tweetypro.util.download.DownloadTask;

import findfriendlol.t0110t.team.htt.twitter_sdk.core.Callback;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.Result;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.TwitterAuthToken;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.TwitterException;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.TwitterSession;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.models.MediaEntity;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.models.Tweet;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.models.TweetEntities;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.models.User;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.models.VideoInfo;

import java.util.List;

public class TweetUtil {
    /**
     * If the tweet mentions anyone, the first mentioned user's image is used, otherwise the
     * author's. A cached user returns its stored URL. Otherwise a lookup is queued and the link
     * from R.string.link_avatar_twitter, formatted with the mentioned user's name, is returned
     * at once, so a later call can hit the cache.
     */
    public static String getMainTweetyPrfieImg(Tweet tweet, TweetAccoutModel model) {
        if (tweet.entities.userMentions.size() > 0) {

            // The client is built from the account's stored token, secret, id and name, so the
            // lookup below runs as that account.
            MyTwitterApiClient client = new MyTwitterApiClient(new TwitterSession(new TwitterAuthToken(model.getAuth_token(), model.getSecret()), model.getUser_id(), model.getUser_name()));
            TwitterService customService = client.getCustomService();
            // The cache is searched by the mention's numeric id, while the network lookup below
            // uses the screen name.
            UserTwitterModel res = AppApplication.get().mUserTwitterDao.getUserTwitterModelById(tweet.entities.userMentions.get(0).id);
            if (res != null) {
                LogUtil.d("exists user " + res.getScreenName());
                return res.getProfileImageUrl();
            } else {
                // Fetch and cache the user in the background; return the fallback avatar link for now
                customService.showUserProfile(tweet.entities.userMentions.get(0).screenName)
                        .enqueue(new Callback<UserTwitterModel>() {
                            @Override
                            public void success(Result<UserTwitterModel> result) {
                                AppApplication.get().mUserTwitterDao.addUserTwitter(result.data);
                            }

                            @Override
                            public void failure(TwitterException exception) {
                            }
                        });
                return String.format(AppApplication.get().getString(R.string.link_avatar_twitter), tweet.entities.userMentions.get(0).screenName);
            }
        } else {
            return tweet.user.profileImageUrl;
        }
    }

    /**
     * Same cache-then-fetch pattern as getMainTweetyPrfieImg, applied to the signed-in account
     * itself. The cache is searched with model.getId(), and a miss queues a profile lookup by user
     * name whose result is stored. The link built from R.string.link_avatar_twitter and the user
     * name is returned without waiting.
     */
    public static String getAccountPrfieImg(TweetAccoutModel model) {
        MyTwitterApiClient client = new MyTwitterApiClient(new TwitterSession(new TwitterAuthToken(model.getAuth_token(), model.getSecret()), model.getUser_id(), model.getUser_name()));
        TwitterService customService = client.getCustomService();
        UserTwitterModel res = AppApplication.get().mUserTwitterDao.getUserTwitterModelById(model.getId());
        if (res != null) {
            return res.getProfileImageUrl();
        } else {
            customService.showUserProfile(model.getUser_name())
                    .enqueue(new Callback<UserTwitterModel>() {
                        @Override
                        public void success(Result<UserTwitterModel> result) {
                            AppApplication.get().mUserTwitterDao.addUserTwitter(result.data);
                        }

                        @Override
                        public void failure(TwitterException exception) {
                        }
                    });
            return String.format(AppApplication.get().getString(R.string.link_avatar_twitter), model.getUser_name());

        }

    }

    /**
     * Returns the author's image only when the tweet mentions someone, because
     * getMainTweetyPrfieImg then shows the mentioned user and the author becomes the second
     * avatar. With no mentions it returns an empty string.
     */
    public static String getSecndTweetyPrfieImg(Tweet tweet) {
        if (tweet.entities.userMentions.size() > 0) {
            return tweet.user.profileImageUrl;
        }
        return "";
    }

    @NonNull
    public static String getNameWidgetString(Tweet tweet) {
        if (tweet.entities.userMentions.size() > 0) {
            return "<font color='" + (PreferenUtil.getInstant(AppApplication.get()).checkEnableNightMode() ? "#ffffff" : "#000000") + "'>" + tweet.entities.userMentions.get(0).name + "</font>"
                    + "<font color='" + (PreferenUtil.getInstant(AppApplication.get()).checkEnableNightMode() ? "#8e8e8e" : "#8e8e8e") + "'> @" + tweet.entities.userMentions.get(0).screenName + "</font>";
        }
        return "<font color='" + (PreferenUtil.getInstant(AppApplication.get()).checkEnableNightMode() ? "#ffffff" : "#000000") + "'>" + tweet.user.name + "</font>"
                + "<font color='" + (PreferenUtil.getInstant(AppApplication.get()).checkEnableNightMode() ? "#8e8e8e" : "#8e8e8e") + "'> @" + tweet.user.screenName + "</font>";
    }

    /**
     * Only the name part of getNameWidgetString, with the same mention-first choice and night-mode
     * colour.
     */
    @NonNull
    public static String getNameString(Tweet tweet) {
        if (tweet.entities.userMentions.size() > 0) {
            return "<font color='" + (PreferenUtil.getInstant(AppApplication.get()).checkEnableNightMode() ? "#ffffff" : "#000000") + "'>" + tweet.entities.userMentions.get(0).name + "</font>";
        }
        return "<font color='" + (PreferenUtil.getInstant(AppApplication.get()).checkEnableNightMode() ? "#ffffff" : "#000000") + "'>" + tweet.user.name + "</font>";
    }

    @NonNull
    public static String getScreenNameString(Tweet tweet) {
        if (tweet.entities.userMentions.size() > 0) {
            return "<font color='" + (PreferenUtil.getInstant(AppApplication.get()).checkEnableNightMode() ? "#8e8e8e" : "#8e8e8e") + "'> @" + tweet.entities.userMentions.get(0).screenName + "</font>";
        }
        return "<font color='" + (PreferenUtil.getInstant(AppApplication.get()).checkEnableNightMode() ? "#8e8e8e" : "#8e8e8e") + "'> @" + tweet.user.screenName + "</font>";
    }

    @NonNull
    public static String getStreamNameString(Tweet tweet) {
        if (tweet.retweetedStatus != null) {
            return "<b>" + tweet.retweetedStatus.user.name + "</b>" + " @" + tweet.retweetedStatus.user.screenName;
        }
        return "<b>" + tweet.user.name + "</b>" + " @" + tweet.user.screenName;
    }

    /**
     * For a direct message, shows the first user mentioned in the message text if the entities
     * hold any, otherwise the sender. A missing sender yields an empty name and handle, for
     * example '<b></b> @'.
     */
    @NonNull
    public static String getStreamMessageNameString(MessageCreate messageCreate) {
        TweetEntities entities = messageCreate.getMessage_data().getEntities();
        if (entities == null || entities.userMentions.size() == 0) {
            User sender = messageCreate.getSender();
            return "<b>" + (sender == null ? "" : sender.name) + "</b>" + " @" + (sender == null ? "" : sender.screenName);
        } else {
            return "<b>" + entities.userMentions.get(0).name + "</b>" + " @" + entities.userMentions.get(0).screenName;
        }
    }

    /**
     * Sender name of a direct-message event in the night-mode text colour; a null sender gives an
     * empty name inside the tag.
     */
    @NonNull
    public static String getStreamNameMessageString(Event event) {
        User sender = event.getMessage_create().getSender();
        return "<font color='" + (PreferenUtil.getInstant(AppApplication.get()).checkEnableNightMode() ? "#ffffff" : "#000000") + "'>" + (sender == null ? "" : sender.name) + "</font>";
    }

    public static String getStreamScreenNameMessageString(Event event) {
        User sender = event.getMessage_create().getSender();
        return "<font color='" + (PreferenUtil.getInstant(AppApplication.get()).checkEnableNightMode() ? "#8e8e8e" : "#8e8e8e") + "'> @" + (sender == null ? "" : sender.screenName) + "</font>";

    }

    @NonNull
    public static String getStreamTweetCountString(Tweet tweet) {
        // Black in both modes. The count is shown unabbreviated, unlike getRetweetCount.
        String color = (PreferenUtil.getInstant(AppApplication.get()).checkEnableNightMode() ? "#000000" : "#000000");
        return "<font color='" + color + "'><b>" + String.valueOf(tweet.retweetCount) + "</b></font>";
    }

    /**
     * For a retweet, the counter comes from retweetedStatus, the original tweet, and then passes
     * through countDisplay.
     */
    public static String getRetweetCount(Tweet tweet) {
        if (tweet.retweetedStatus != null) {
            return "" + TweetUtil.countDisplay(tweet.retweetedStatus.retweetCount);

        } else {
            return "" + TweetUtil.countDisplay(tweet.retweetCount);
        }
    }

    public static String getFavoriteCount(Tweet tweet) {
        if (tweet.retweetedStatus != null) {
            return "" + TweetUtil.countDisplay(tweet.retweetedStatus.favoriteCount);

        } else {
            return "" + TweetUtil.countDisplay(tweet.favoriteCount);
        }
    }

    /**
     * Abbreviates to one decimal place. For example, 1234 gives 1234/100 = 12.34, rounded to 12,
     * then divided by 10 to give '1.2K'; 1500000 gives 15/10, which is '1.5M'. Counts below 1000
     * are shown as they are, and the float division means 1000 prints as '1.0K'.
     */
    private static String countDisplay(int count) {
        if (count < 1000)
            return "" + count;
        if (count < 1000000)
            return "" + Math.round(count / 100f) / 10f + "K";
        if (count < 1000000000)
            return "" + Math.round(count / 100000f) / 10f + "M";
        return "" + Math.round(count / 100000000f) / 10f + "B";
    }

    /**
     * Downloads only the first media item of the tweet, or of the original tweet for a retweet. It
     * returns silently when the media list is null or empty, or when its first item is null. A
     * video picks a variant by content type; anything without videoInfo, such as a photo,
     * downloads mediaUrlHttps. Creating the DownloadTask is the only step taken, and no reference
     * to it is kept.
     */
    public static void downloadMedia(AppCompatActivity activity, Tweet tweet) {
        List<MediaEntity> medias;
        if (tweet.retweetedStatus != null) {
            medias = tweet.retweetedStatus.extendedEtities.media;
        } else {
            medias = tweet.extendedEtities.media;
        }
        if (medias == null) {
            return;
        }
        if (medias.isEmpty()) {
            return;
        }
        MediaEntity mediaEntity = medias.get(0);
        if (mediaEntity == null) {
            return;
        }
        VideoInfo videoInfo = mediaEntity.videoInfo;
        if (videoInfo != null) {
            List<VideoInfo.Variant> variants = videoInfo.variants;
            if (variants == null) {
                return;
            }
            if (variants.isEmpty()) {
                return;
            }
            // Download the first variant with the expected video content type
            for (VideoInfo.Variant variant : variants) {
                // If no variant's content type matches, nothing is downloaded.
                if (variant.contentType.equals(activity.getString(R.string.video_content_type_varian))) {
                    new DownloadTask(activity, variant.url);
                    break;
                }
            }
        } else {
            new DownloadTask(activity, mediaEntity.mediaUrlHttps);
        }
    }
}
