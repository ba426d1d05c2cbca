/*
 * Supplies the rows of a home-screen collection widget with tweets that are already stored in
 * preferences under one widget id. The widget id comes from the launching intent. Each call to
 * onDataSetChanged rebuilds the row list through populateListItem, which reads the widget's stored
 * type and option and copies either an account timeline or a smart list's tweets into the rows.
 * getViewAt then builds one row per tweet. The layout is picked from the owning account's
 * quick-action flag and theme type, and the row is filled with names, text, time, counts, images
 * and click fill-in intents, then tinted for night or day mode. The population step sets mAccount
 * and mWrap, and the renderers read them, so rows can only be rendered after a data refresh has
 * run.
 */
package com.evrevo.tweetypro.feature.widgetsTweety;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.google.gson.Gson;
import com.evrevo.tweetypro.AppApplication;
import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.model.SmartListModel;
import com.evrevo.tweetypro.model.TweetAccoutModel;
import com.evrevo.tweetypro.model.wrap.SmartListAndAccountWrap;
import com.evrevo.tweetypro.util.AppWidgetUtil.AppWidgetAlarmUtil;
import com.evrevo.tweetypro.util.Date.DateUtil;
import com.evrevo.tweetypro.util.Image.UILUtils;
import com.evrevo.tweetypro.util.Log.LogUtil;
import com.evrevo.tweetypro.util.PreferenUtil.PreferenUtil;
import com.evrevo.tweetypro.util.ServiceUtil.UpdateStatusAlarmUtil;
import com.evrevo.tweetypro.util.TwitterUtil.TweetUtil;
import com.evrevo.tweetypro.util.media.BitmapHelper;
import com.evrevo.tweetypro.util.media.ImageCache;

import findfriendlol.t0110t.team.htt.twitter_sdk.core.models.MediaEntity;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.models.Tweet;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.models.TweetEntities;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.models.VideoInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The widget host calls these methods. Rows are rebuilt in onDataSetChanged and read back one by
 * one through getCount and getViewAt, so the row list and the account fields must stay in step
 * between those calls.
 */
public class ListProviderTweety implements RemoteViewsService.RemoteViewsFactory {


    /**
     * Holds one tweet per widget row. The wrapper adds no other data, so a row is identified only
     * by its position in mListItemList.
     */
    private class TweetWrap {

        Tweet mTweet;




    }
    private Context context = null;
    /**
     * Set to AppWidgetManager.INVALID_APPWIDGET_ID when the intent has no widget id extra. Every
     * preference lookup below keys on this value, so a missing id makes all of them read the
     * invalid id's entries.
     */
    private int mAppWidgetId;
    /**
     * Template for every click intent. Each fill-in intent starts as a copy of it, so the
     * launching intent's extras, including the widget id, travel with every row click.
     */
    private Intent mIntent;

    /**
     * Rows in display order. getCount returns its size and getViewAt indexes into it by position.
     */
    private ArrayList<TweetWrap> mListItemList = new ArrayList<TweetWrap>();
    /**
     * Assigned only in getSmartListTweet. When it is non-null, every click intent also carries the
     * smart list id.
     */
    private SmartListAndAccountWrap mWrap;
    /**
     * Read by renderItemAccountWidget and passed to the account-based intents. It is assigned
     * again by each account getter, but with the same widget id lookup.
     */
    private TweetAccoutModel mAccount;
    private final PreferenUtil mPreferenUtil;



    public ListProviderTweety(Context context, Intent intent) {
        this.context = context;
        // Defaults to the invalid id so that a missing extra does not throw here; the problem
        // instead shows up as empty preference lookups.
        mAppWidgetId = intent.getIntExtra(
                AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID);
        mIntent = intent;
        mPreferenUtil = PreferenUtil.getInstant(context);
    }

    /**
     * Appends to mListItemList and never clears it; onDataSetChanged drops the old rows first.
     * getTypeOfWidget must not return null, since equals is called on it.
     */
    private void populateListItem() {
        // Assigned for both widget types. The account renderer depends on this, because it reads
        // mAccount without a null check.
        mAccount = mPreferenUtil.getAccountWithWidgetId(mAppWidgetId);
        // Only the exact strings "Account" and "SMARTLIST" produce rows. Any other stored type
        // leaves the list empty, so getCount returns 0.
        if (mPreferenUtil.getTypeOfWidget(mAppWidgetId).equals("Account")) {
            int mOption = mPreferenUtil.getOptionTypeOfWidget(mAppWidgetId);
            // The stored option picks which cached timeline fills the rows. An unrecognised option
            // falls back to the home timeline, the same as HOME_TYPE.
            switch (mOption) {
                case PreferenUtil.HOME_TYPE:
                    getAccountHomeTweet();
                    break;
                case PreferenUtil.MENTION_TYPE:
                    getAccountMentionTweet();
                    break;
                case PreferenUtil.MY_TWEET:
                    getAccountUserTweet();

                    break;
                case PreferenUtil.FRIEND_TYPE:
                    // FRIEND_TYPE reads the account's general cached tweets through getJsonTweet,
                    // not one of the named timelines.
                    getAccountTweet();
                    break;
                default:
                    getAccountHomeTweet();
                    break;
            }

        } else if (mPreferenUtil.getTypeOfWidget(mAppWidgetId).equals("SMARTLIST")) {
            getSmartListTweet();
        }

    }

    private void getSmartListTweet() {
        // Loads the smart list together with its owning account. When no wrap is stored for this
        // widget, no rows are added.
        mWrap = mPreferenUtil.getSmartListAndAccountWithWidgetId(mAppWidgetId);

        if (mWrap != null) {
            SmartListModel smartList = mWrap.getmSmartList();
            List<Tweet> jsonTweet = smartList.getJsonTweet();
            // When a smart list has no cached tweets, this pass shows no rows. If the list has at
            // least one member, a status update is requested through UpdateStatusAlarmUtil, so
            // later refreshes can show tweets. A list with zero members requests nothing.
            if (jsonTweet == null || jsonTweet.isEmpty()) {
                if (smartList.getMember_count() > 0) {
                    UpdateStatusAlarmUtil.updateStatusTweetybySmartList(context, mWrap.getmAccount(), smartList);
                }
            } else {
                // Each cached tweet becomes one row, in the order the smart list stores them.
                for (Tweet tweet : jsonTweet) {
                    TweetWrap wrap = new TweetWrap();
                    wrap.mTweet = tweet;
                    mListItemList.add(wrap);
                }
            }
        }
        Log.d("TAG", "getSmartListTweet");
    }

    private void getAccountTweet() {
        mAccount = mPreferenUtil.getAccountWithWidgetId(mAppWidgetId);

        if (mAccount != null) {
            // Copies the account's cached general tweets one row per tweet, in stored order.
            List<Tweet> jsonTweet = mAccount.getJsonTweet();
            for (Tweet tweet : jsonTweet) {
                TweetWrap wrap = new TweetWrap();
                wrap.mTweet = tweet;
                mListItemList.add(wrap);
            }
        }
        Log.d("TAG", "getAccountTweet");
    }

    private void getAccountUserTweet() {
        mAccount = mPreferenUtil.getAccountWithWidgetId(mAppWidgetId);

        if (mAccount != null) {
            // Same copy as the other account getters, but it reads the account's own tweets
            // through getJsonAccountTweet.
            List<Tweet> jsonTweet = mAccount.getJsonAccountTweet();
            for (Tweet tweet : jsonTweet) {
                TweetWrap wrap = new TweetWrap();
                wrap.mTweet = tweet;
                mListItemList.add(wrap);
            }
        }
        Log.d("TAG", "getAccountUserTweet");
    }

    private void getAccountHomeTweet() {
        mAccount = mPreferenUtil.getAccountWithWidgetId(mAppWidgetId);


        if (mAccount != null ) {
            // Copies the cached home timeline one row per tweet.
            List<Tweet> jsonTweet = mAccount.getJsonHomeTweet();
            for (Tweet tweet : jsonTweet) {
                TweetWrap wrap = new TweetWrap();
                wrap.mTweet = tweet;
                mListItemList.add(wrap);
            }
        }
        Log.d("TAG", "getAccountHomeTweet");

    }

    private void getAccountMentionTweet() {
        mAccount = mPreferenUtil.getAccountWithWidgetId(mAppWidgetId);

        if (mAccount != null) {
            // Copies the cached mention timeline one row per tweet.
            List<Tweet> jsonTweet = mAccount.getJsonMentionTweet();
            for (Tweet tweet : jsonTweet) {
                TweetWrap wrap = new TweetWrap();
                wrap.mTweet = tweet;
                mListItemList.add(wrap);
            }
        }
        Log.d("TAG", "getAccountMentionTweet");

    }

    /**
     * Does nothing here; all loading happens in onDataSetChanged, which the host calls before it
     * asks for rows.
     */
    @Override
    public void onCreate() {

    }

    /**
     * The rows are read again from the stored tweets, with or without a network.
     */
    @Override
    public void onDataSetChanged() {
        // Must clear before populating, because every getter appends. Without this step, each
        // refresh would duplicate all rows.
        mListItemList.clear();

        populateListItem();
    }

    @Override
    public void onDestroy() {
        // Stops the widget alarms through AppWidgetAlarmUtil when the host destroys this factory.
        AppWidgetAlarmUtil.stopAlarmByMode(context);
    }

    @Override
    public int getCount() {
        return mListItemList.size();
    }

    @Override
    public RemoteViews getViewAt(int position) {
        // Position must lie between 0 and getCount() - 1 of the list built by the last refresh.
        TweetWrap wrap = mListItemList.get(position);
        RemoteViews remoteView = null;
        // Switching on a String throws NullPointerException when the stored type is null. A type
        // other than the two cases leaves remoteView null.
        switch (mPreferenUtil.getTypeOfWidget(mAppWidgetId)) {
            case "Account":
                if (wrap != null) {
                    remoteView = renderItemAccountWidget(position, wrap, "Account");
                }
                break;
                case "SMARTLIST":
                if (wrap != null) {
                    remoteView = renderItemSmartListWidget(position, wrap, "SMARTLIST");
                }
                break;
        }
           // Night mode overrides the black status and time text that the renderers set, and it
           // recolours the row background. The name and screen name stay black in both modes. For
           // example, with night mode on, txt_status and txt_time become white over
           // content_background_color_n.
           if(remoteView != null) {
               if (mPreferenUtil.checkEnableNightMode()) {
                   remoteView.setInt(R.id.top, "setBackgroundColor",
                           AppApplication.get().getResources().getColor(R.color.content_background_color_n));
                   remoteView.setInt(R.id.txt_status, "setTextColor", Color.WHITE);
                   remoteView.setInt(R.id.txt_time, "setTextColor", Color.WHITE);
               } else {
                   remoteView.setInt(R.id.top, "setBackgroundColor",
                           AppApplication.get().getResources().getColor(R.color.content_background_color));

                   remoteView.setInt(R.id.txt_status, "setTextColor", Color.BLACK);
                   remoteView.setInt(R.id.txt_time, "setTextColor", Color.BLACK);
               }
           }


        return remoteView;
    }

    /**
     * Renders a row for a smart-list widget using the account stored in mWrap. It assumes mWrap
     * was set by getSmartListTweet in the last refresh and that it holds an account.
     */
    private RemoteViews renderItemSmartListWidget(int position, TweetWrap wrap, String mType) {
        RemoteViews rv;
        if (mWrap.getmAccount().isQuickAction()) {
            // The theme type value 111 selects the "pro" layout, which has a media preview. Any
            // other value selects the "minimal" layout, which has no preview.
            if (mWrap.getmAccount().getThemeType() == 111) {
                rv = new RemoteViews(context.getPackageName(),
                        R.layout.item_tweet_widget_pro_quickaction);
                // Only the first entity in the tweet's extended media list is previewed. A missing
                // entity list, or an empty one, hides the image, the video badge and the download
                // button.
                List<MediaEntity> tweetyImg = null;
                if (wrap.mTweet.extendedEtities != null) {
                    tweetyImg = wrap.mTweet.extendedEtities.media;
                }
                if (tweetyImg != null && !tweetyImg.isEmpty()) {
                    displayPreviewImage(tweetyImg.get(0).mediaUrl, rv, R.id.image, wrap.mTweet,mType);

                } else {
                    goneMainImage(rv);
                }
                // The like icon and its count colour follow the tweet's favorited flag: the
                // selected heart with the red colour when liked, otherwise the plain heart with
                // gray.
                if (wrap.mTweet.favorited) {

                    rv.setImageViewResource(R.id.like_status, R.mipmap.icon_heart_selected);
                    rv.setTextColor(R.id.like_count, AppApplication.get().getResources().getColor(R.color.tw__composer_red));
                } else {

                    rv.setImageViewResource(R.id.like_status, R.mipmap.icon_heart);
                    rv.setTextColor(R.id.like_count, AppApplication.get().getResources().getColor(R.color.gray));
                }
                // The retweet icon and its count colour follow the retweeted flag, in the same
                // way, with green for the selected state.
                if (wrap.mTweet.retweeted) {
                    rv.setImageViewResource(R.id.retweet_status, R.mipmap.icon_retweet_selected);
                    rv.setTextColor(R.id.retweet_count, AppApplication.get().getResources().getColor(R.color.tw_green));
                } else {
                    rv.setImageViewResource(R.id.retweet_status, R.mipmap.icon_retweet);
                    rv.setTextColor(R.id.retweet_count, AppApplication.get().getResources().getColor(R.color.gray));

                }
                // Count text comes from TweetUtil's formatting of the tweet's favorite and retweet
                // counts.
                rv.setTextViewText(R.id.like_count, TweetUtil.getFavoriteCount(wrap.mTweet));
                rv.setTextViewText(R.id.retweet_count, TweetUtil.getRetweetCount(wrap.mTweet));

            } else {
                rv = new RemoteViews(context.getPackageName(),
                        R.layout.item_tweet_widget_minimal_quickaction);
                if (wrap.mTweet.favorited) {

                    rv.setImageViewResource(R.id.like_status, R.mipmap.icon_heart_selected);
                    rv.setTextColor(R.id.like_count, AppApplication.get().getResources().getColor(R.color.tw__composer_red));
                } else {

                    rv.setImageViewResource(R.id.like_status, R.mipmap.icon_heart);
                    rv.setTextColor(R.id.like_count, AppApplication.get().getResources().getColor(R.color.gray));
                }
                if (wrap.mTweet.retweeted) {
                    rv.setImageViewResource(R.id.retweet_status, R.mipmap.icon_retweet_selected);
                    rv.setTextColor(R.id.retweet_count, AppApplication.get().getResources().getColor(R.color.tw_green));

                } else {
                    rv.setImageViewResource(R.id.retweet_status, R.mipmap.icon_retweet);
                    rv.setTextColor(R.id.retweet_count, AppApplication.get().getResources().getColor(R.color.gray));

                }
                rv.setTextViewText(R.id.like_count, TweetUtil.getFavoriteCount(wrap.mTweet));
                rv.setTextViewText(R.id.retweet_count, TweetUtil.getRetweetCount(wrap.mTweet));
            }
            // Quick-action rows get four separate click targets: open, retweet, close and like.
            // Each fill-in intent is merged with the collection's pending intent template when
            // clicked, and its action tells the receiver which control was tapped.
            rv.setOnClickFillInIntent(R.id.open_status, getIntentOpenStatus(wrap.mTweet, mWrap.getmAccount(), mType));
            rv.setOnClickFillInIntent(R.id.layout_retweet_status, getIntentRetweetStatus(wrap.mTweet, mWrap.getmAccount(), mType));
            rv.setOnClickFillInIntent(R.id.close_action, getIntentCloseAction( mWrap.getmAccount(),mType));
            rv.setOnClickFillInIntent(R.id.layout_like_status, getIntentLikeStatus(wrap.mTweet, mWrap.getmAccount(), mType));

        } else {
            if (mWrap.getmAccount().getThemeType() == 111) {
                rv = new RemoteViews(context.getPackageName(),
                        R.layout.item_tweet_widget_pro_unquickaction);
                List<MediaEntity> tweetyImg = null;
                if (wrap.mTweet.extendedEtities != null) {
                    tweetyImg = wrap.mTweet.extendedEtities.media;
                }
                if (tweetyImg != null && !tweetyImg.isEmpty()) {
                    displayPreviewImage(tweetyImg.get(0).mediaUrl, rv, R.id.image, wrap.mTweet,mType);

                } else {
                    goneMainImage(rv);
                }

                // Rows without quick actions route taps on the background, status text and name to
                // the same open-dialog intent.
                rv.setOnClickFillInIntent(R.id.top, getIntentOpenDialogStatus(wrap.mTweet, mWrap.getmAccount(), mType));
                rv.setOnClickFillInIntent(R.id.txt_status, getIntentOpenDialogStatus(wrap.mTweet, mWrap.getmAccount(), mType));
                rv.setOnClickFillInIntent(R.id.txt_name, getIntentOpenDialogStatus(wrap.mTweet, mWrap.getmAccount(), mType));


            } else {
                rv = new RemoteViews(context.getPackageName(),
                        R.layout.item_tweet_widget_minimal_unquickaction);

                rv.setOnClickFillInIntent(R.id.top, getIntentOpenDialogStatus(wrap.mTweet, mWrap.getmAccount(), mType));
                rv.setOnClickFillInIntent(R.id.txt_status, getIntentOpenDialogStatus(wrap.mTweet, mWrap.getmAccount(), mType));
                rv.setOnClickFillInIntent(R.id.txt_name, getIntentOpenDialogStatus(wrap.mTweet, mWrap.getmAccount(), mType));
            }
        }
        // Text colours are reset to black here. getViewAt then replaces the status and time
        // colours when night mode is on.
        rv.setInt(R.id.txt_name, "setTextColor", Color.BLACK);
        rv.setInt(R.id.txt_status, "setTextColor", Color.BLACK);
        rv.setInt(R.id.txt_time, "setTextColor", Color.BLACK);
        rv.setInt(R.id.txt_screen_name, "setTextColor", Color.BLACK);

        LogUtil.d("getviewat " + position + wrap);

        // Name and screen name are parsed as HTML, so any markup that TweetUtil returns is shown
        // styled. The status text is set as plain text.
        final String name = TweetUtil.getNameWidgetString(wrap.mTweet);
        final String screenName = TweetUtil.getScreenNameString(wrap.mTweet);
        rv.setTextViewText(R.id.txt_name, Html.fromHtml(name));
        rv.setTextViewText(R.id.txt_screen_name, Html.fromHtml(screenName));
        rv.setTextViewText(R.id.txt_status, wrap.mTweet.text);

        // createdAt is parsed with the Twitter timestamp pattern into milliseconds, and DateUtil
        // then turns that into a relative time for display.
        rv.setTextViewText(R.id.txt_time, DateUtil.getTimeToNow(DateUtil.getTimeMilisecondTwiiter(
                wrap.mTweet.createdAt, "EEE MMM dd HH:mm:ss ZZZZZ yyyy")));
        /**
         * Đặt avatar cho tweet gốc
         */
        displayAvatarImage(TweetUtil.getMainTweetyPrfieImg(wrap.mTweet,mWrap.getmAccount()),
                rv,R.id.im_ava);
        /**
         * Đặt avatar cho tweet quote
         */
        displayAvatarImage(TweetUtil.getSecndTweetyPrfieImg(wrap.mTweet),
                rv,R.id.im_ava_secnd);
        return rv;

    }

    @NonNull
    private RemoteViews renderItemAccountWidget(int position, TweetWrap wrap, String mType) {
        RemoteViews rv;
        // The quick-action flag decides between the layouts with like, retweet and close controls
        // and the layouts that only open a dialog.
        if (mAccount.isQuickAction()) {
            // The theme value 111 again selects the pro layout with its media preview.
            if (mAccount.getThemeType() == 111) {
                rv = new RemoteViews(context.getPackageName(),
                        R.layout.item_tweet_widget_pro_quickaction);
                List<MediaEntity> tweetyImg = null;
                if (wrap.mTweet.extendedEtities != null) {
                    tweetyImg = wrap.mTweet.extendedEtities.media;
                }
                if (tweetyImg != null && !tweetyImg.isEmpty()) {
                    // The preview uses the first media entity of the outer tweet's extended
                    // entities.
                    displayPreviewImage(tweetyImg.get(0).mediaUrl, rv, R.id.image, wrap.mTweet,mType);

                } else {
                    goneMainImage(rv);
                }
                if (wrap.mTweet.favorited) {

                    rv.setImageViewResource(R.id.like_status, R.mipmap.icon_heart_selected);
                    rv.setTextColor(R.id.like_count, AppApplication.get().getResources().getColor(R.color.tw__composer_red));
                } else {

                    rv.setImageViewResource(R.id.like_status, R.mipmap.icon_heart);
                    rv.setTextColor(R.id.like_count, AppApplication.get().getResources().getColor(R.color.gray));
                }
                if (wrap.mTweet.retweeted) {
                    rv.setImageViewResource(R.id.retweet_status, R.mipmap.icon_retweet_selected);
                    rv.setTextColor(R.id.retweet_count, AppApplication.get().getResources().getColor(R.color.tw_green));
                } else {
                    rv.setImageViewResource(R.id.retweet_status, R.mipmap.icon_retweet);
                    rv.setTextColor(R.id.retweet_count, AppApplication.get().getResources().getColor(R.color.gray));

                }
                rv.setTextViewText(R.id.like_count, TweetUtil.getFavoriteCount(wrap.mTweet));
                rv.setTextViewText(R.id.retweet_count, TweetUtil.getRetweetCount(wrap.mTweet));
            } else {
                rv = new RemoteViews(context.getPackageName(),
                        R.layout.item_tweet_widget_minimal_quickaction);
                if (wrap.mTweet.favorited) {

                    rv.setImageViewResource(R.id.like_status, R.mipmap.icon_heart_selected);
                    rv.setTextColor(R.id.like_count, AppApplication.get().getResources().getColor(R.color.tw__composer_red));
                } else {

                    rv.setImageViewResource(R.id.like_status, R.mipmap.icon_heart);
                    rv.setTextColor(R.id.like_count, AppApplication.get().getResources().getColor(R.color.gray));
                }
                if (wrap.mTweet.retweeted) {
                    rv.setImageViewResource(R.id.retweet_status, R.mipmap.icon_retweet_selected);
                    rv.setTextColor(R.id.retweet_count, AppApplication.get().getResources().getColor(R.color.tw_green));

                } else {
                    rv.setImageViewResource(R.id.retweet_status, R.mipmap.icon_retweet);
                    rv.setTextColor(R.id.retweet_count, AppApplication.get().getResources().getColor(R.color.gray));

                }
                rv.setTextViewText(R.id.like_count, TweetUtil.getFavoriteCount(wrap.mTweet));
                rv.setTextViewText(R.id.retweet_count, TweetUtil.getRetweetCount(wrap.mTweet));
            }
            // These intents carry mAccount's id. They also carry a smart list id when mWrap is
            // still set from an earlier smart-list refresh.
            rv.setOnClickFillInIntent(R.id.open_status, getIntentOpenStatus(wrap.mTweet, mAccount, mType));
            rv.setOnClickFillInIntent(R.id.layout_retweet_status, getIntentRetweetStatus(wrap.mTweet, mAccount, mType));
            rv.setOnClickFillInIntent(R.id.close_action, getIntentCloseAction( mAccount,mType));
            rv.setOnClickFillInIntent(R.id.layout_like_status, getIntentLikeStatus(wrap.mTweet, mAccount, mType));

        } else {
            if (mAccount.getThemeType() == 111) {
                rv = new RemoteViews(context.getPackageName(),
                        R.layout.item_tweet_widget_pro_unquickaction);
                List<MediaEntity> tweetyImg = null;
                if (wrap.mTweet.extendedEtities != null) {
                    tweetyImg = wrap.mTweet.extendedEtities.media;
                }
                if (tweetyImg != null && !tweetyImg.isEmpty()) {
                    displayPreviewImage(tweetyImg.get(0).mediaUrl, rv, R.id.image, wrap.mTweet,mType);

                } else {
                    goneMainImage(rv);
                }

                // All three regions of a non-quick-action row open the same status dialog.
                rv.setOnClickFillInIntent(R.id.top, getIntentOpenDialogStatus(wrap.mTweet, mAccount, mType));
                rv.setOnClickFillInIntent(R.id.txt_status, getIntentOpenDialogStatus(wrap.mTweet, mAccount, mType));
                rv.setOnClickFillInIntent(R.id.txt_name, getIntentOpenDialogStatus(wrap.mTweet, mAccount, mType));


            } else {
                rv = new RemoteViews(context.getPackageName(),
                        R.layout.item_tweet_widget_minimal_unquickaction);

                rv.setOnClickFillInIntent(R.id.top, getIntentOpenDialogStatus(wrap.mTweet, mAccount, mType));
                rv.setOnClickFillInIntent(R.id.txt_status, getIntentOpenDialogStatus(wrap.mTweet, mAccount, mType));
                rv.setOnClickFillInIntent(R.id.txt_name, getIntentOpenDialogStatus(wrap.mTweet, mAccount, mType));
            }
        }
        // Reset to black before the night-mode adjustment in getViewAt.
        rv.setInt(R.id.txt_screen_name, "setTextColor", Color.BLACK);
        rv.setInt(R.id.txt_name, "setTextColor", Color.BLACK);
        rv.setInt(R.id.txt_status, "setTextColor", Color.BLACK);
        rv.setInt(R.id.txt_time, "setTextColor", Color.BLACK);

        LogUtil.d("getviewat " + position + wrap);

        final String name = TweetUtil.getNameWidgetString(wrap.mTweet);
        final String screenName = TweetUtil.getScreenNameString(wrap.mTweet);
        rv.setTextViewText(R.id.txt_name, Html.fromHtml(name));
        rv.setTextViewText(R.id.txt_screen_name, Html.fromHtml(screenName));
        rv.setTextViewText(R.id.txt_status, wrap.mTweet.text);

        rv.setTextViewText(R.id.txt_time, DateUtil.getTimeToNow(DateUtil.getTimeMilisecondTwiiter(
                wrap.mTweet.createdAt, "EEE MMM dd HH:mm:ss ZZZZZ yyyy")));
        /**
         * Đặt avatar cho tweet gốc
         */
        displayAvatarImage(TweetUtil.getMainTweetyPrfieImg(wrap.mTweet,mAccount),
                rv,R.id.im_ava);
        /**
         * Đặt avatar cho tweet quote
         */
        displayAvatarImage(TweetUtil.getSecndTweetyPrfieImg(wrap.mTweet),
                rv,R.id.im_ava_secnd);
        return rv;
    }

    /**
     * Hides the image, the video badge and the download button together, so that a row without
     * media shows no leftover controls.
     */
    private void goneMainImage(RemoteViews rv) {
        rv.setViewVisibility(R.id.image, View.GONE);
        rv.setViewVisibility(R.id.img_video, View.GONE);
        rv.setViewVisibility(R.id.download, View.GONE);
    }

    /**
     * Shows the preview only when the URL is non-empty and UILUtils returns a bitmap. Otherwise it
     * hides all media views. The image and the download button both open the picture intent.
     */
    private void displayPreviewImage(String url, RemoteViews rv, int id, Tweet tweet, String mType) {
        if (url != null && !url.isEmpty()) {
            Bitmap bitmap = UILUtils.getBitmapCategoryImage(url);
            if (bitmap != null) {

                rv.setViewVisibility(id, View.VISIBLE);
                rv.setViewVisibility(R.id.download,View.VISIBLE);
                rv.setOnClickFillInIntent(R.id.image, getIntentOpenPicture(tweet,mType));
                rv.setOnClickFillInIntent(R.id.download, getIntentOpenPicture(tweet,mType));
                rv.setImageViewBitmap(id, bitmap);
                // The video badge is decided from the retweeted tweet when there is one, and
                // otherwise from the tweet itself. For example, for a retweet of a video post the
                // badge shows because the inner tweet's first media has videoInfo, even though the
                // preview URL came from the outer tweet.
                Tweet quoteTweet = tweet.retweetedStatus;
                if (quoteTweet == null) {
                    quoteTweet = tweet;
                }
                List<MediaEntity> tweetyImg = null;
                TweetEntities extendedEtities = quoteTweet.extendedEtities;
                if (extendedEtities != null) {
                    tweetyImg = extendedEtities.media;
                }
                VideoInfo videoInfo = null ;
                if (tweetyImg != null && !tweetyImg.isEmpty()) {
                    videoInfo = tweetyImg.get(0).videoInfo;
                }
                if (videoInfo != null) {
                    rv.setViewVisibility(R.id.img_video, View.VISIBLE);
                } else {
                    rv.setViewVisibility(R.id.img_video, View.GONE);
                }
            } else {
                goneMainImage(rv);
            }
        } else {
            // This branch reads tweet.user.screenName, so tweet.user must be non-null when the URL
            // is empty.
            LogUtil.d("url empty " + url + "@" + tweet.user.screenName);
            // Clears any previous bitmap so that no earlier image is shown in this view.
            rv.setImageViewBitmap(id, null);
            goneMainImage(rv);
        }
    }

    /**
     * Fetches the avatar through ImageCache.resolveSync, with UserImageCallback shaping the
     * bitmap. An empty or null URL clears the image view instead.
     */
    private void displayAvatarImage(String url, RemoteViews rv, int id) {
        if (url != null && !url.isEmpty()) {
            Bitmap b = ImageCache.resolveSync(url, new UserImageCallback());
            rv.setImageViewBitmap(id, b);
        } else {
            rv.setImageViewBitmap(id, null);
        }
    }

    /**
     * Post-processes avatar bitmaps: it makes them square with BitmapHelper and then rounds them,
     * passing the square's width as the size. A null bitmap is returned as null.
     */
    public static class UserImageCallback extends ImageCache.ImageCacheCallback {

        UserImageCallback() {
        }

        @Override
        public Bitmap postProcess(final String url, final Bitmap bitmap) {
            if (bitmap == null) {
                return null;
            } else {
                final Bitmap squareBitmap =
                        BitmapHelper.getSquaredBitmap(bitmap);

                return BitmapHelper.getRoundedBitmap(squareBitmap, squareBitmap.getWidth());
            }
        }
    }

    /**
     * Builds the close-action click intent with the widget type and account id. The smart list id
     * is added only when mWrap is set.
     */
    private Intent getIntentCloseAction(  TweetAccoutModel account, String mType) {
        Intent fillInIntent = new Intent(mIntent);
        fillInIntent.setAction(AppWidgetTweety.CLOSE_ACTION_LAYOUT);
        fillInIntent.putExtra(AppWidgetTweety.EXTRA_WIDGET_TYPE, mType);
        fillInIntent.putExtra(AppWidgetTweety.EXTRA_ACCOUNT_ID, account.getId());
        if(mWrap!= null) {
            fillInIntent.putExtra(AppWidgetTweety.EXTRA_SMARTLIST_ID, mWrap.getmSmartList().getId());
        }
        return fillInIntent;
    }

    /**
     * Builds the click intent that opens the status dialog. It carries the tweet id and the
     * author's screen name, so tweet.user must be non-null.
     */
    private Intent getIntentOpenDialogStatus(Tweet tweet, TweetAccoutModel account ,String mType) {
        Intent fillInIntent = new Intent(mIntent);
        fillInIntent.setAction(AppWidgetTweety.OPEN_STATUS_ACTION);
        fillInIntent.putExtra(AppWidgetTweety.EXTRA_WIDGET_TYPE, mType);
        if(mWrap!= null) {
            fillInIntent.putExtra(AppWidgetTweety.EXTRA_SMARTLIST_ID, mWrap.getmSmartList().getId());
        }
        fillInIntent.putExtra(AppWidgetTweety.EXTRA_ACCOUNT_ID, account.getId());
        fillInIntent.putExtra(AppWidgetTweety.EXTRA_TWEET_ID_STATUS, tweet.getId());
        fillInIntent.putExtra(AppWidgetTweety.EXTRA_USER_NAME_STATUS, tweet.user.screenName);
        return fillInIntent;
    }


    /**
     * Builds the retweet click intent. It carries the tweet's current retweeted flag and the
     * widget's stored option, along with the account, tweet and author identifiers.
     */
    private Intent getIntentRetweetStatus(Tweet tweet, TweetAccoutModel account ,String mType) {
        Intent fillInIntent = new Intent(mIntent);
        fillInIntent.setAction(AppWidgetTweety.RETWEET_STATUS_ACTION);
        fillInIntent.putExtra(AppWidgetTweety.EXTRA_WIDGET_TYPE, mType);
        fillInIntent.putExtra(AppWidgetTweety.EXTRA_ACCOUNT_ID, account.getId());
        fillInIntent.putExtra(AppWidgetTweety.EXTRA_ACCOUNT_WIDGET_TYPE,
                mPreferenUtil.getOptionTypeOfWidget(mAppWidgetId));
        if(mWrap!= null) {
            fillInIntent.putExtra(AppWidgetTweety.EXTRA_SMARTLIST_ID, mWrap.getmSmartList().getId());
        }
        fillInIntent.putExtra(AppWidgetTweety.EXTRA_TWEET_ID_STATUS, tweet.getId());
        fillInIntent.putExtra(AppWidgetTweety.EXTRA_USER_NAME_STATUS, tweet.user.screenName);
        fillInIntent.putExtra(AppWidgetTweety.EXTRA_RETWEETED_STATUS, tweet.retweeted);

        return fillInIntent;

    }
    /**
     * Builds the like click intent. It carries the tweet's current favorited flag and the widget
     * option, alongside the same ids as the retweet intent.
     */
    private Intent getIntentLikeStatus(Tweet tweet, TweetAccoutModel account ,String mType) {
        Intent fillInIntent = new Intent(mIntent);
        fillInIntent.setAction(AppWidgetTweety.LIKE_STATUS_ACTION);
        fillInIntent.putExtra(AppWidgetTweety.EXTRA_WIDGET_TYPE, mType);
        fillInIntent.putExtra(AppWidgetTweety.EXTRA_ACCOUNT_ID, account.getId());
        fillInIntent.putExtra(AppWidgetTweety.EXTRA_ACCOUNT_WIDGET_TYPE,
                mPreferenUtil.getOptionTypeOfWidget(mAppWidgetId));
        if(mWrap!= null) {
            fillInIntent.putExtra(AppWidgetTweety.EXTRA_SMARTLIST_ID, mWrap.getmSmartList().getId());
        }
        fillInIntent.putExtra(AppWidgetTweety.EXTRA_TWEET_ID_STATUS, tweet.getId());
        fillInIntent.putExtra(AppWidgetTweety.EXTRA_USER_NAME_STATUS, tweet.user.screenName);
        fillInIntent.putExtra(AppWidgetTweety.EXTRA_FAVORITES_STATUS, tweet.favorited);

        return fillInIntent;

    }
    /**
     * Builds the open-status click intent. Like the dialog intent, it identifies the tweet by its
     * id and its author's screen name.
     */
    private Intent getIntentOpenStatus(Tweet tweet, TweetAccoutModel account ,String mType) {
        Intent fillInIntent = new Intent(mIntent);
        fillInIntent.setAction(AppWidgetTweety.VIEW_STATUS_ACTION);
        fillInIntent.putExtra(AppWidgetTweety.EXTRA_WIDGET_TYPE, mType);
        fillInIntent.putExtra(AppWidgetTweety.EXTRA_ACCOUNT_ID, account.getId());
        if(mWrap!= null) {
            fillInIntent.putExtra(AppWidgetTweety.EXTRA_SMARTLIST_ID, mWrap.getmSmartList().getId());
        }
        fillInIntent.putExtra(AppWidgetTweety.EXTRA_TWEET_ID_STATUS, tweet.getId());
        fillInIntent.putExtra(AppWidgetTweety.EXTRA_USER_NAME_STATUS, tweet.user.screenName);
        return fillInIntent;
    }

    /**
     * Builds the picture click intent. The whole tweet is serialized to JSON with Gson and put in
     * one extra, so the receiver gets its media without a lookup.
     */
    private Intent getIntentOpenPicture(Tweet tweet, String mType) {
        Intent fillInIntent = new Intent(mIntent);
        fillInIntent.setAction(AppWidgetTweety.OPEN_TWEETY_IMAGE);
        fillInIntent.putExtra(AppWidgetTweety.EXTRA_WIDGET_TYPE, mType);
        Gson gson = new Gson();
        String jsonTweet = gson.toJson(tweet);
        fillInIntent.putExtra(AppWidgetTweety.EXTRA_JSON_TWEET, jsonTweet);
        return fillInIntent;
    }






    /**
     * Shown while rows are built. It picks the night or day loading layout from the same
     * night-mode setting that getViewAt uses.
     */
    @Override
    public RemoteViews getLoadingView() {
        return (mPreferenUtil.checkEnableNightMode()
                ? new RemoteViews(AppApplication.get().getPackageName(),
                R.layout.widget_loading_night_mode)
                : new RemoteViews(AppApplication.get().getPackageName(), R.layout.widget_loading));

    }

    /**
     * The host allows up to this many distinct row layouts. The renderers here use four.
     */
    @Override
    public int getViewTypeCount() {
        return 40;
    }

    /**
     * The position is used as the id. With hasStableIds false, the host does not rely on ids to
     * match rows across refreshes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }
}
