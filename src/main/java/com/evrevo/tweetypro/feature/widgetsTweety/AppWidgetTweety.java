/*
 * Drives the home-screen widgets that show either an account's tweets or a smart list, and also
 * receives every click broadcast those widgets send back. Drawing goes through updateAccountWidget
 * and updateSmartListWidget, which build a RemoteViews whose list is filled by
 * WidgetServiceTweety11 and whose buttons and list rows fire broadcasts back to this class.
 * onReceive routes each broadcast twice: once by the widget type that PreferenUtil stores for the
 * widget id, and once by the EXTRA_WIDGET_TYPE extra on the intent. Accounts and smart lists named
 * by intent extras are loaded through the DAOs on AppApplication, while the widget-to-account
 * mapping and the selected tweet live in PreferenUtil.
 */
package com.evrevo.tweetypro.feature.widgetsTweety;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.widget.RemoteViews;

import com.bumptech.glide.request.target.AppWidgetTarget;
import com.evrevo.tweetypro.AppApplication;
import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.feature.downloadMedia.ListMediaActivity;
import com.evrevo.tweetypro.feature.main.view.MainActivity;
import com.evrevo.tweetypro.feature.slideImage.view.ImageSlideActivity;
import com.evrevo.tweetypro.feature.widgetsTweety.config.view.AppWidgetConfigActivity;
import com.evrevo.tweetypro.feature.widgetsTweety.service.RestoreWidgetService;
import com.evrevo.tweetypro.feature.widgetsTweety.service.WidgetServiceTweety11;
import com.evrevo.tweetypro.model.SmartListModel;
import com.evrevo.tweetypro.model.TweetAccoutModel;
import com.evrevo.tweetypro.model.wrap.SmartListAndAccountWrap;
import com.evrevo.tweetypro.util.AppWidgetUtil.AppWidgetAlarmUtil;
import com.evrevo.tweetypro.util.NetworkUtils;
import com.evrevo.tweetypro.util.PreferenUtil.PreferenUtil;
import com.evrevo.tweetypro.util.ServiceUtil.UpdateStatusAlarmUtil;
import com.evrevo.tweetypro.util.TwitterUtil.TweetUtil;
import com.evrevo.tweetypro.util.TwitterUtil.TwitterAccountUtil;
import com.evrevo.tweetypro.util.TwitterUtil.TwitterSmartListUtil;
import com.evrevo.tweetypro.util.glide.GlideApp;

import java.util.ArrayList;

/**
 * Implementation of App Widget functionality.
 */
public class AppWidgetTweety extends AppWidgetProvider {

    /**
     * Same string as the platform's AppWidgetManager.ACTION_APPWIDGET_UPDATE, so comparing against
     * it matches the system's periodic and explicit update broadcasts.
     */
    public static final String UPDATE_WIDGET_ACTION = "android.appwidget.action.APPWIDGET_UPDATE";
    /**
     * Same string as AppWidgetManager.ACTION_APPWIDGET_UPDATE_OPTIONS, sent by the system when a
     * widget is resized; it is used here to redraw that single widget.
     */
    public static final String UPDATE_WIDGET_ACTION_OPTION = "android.appwidget.action.APPWIDGET_UPDATE_OPTIONS";
    /**
     * From here to REFRESH_WIDGET_ACTION are private action strings. This provider puts them on
     * its own PendingIntents and matches them again in onReceive, so a sender and its handler must
     * use the same constant.
     */
    public static final String VIEW_STATUS_ACTION = "com.example.android.stackwidget.VIEW_STATUS_ACTION";
    public static final String LIKE_STATUS_ACTION = "com.example.android.stackwidget.LIKE_STATUS_ACTION";
    public static final String RETWEET_STATUS_ACTION = "com.example.android.stackwidget.RETWEET_TWITTER_ACTION";
    public static final String OPEN_TWITTER_ACTION = "com.example.android.stackwidget.OPEN_TWITTER_ACTION";
    public static final String OPEN_TWEETY_ACTION = "com.example.android.stackwidget.OPEN_TWEETY_ACTION";
    public static final String OPEN_TWEETY_IMAGE = "com.example.android.stackwidget.OPEN_TWEETY_IMAGE";
    public static final String OPEN_CNFIG_USER_TWEETY_ACTION = "com.example.android.stackwidget.OPEN_CNFIG_USER_TWEETY_ACTION";
    public static final String OPEN_STATUS_ACTION = "com.example.android.stackwidget.OPEN_STATUS_ACTION";
    public static final String OPEN_MESSAGE_STATUS_ACTION = "com.example.android.stackwidget.OPEN_MESSAGE_STATUS_ACTION";
    public static final String SHOW_ACTION_LAYOUT = "com.example.android.stackwidget.SHOW_ACTION_LAYOUT";
    public static final String OPEN_FULL_PICTURE_SCREEN = "com.example.android.stackwidget.OPEN_FULL_PICTURE_SCREEN";
    public static final String CLOSE_ACTION_LAYOUT = "com.example.android.stackwidget.CLOSE_ACTION_LAYOUT";
    public static final String CLOSE_WIDGET_DETAIL_TWEET = "com.example.android.stackwidget.CLOSE_WIDGET_DETAIL_TWEET";
    public static final String PASS_FULL_TWEET = "com.example.android.stackwidget.PASS_FULL_TWEET";

    public static final String REFRESH_WIDGET_ACTION = "com.example.android.stackwidget.REFRESH_WIDGET_ACTION";
    /**
     * Intent extra keys shared between the intents that the widget list builds and the handlers
     * below. Changing a key's text breaks the pairing unless both sides use the constant.
     */
    public static final String EXTRA_FAVORITES_STATUS = "com.example.android.stackwidget.EXTRA_FAVORITES_STATUS";
    public static final String EXTRA_RETWEETED_STATUS = "com.example.android.stackwidget.EXTRA_RETWEET_STATUS";
    public static final String EXTRA_TWEET_ID_STATUS = "com.example.android.stackwidget.EXTRA_TWEET_ID_STATUS";
    public static final String EXTRA_USER_NAME_STATUS = "com.example.android.stackwidget.EXTRA_USER_NAME_STATUS";
    public static final String EXTRA_ACCOUNT_WIDGET_TYPE = "com.example.android.stackwidget.EXTRA_ACCOUNT_WIDGET_TYPE";
    public static final String EXTRA_WIDGET_TYPE = "com.example.android.stackwidget.EXTRA_WIDGET_TYPE";
    public static final String EXTRA_SMARTLIST_ID = "com.example.android.stackwidget.EXTRA_SMARTLIST_ID";
    public static final String EXTRA_ACCOUNT_ID = "com.example.android.stackwidget.EXTRA_ACCOUNT_ID";
    public static final String EXTRA_SENDER_MESSAGE_ID = "com.example.android.stackwidget.EXTRA_SENDER_MESSAGE_IDr";
    public static final String EXTRA_RECIPENT_MESSAGE_ID = "com.example.android.stackwidget.EXTRA_RECIPENT_MESSAGE_ID";
    public static final String LIST_ENTITIES_PICTURE = "com.example.android.stackwidget.LIST_ENTITIES_PICTURES";
    public static final String LIST_ENTITIES_TYPE_PICTURE = "com.example.android.stackwidget.LIST_ENTITIES_TYPE_PICTURE";
    public static final String EXTRA_JSON_TWEET = "com.example.android.stackwidget.EXTRA_JSON_TWEET";


    /**
     * Order matters here. super.onReceive first dispatches the standard widget broadcasts to
     * onUpdate, onDeleted and the other callbacks. Two independent type checks follow, then the
     * OPEN_TWEETY_ACTION check. One intent can therefore reach several handlers.
     */
    @Override
    public void onReceive(final Context context, Intent intent) {
        super.onReceive(context, intent);
        AppWidgetManager mgr = AppWidgetManager.getInstance(context);
        // An intent without this extra yields INVALID_APPWIDGET_ID. The stored-type lookup below
        // is still run with that id.
        int mAppWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID);
        // First routing step, by the type saved in preferences for this widget id: it handles
        // widget-level actions such as configure, refresh and resize.
        if (PreferenUtil.getInstant(context).getTypeOfWidget(mAppWidgetId).equals("Account")) {
            allActionWithAccountWidget(context, intent, mgr, mAppWidgetId);
        } else if (PreferenUtil.getInstant(context).getTypeOfWidget(mAppWidgetId).equals("SMARTLIST")) {
            allActionWithSmartListWidget(context, intent, mgr, mAppWidgetId);
        }

        // Second routing step, by the type the intent itself carries: it handles per-tweet
        // actions. A missing extra is turned into an empty string so the equals checks below never
        // see null.
        String widgetType = intent.getStringExtra(EXTRA_WIDGET_TYPE);
        if (widgetType == null) {
            widgetType = "";
        }
        if (widgetType.equals("Account")) {
            actionOnWidgetWithAccount(context, intent, mgr, mAppWidgetId);
        } else if (widgetType.equals("SMARTLIST")) {
            actionOnWidgetWithSmartList(context, intent, mgr, mAppWidgetId);
        }

        String action = intent.getAction();
        if (action != null) {
            // OPEN_TWEETY_ACTION is sent with no widget id and no type extra, so only this branch
            // acts on it. FLAG_ACTIVITY_NEW_TASK is needed because a broadcast receiver context
            // has no activity task to start into.
            if (action.equals(OPEN_TWEETY_ACTION)) {
                Intent mainIntent = new Intent(context, MainActivity.class);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(mainIntent);
            }

        }
    }

    /**
     * The system calls this with the ids due for an update; drawing is delegated to refreshWidget.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        refreshWidget(context, appWidgetManager, appWidgetIds);
    }

    /**
     * Runs when the first instance of this provider is placed. It starts the background alarm and
     * then redraws every existing instance, not only new ones.
     */
    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        AppWidgetAlarmUtil.startAlarmByMode(context);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName component = new ComponentName(context, AppWidgetTweety.class);
        int[] ids = appWidgetManager.getAppWidgetIds(component);
        refreshWidget(context, appWidgetManager, ids);
    }

    /**
     * For each id, picks the redraw path by the stored widget type. Ids whose account or
     * smart-list pairing is not stored yet are skipped and keep their current views. Ids of any
     * other type are left untouched.
     */
    private void refreshWidget(Context context, AppWidgetManager appWidgetManager, int[] ids) {
        for (int mAppWidgetId : ids) {
            if (PreferenUtil.getInstant(context).getTypeOfWidget(mAppWidgetId).equals("Account")) {
                TweetAccoutModel account = PreferenUtil.getInstant(context).getAccountWithWidgetId(mAppWidgetId);
                if (account == null) {
                    continue;
                }
                AppWidgetTweety.updateAccountWidget(context, appWidgetManager, account, mAppWidgetId);
            } else if (PreferenUtil.getInstant(context).getTypeOfWidget(mAppWidgetId).equals("SMARTLIST")) {
                SmartListAndAccountWrap wrap = PreferenUtil.getInstant(context).getSmartListAndAccountWithWidgetId(mAppWidgetId);
                if (wrap == null) {
                    continue;
                }
                AppWidgetTweety.updateSmartListWidget(context, appWidgetManager, wrap, mAppWidgetId);
            }
        }
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
    }


    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
    }

    @Override
    public IBinder peekService(Context myContext, Intent service) {
        return super.peekService(myContext, service);
    }

    /**
     * Handles per-tweet actions for smart-list widgets. Every case except OPEN_TWEETY_IMAGE loads
     * the smart list and account whose ids come from the extras, where a missing id reads as 0. If
     * either lookup returns null, the action is dropped silently.
     */
    private void actionOnWidgetWithSmartList(Context context, Intent intent, AppWidgetManager mgr, int mAppWidgetId) {
        String actionOnWidget = intent.getAction();
        if (actionOnWidget == null) {
            return;
        }
        switch (actionOnWidget) {
            case OPEN_TWEETY_IMAGE: {
                // The tweet's JSON is handed over unchanged to ListMediaActivity. Without it there
                // is nothing to show, so the action ends here.
                String json_entities = intent.getStringExtra(EXTRA_JSON_TWEET);
                if (json_entities == null) {
                    return;
                }
                ListMediaActivity.startThis(context, json_entities);
                break;
            }
            // The smart list and account lookups here act only as guards. The redraw itself uses
            // the pairing stored in preferences for this widget id, not the objects just loaded.
            case CLOSE_WIDGET_DETAIL_TWEET: {
                long mSmarlistID = intent.getLongExtra(EXTRA_SMARTLIST_ID, 0);
                SmartListModel smartList = AppApplication.get().mSmartListDao.getSmartListModelById(mSmarlistID);
                if (smartList == null) {
                    return;
                }
                long mAccountID = intent.getLongExtra(EXTRA_ACCOUNT_ID, 0);
                TweetAccoutModel account = AppApplication.get().mAccountTweetDAO.getAccountTweetModelById(mAccountID);
                if (account == null) {
                    return;
                }
                AppWidgetTweety.updateSmartListWidget(context, mgr,
                        PreferenUtil.getInstant(context).getSmartListAndAccountWithWidgetId(mAppWidgetId), mAppWidgetId);

                break;
            }
            // Only clears the selection saved for this list and account pair. No redraw is
            // triggered from this branch.
            case CLOSE_ACTION_LAYOUT: {
                long mSmarlistID = intent.getLongExtra(EXTRA_SMARTLIST_ID, 0);
                SmartListModel smartList = AppApplication.get().mSmartListDao.getSmartListModelById(mSmarlistID);
                if (smartList == null) {
                    return;
                }
                long mAccountID = intent.getLongExtra(EXTRA_ACCOUNT_ID, 0);
                TweetAccoutModel account = AppApplication.get().mAccountTweetDAO.getAccountTweetModelById(mAccountID);
                if (account == null) {
                    return;
                }
                PreferenUtil.getInstant(context).clearTweetSelectedForSmartListInAccount(smartList, account);
                break;
            }
            // Saves the tweet id as the selection for this list and account pair. A missing tweet
            // id is saved as 0. Like the close case, it only writes preference state.
            case SHOW_ACTION_LAYOUT: {
                long mSmarlistID = intent.getLongExtra(EXTRA_SMARTLIST_ID, 0);
                SmartListModel smartList = AppApplication.get().mSmartListDao.getSmartListModelById(mSmarlistID);
                if (smartList == null) {
                    return;
                }
                long mAccountID = intent.getLongExtra(EXTRA_ACCOUNT_ID, 0);
                TweetAccoutModel account = AppApplication.get().mAccountTweetDAO.getAccountTweetModelById(mAccountID);
                if (account == null) {
                    return;
                }
                long mTweetID = intent.getLongExtra(EXTRA_TWEET_ID_STATUS, 0);
                PreferenUtil.getInstant(context).saveTweetSelectedForSmartListInAccount(smartList, account, mTweetID);
                break;
            }
            case OPEN_STATUS_ACTION: {
                long mSmarlistID = intent.getLongExtra(EXTRA_SMARTLIST_ID, 0);
                SmartListModel smartList = AppApplication.get().mSmartListDao.getSmartListModelById(mSmarlistID);
                if (smartList == null) {
                    return;
                }
                long mAccountID = intent.getLongExtra(EXTRA_ACCOUNT_ID, 0);
                TweetAccoutModel account = AppApplication.get().mAccountTweetDAO.getAccountTweetModelById(mAccountID);
                if (account == null) {
                    return;
                }
                // String concatenation turns the tweet id into decimal text, for example 123
                // becomes "123". A missing screen name becomes the text "null". The account's
                // open-with setting is passed along unchanged.
                TwitterSmartListUtil twitterSmartListUtil = new TwitterSmartListUtil(context, account, smartList);
                long mTweetID = intent.getLongExtra(EXTRA_TWEET_ID_STATUS, 0);
                String mScreenName = intent.getStringExtra(EXTRA_USER_NAME_STATUS);

                twitterSmartListUtil.OpenTwitterStatus(context, "" + mScreenName, "" + mTweetID, account.getOpenWith());
                break;
            }
            case RETWEET_STATUS_ACTION: {
                long mSmarlistID = intent.getLongExtra(EXTRA_SMARTLIST_ID, 0);
                SmartListModel smartList = AppApplication.get().mSmartListDao.getSmartListModelById(mSmarlistID);
                if (smartList == null) {
                    return;
                }
                long mAccountID = intent.getLongExtra(EXTRA_ACCOUNT_ID, 0);
                TweetAccoutModel account = AppApplication.get().mAccountTweetDAO.getAccountTweetModelById(mAccountID);
                if (account == null) {
                    return;
                }
                // The tweet's current retweeted flag is passed along, and it reads as false when
                // the extra is absent.
                TwitterSmartListUtil twitterSmartListUtil = new TwitterSmartListUtil(context, account, smartList);
                long mTweetID = intent.getLongExtra(EXTRA_TWEET_ID_STATUS, 0);
                Boolean statusOfRetweet = intent.getBooleanExtra(EXTRA_RETWEETED_STATUS, false);
                twitterSmartListUtil.retweetOrUnRetweetTwitterStatus(mTweetID, statusOfRetweet);
                break;
            }
            case LIKE_STATUS_ACTION: {
                long mSmarlistID = intent.getLongExtra(EXTRA_SMARTLIST_ID, 0);
                SmartListModel smartList = AppApplication.get().mSmartListDao.getSmartListModelById(mSmarlistID);
                if (smartList == null) {
                    return;
                }
                long mAccountID = intent.getLongExtra(EXTRA_ACCOUNT_ID, 0);
                TweetAccoutModel account = AppApplication.get().mAccountTweetDAO.getAccountTweetModelById(mAccountID);
                if (account == null) {
                    return;
                }
                // The tweet's current favorited flag is passed along, and it reads as false when
                // the extra is absent.
                TwitterSmartListUtil twitterSmartListUtil = new TwitterSmartListUtil(context, account, smartList);
                long mTweetID = intent.getLongExtra(EXTRA_TWEET_ID_STATUS, 0);
                Boolean statusOfLike = intent.getBooleanExtra(EXTRA_FAVORITES_STATUS, false);
                twitterSmartListUtil.likeOrDisLikeTwitterStatus(mTweetID, statusOfLike);
                break;
            }
            case OPEN_TWITTER_ACTION: {
                long mSmarlistID = intent.getLongExtra(EXTRA_SMARTLIST_ID, 0);
                SmartListModel smartList = AppApplication.get().mSmartListDao.getSmartListModelById(mSmarlistID);
                if (smartList == null) {
                    return;
                }
                long mAccountID = intent.getLongExtra(EXTRA_ACCOUNT_ID, 0);
                TweetAccoutModel account = AppApplication.get().mAccountTweetDAO.getAccountTweetModelById(mAccountID);
                if (account == null) {
                    return;
                }
                TwitterSmartListUtil twitterSmartListUtil = new TwitterSmartListUtil(context, account, smartList);
                // The helper builds the launch intent from the account alone. No tweet extras are
                // read for this action.
                Intent twitterIntent = twitterSmartListUtil.getTwitterIntent(account);
                context.startActivity(twitterIntent);
                break;
            }
            // Behaves exactly like OPEN_STATUS_ACTION above: same lookups, same helper call.
            case VIEW_STATUS_ACTION: {
                long mSmarlistID = intent.getLongExtra(EXTRA_SMARTLIST_ID, 0);
                SmartListModel smartList = AppApplication.get().mSmartListDao.getSmartListModelById(mSmarlistID);
                if (smartList == null) {
                    return;
                }
                long mAccountID = intent.getLongExtra(EXTRA_ACCOUNT_ID, 0);
                TweetAccoutModel account = AppApplication.get().mAccountTweetDAO.getAccountTweetModelById(mAccountID);
                if (account == null) {
                    return;
                }
                TwitterSmartListUtil twitterSmartListUtil = new TwitterSmartListUtil(context, account, smartList);
                long mTweetID = intent.getLongExtra(EXTRA_TWEET_ID_STATUS, 0);
                String mScreenName = intent.getStringExtra(EXTRA_USER_NAME_STATUS);
                twitterSmartListUtil.OpenTwitterStatus(context, "" + mScreenName, "" + mTweetID, account.getOpenWith());
                break;
            }
        }
    }

    /**
     * The account-widget version of the per-tweet handler. Each case except OPEN_TWEETY_IMAGE
     * needs only the account from EXTRA_ACCOUNT_ID, and returns silently when that account is not
     * found.
     */
    private void actionOnWidgetWithAccount(Context context, Intent intent, AppWidgetManager mgr, int mAppWidgetId) {
        String actionOnWidget = intent.getAction();
        if (actionOnWidget == null) {
            return;
        }
        switch (actionOnWidget) {
            case OPEN_TWEETY_IMAGE: {
                String json_entities = intent.getStringExtra(EXTRA_JSON_TWEET);
                if (json_entities == null) {
                    return;
                }
                ListMediaActivity.startThis(context, json_entities);
                break;
            }
            // Redraws the widget from the account loaded by id, not from the pairing stored for
            // the widget id.
            case CLOSE_WIDGET_DETAIL_TWEET: {
                long mAccountID = intent.getLongExtra(EXTRA_ACCOUNT_ID, 0);
                TweetAccoutModel account = AppApplication.get().mAccountTweetDAO.getAccountTweetModelById(mAccountID);
                if (account == null) {
                    return;
                }
                AppWidgetTweety.updateAccountWidget(context, mgr, account, mAppWidgetId);
                break;
            }
            // Clears the per-account selection, the counterpart of the SHOW_ACTION_LAYOUT case
            // below. No redraw is triggered here.
            case CLOSE_ACTION_LAYOUT: {
                long mAccountID = intent.getLongExtra(EXTRA_ACCOUNT_ID, 0);
                TweetAccoutModel account = AppApplication.get().mAccountTweetDAO.getAccountTweetModelById(mAccountID);
                if (account == null) {
                    return;
                }
                PreferenUtil.getInstant(context).clearTweetSelectedForAccount(account);
                break;
            }
            // Records which tweet was tapped for this account. A missing tweet id is stored as 0.
            case SHOW_ACTION_LAYOUT: {
                long mAccountID = intent.getLongExtra(EXTRA_ACCOUNT_ID, 0);
                TweetAccoutModel account = AppApplication.get().mAccountTweetDAO.getAccountTweetModelById(mAccountID);
                if (account == null) {
                    return;
                }
                long mTweetID = intent.getLongExtra(EXTRA_TWEET_ID_STATUS, 0);
                PreferenUtil.getInstant(context).saveTweetSelectedForAccount(account, mTweetID);
                break;
            }
            case OPEN_STATUS_ACTION: {
                long mAccountID = intent.getLongExtra(EXTRA_ACCOUNT_ID, 0);
                TweetAccoutModel account = AppApplication.get().mAccountTweetDAO.getAccountTweetModelById(mAccountID);
                if (account == null) {
                    return;
                }
                TwitterAccountUtil twitterAccountUtil = new TwitterAccountUtil(context, account);
                long mTweetID = intent.getLongExtra(EXTRA_TWEET_ID_STATUS, 0);
                String mScreenName = intent.getStringExtra(EXTRA_USER_NAME_STATUS);

                twitterAccountUtil.OpenTwitterStatus(context, "" + mScreenName, "" + mTweetID, account.getOpenWith());
                break;
            }
            // The boxed Longs are turned into decimal text by concatenation. A missing sender or
            // recipient id becomes "0".
            case OPEN_MESSAGE_STATUS_ACTION: {
                long mAccountID = intent.getLongExtra(EXTRA_ACCOUNT_ID, 0);
                TweetAccoutModel account = AppApplication.get().mAccountTweetDAO.getAccountTweetModelById(mAccountID);
                if (account == null) {
                    return;
                }
                TwitterAccountUtil twitterAccountUtil = new TwitterAccountUtil(context, account);
                Long mSenderId = intent.getLongExtra(EXTRA_SENDER_MESSAGE_ID, 0);

                Long mRecitenId = intent.getLongExtra(EXTRA_RECIPENT_MESSAGE_ID, 0);

                twitterAccountUtil.OpenTwitterMessage(context, "" + mSenderId,
                        "" + mRecitenId, account.getOpenWith());
                break;
            }
            // Unlike the smart-list path, this also forwards EXTRA_ACCOUNT_WIDGET_TYPE, defaulting
            // to 0, together with the tweet id and the current retweeted flag.
            case RETWEET_STATUS_ACTION: {
                long mAccountID = intent.getLongExtra(EXTRA_ACCOUNT_ID, 0);
                TweetAccoutModel account = AppApplication.get().mAccountTweetDAO.getAccountTweetModelById(mAccountID);
                if (account == null) {
                    return;
                }
                TwitterAccountUtil twitterAccountUtil = new TwitterAccountUtil(context, account);
                int mAccountWidgetType = intent.getIntExtra(EXTRA_ACCOUNT_WIDGET_TYPE, 0);
                long mTweetID = intent.getLongExtra(EXTRA_TWEET_ID_STATUS, 0);
                Boolean statusOfRetweet = intent.getBooleanExtra(EXTRA_RETWEETED_STATUS, false);
                twitterAccountUtil.retweetOrUnRetweetTwitterStatus(mTweetID, statusOfRetweet, mAccountWidgetType);
                break;
            }
            // Forwards the tweet id, the current favorited flag (false when the extra is absent)
            // and the account widget type, which defaults to 0.
            case LIKE_STATUS_ACTION: {
                long mAccountID = intent.getLongExtra(EXTRA_ACCOUNT_ID, 0);
                TweetAccoutModel account = AppApplication.get().mAccountTweetDAO.getAccountTweetModelById(mAccountID);
                if (account == null) {
                    return;
                }
                TwitterAccountUtil twitterAccountUtil = new TwitterAccountUtil(context, account);
                int mAccountWidgetType = intent.getIntExtra(EXTRA_ACCOUNT_WIDGET_TYPE, 0);
                long mTweetID = intent.getLongExtra(EXTRA_TWEET_ID_STATUS, 0);
                Boolean statusOfLike = intent.getBooleanExtra(EXTRA_FAVORITES_STATUS, false);
                twitterAccountUtil.likeOrDisLikeTwitterStatus(mTweetID, statusOfLike, mAccountWidgetType);
                break;
            }
            // Opens the external app from the account alone, the same way as the smart-list
            // branch.
            case OPEN_TWITTER_ACTION: {
                long mAccountID = intent.getLongExtra(EXTRA_ACCOUNT_ID, 0);
                TweetAccoutModel account = AppApplication.get().mAccountTweetDAO.getAccountTweetModelById(mAccountID);
                if (account == null) {
                    return;
                }
                TwitterAccountUtil twitterAccountUtil = new TwitterAccountUtil(context, account);
                Intent twitterIntent = twitterAccountUtil.getTwitterIntent(account);
                context.startActivity(twitterIntent);
                break;
            }
            // Same steps as OPEN_STATUS_ACTION above.
            case VIEW_STATUS_ACTION: {
                long mAccountID = intent.getLongExtra(EXTRA_ACCOUNT_ID, 0);
                TweetAccoutModel account = AppApplication.get().mAccountTweetDAO.getAccountTweetModelById(mAccountID);
                if (account == null) {
                    return;
                }
                TwitterAccountUtil twitterAccountUtil = new TwitterAccountUtil(context, account);
                long mTweetID = intent.getLongExtra(EXTRA_TWEET_ID_STATUS, 0);
                String mScreenName = intent.getStringExtra(EXTRA_USER_NAME_STATUS);
                twitterAccountUtil.OpenTwitterStatus(context, "" + mScreenName, "" + mTweetID, account.getOpenWith());
                break;
            }


        }
    }

    /**
     * Widget-level actions for a widget whose stored type is SMARTLIST: redraw on resize, reopen
     * configuration, and a manual refresh.
     */
    private void allActionWithSmartListWidget(Context context, Intent intent, AppWidgetManager mgr, int mAppWidgetId) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        if (action.equals(UPDATE_WIDGET_ACTION_OPTION)) {
            SmartListAndAccountWrap wrap = PreferenUtil.getInstant(context).getSmartListAndAccountWithWidgetId(mAppWidgetId);
            if (wrap == null) {
                return;
            }
            AppWidgetTweety.updateSmartListWidget(context, mgr, wrap, mAppWidgetId);
        } else if (action.equals(OPEN_CNFIG_USER_TWEETY_ACTION)) {
            Intent configIntent = new Intent(context, AppWidgetConfigActivity.class);
            configIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                    mAppWidgetId);
            configIntent.putExtra(AppWidgetConfigActivity.KEY_GET_CNFIG_AGAIN, true);
            configIntent.putExtra(AppWidgetConfigActivity.KEY_GET_CASS_WIDGET_NAME, this.getClass().getName());
            configIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(configIntent);
        } else if (action.equals(REFRESH_WIDGET_ACTION)) {
            if (NetworkUtils.isNetworkIsAvailable(context)) {
                AppWidgetAlarmUtil.startAlarmByMode(context);
                SmartListAndAccountWrap wrap = PreferenUtil.getInstant(context)
                        .getSmartListAndAccountWithWidgetId(mAppWidgetId);
                if (wrap == null) {
                    return;
                }
                UpdateStatusAlarmUtil.updateStatusTweetybySmartList(context, wrap.getmAccount(), wrap.getmSmartList());
            }
        }
    }

    /**
     * Widget-level actions for a widget whose stored type is Account. Besides the smart-list set,
     * it handles the system update broadcast and the full-screen picture viewer.
     */
    private void allActionWithAccountWidget(Context context, Intent intent, AppWidgetManager mgr, int mAppWidgetId) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        if (action.equals(UPDATE_WIDGET_ACTION_OPTION)) {
            TweetAccoutModel account = PreferenUtil.getInstant(context).getAccountWithWidgetId(mAppWidgetId);
            if (account == null) {
                return;
            }
            AppWidgetTweety.updateAccountWidget(context, mgr, account, mAppWidgetId);
        } else if (action.equals(UPDATE_WIDGET_ACTION)) {
            //Tìm tất cả các widget tương ứng với component này
            int[] allWidget = mgr.getAppWidgetIds(new ComponentName(context, AppWidgetTweety.class));
            for (int widgetId : allWidget) {
                TweetAccoutModel account = PreferenUtil.getInstant(context).getAccountWithWidgetId(widgetId);
                if (account == null) {
                    continue;
                }
                AppWidgetTweety.updateAccountWidget(context, mgr, account, widgetId);
            }
        } else if (action.equals(OPEN_CNFIG_USER_TWEETY_ACTION)) {
            Intent configIntent = new Intent(context, AppWidgetConfigActivity.class);
            configIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                    mAppWidgetId);
            configIntent.putExtra(AppWidgetConfigActivity.KEY_GET_CNFIG_AGAIN, true);
            configIntent.putExtra(AppWidgetConfigActivity.KEY_GET_CASS_WIDGET_NAME, this.getClass().getName());
            configIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(configIntent);
        } else if (action.equals(REFRESH_WIDGET_ACTION)) {
            if (NetworkUtils.isNetworkIsAvailable(context)) {
                TweetAccoutModel account = PreferenUtil.getInstant(context).getAccountWithWidgetId(mAppWidgetId);
                AppWidgetAlarmUtil.startAlarmByMode(context);
                if (account == null) {
                    return;
                }
                UpdateStatusAlarmUtil.updateStatusAllTweetybyAccount(context, account.getId());
            }
        } else if (action.equals(OPEN_FULL_PICTURE_SCREEN)) {
            // The picture list is required, but the type list is forwarded even when it is null.
            // The receiving screen gets them under the keys "model" and "type".
            ArrayList<String> modelPicture = intent.getStringArrayListExtra(LIST_ENTITIES_PICTURE);
            ArrayList<String> listTypePicture = intent.getStringArrayListExtra(LIST_ENTITIES_TYPE_PICTURE);
            if (modelPicture == null) {
                return;
            }
            Intent slideIntent = new Intent(context, ImageSlideActivity.class);
            slideIntent.putStringArrayListExtra("model", modelPicture);
            slideIntent.putStringArrayListExtra("type", listTypePicture);
            slideIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(slideIntent);
        }
    }

    /**
     * Draws the placeholder layout for a widget without an account. Tapping its top area
     * broadcasts OPEN_CNFIG_USER_TWEETY_ACTION with the widget id back to this provider.
     */
    public static void updateWidgetNoAccount(Context context, AppWidgetManager appWidgetManager,
                                            int appWidgetId) {


        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.app_widget_layout_for_unknw_user_tweety);

        Intent config = new Intent(context, AppWidgetTweety.class);
        config.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                appWidgetId);
        config.setAction(OPEN_CNFIG_USER_TWEETY_ACTION);
        // PendingIntents are matched by action, data and component, not by extras. Using the
        // widget id as the request code keeps each widget's intent separate. With flags 0, an
        // existing matching PendingIntent is reused as it is.
        PendingIntent configPending = PendingIntent.getBroadcast(context, appWidgetId,
                config, 0);

        views.setOnClickPendingIntent(R.id.top, configPending);


        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    /**
     * Rebuilds an account widget's whole RemoteViews and pushes it. Everything from the title to
     * the final updateAppWidget call is inside the "Account" type check, so for any other stored
     * type nothing is pushed. An option type that matches none of the four branches leaves the
     * layout's default texts in place.
     */
    public static void updateAccountWidget(final Context context, final AppWidgetManager appWidgetManager,
                                           final TweetAccoutModel account, int appWidgetId) {

        // Intent pointing to the RemoteViewsService that provides the views for this collection.
        final Intent intent = new Intent(context, WidgetServiceTweety11.class);
        // Add the app widget ID to the intent extras.
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // Extras do not count when intents are compared, so the id is written into the data URI as
        // well. This gives each widget its own intent, and the RemoteViewsService then keeps a
        // separate list adapter per widget id.
        intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
        // Instantiate the RemoteViews object for the app widget layout.
        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.app_widget_layout_tweety);
        // Set up the RemoteViews object to use a RemoteViews adapter.
        // This adapter connects
        // to a RemoteViewsService  through the specified intent.
        // This is how you populate the data.
        // Hay ở đây điều là khi gọi đến WidgetService thì nói là lấy dữ liệu
        // cho danh sách widget này
        rv.setRemoteAdapter(appWidgetId, R.id.lv_tweet_widget, intent);


        final PreferenUtil preferenUtil = PreferenUtil.getInstant(context);

        // The stored option type picks the suffix of the subtitle. For example, user "bob" with
        // MENTION_TYPE shows "@bob" as the title and "@bob/Mention" as the subtitle.
        if (preferenUtil.getTypeOfWidget(appWidgetId).equals("Account")) {
            if (preferenUtil.getOptionTypeOfWidget(appWidgetId) == PreferenUtil.HOME_TYPE) {
                rv.setTextViewText(R.id.widget_title, "@" + account.getUser_name());
                rv.setTextViewText(R.id.widget_type, "@" + account.getUser_name() + "/Home");

            } else if (preferenUtil.getOptionTypeOfWidget(appWidgetId) == PreferenUtil.MENTION_TYPE) {
                rv.setTextViewText(R.id.widget_title, "@" + account.getUser_name());
                rv.setTextViewText(R.id.widget_type, "@" + account.getUser_name() + "/Mention");
            } else if (preferenUtil.getOptionTypeOfWidget(appWidgetId) == PreferenUtil.MY_TWEET) {
                rv.setTextViewText(R.id.widget_title, "@" + account.getUser_name());
                rv.setTextViewText(R.id.widget_type, "@" + account.getUser_name() + "/My Tweets");
            } else if (preferenUtil.getOptionTypeOfWidget(appWidgetId) == PreferenUtil.FRIEND_TYPE) {
                rv.setTextViewText(R.id.widget_title, "@" + account.getUser_name());
                rv.setTextViewText(R.id.widget_type, "@" + account.getUser_name() + "/Friend");
            }


            // Glide's into() must be called on the main thread, so the load is posted to the main
            // looper. When the bitmap arrives, AppWidgetTarget pushes it into the avatar view of
            // this same rv for this widget, which is usually after updateAppWidget below has run.
            final AppWidgetTarget appWidgetTarget = new AppWidgetTarget(context, R.id.acct_pro_pix, rv, appWidgetId);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    GlideApp.with(context.getApplicationContext()).asBitmap().load(TweetUtil.getAccountPrfieImg(account)).into(appWidgetTarget);
                }
            });

            Intent mainAppIntent = new Intent(context, AppWidgetTweety.class);
            mainAppIntent.setAction(OPEN_TWEETY_ACTION);

            // Request code 0 with no extras means every widget shares one PendingIntent. That is
            // enough because the main-app launch needs no widget data.
            PendingIntent mainAppPendingIntent = PendingIntent.getBroadcast(context, 0,
                    mainAppIntent, 0);

            rv.setOnClickPendingIntent(R.id.top_widget, mainAppPendingIntent);

            // Each colour is read from the application's resources and applied through reflective
            // setInt calls. Both branches set the same five views and the refresh icon, so a view
            // added to one branch must also be added to the other.
            if (isNightMode()) {
                rv.setInt(R.id.top_widget, "setBackgroundColor", AppApplication.get().getResources().getColor(R.color.content_background_color_n));
                rv.setInt(R.id.line_top, "setBackgroundColor", AppApplication.get().getResources().getColor(R.color.colorPrimary_n));
                rv.setInt(R.id.top, "setBackgroundColor", AppApplication.get().getResources().getColor(R.color.background_color));
                rv.setInt(R.id.widget_type, "setTextColor", AppApplication.get().getResources().getColor(R.color.white));
                rv.setInt(R.id.root, "setBackgroundColor", AppApplication.get().getResources().getColor(R.color.colorPrimary_n));
                rv.setImageViewResource(R.id.action_refresh_widget, R.drawable.ic_refresh_white_24dp);
            } else {
                rv.setInt(R.id.top_widget, "setBackgroundColor", AppApplication.get().getResources().getColor(R.color.content_background_color));
                rv.setInt(R.id.line_top, "setBackgroundColor", AppApplication.get().getResources().getColor(R.color.colorPrimary));
                rv.setInt(R.id.top, "setBackgroundColor", AppApplication.get().getResources().getColor(R.color.background_color));
                rv.setInt(R.id.widget_type, "setTextColor", AppApplication.get().getResources().getColor(R.color.item_black));
                rv.setInt(R.id.root, "setBackgroundColor", AppApplication.get().getResources().getColor(R.color.white));

                rv.setImageViewResource(R.id.action_refresh_widget, R.drawable.ic_refresh_black_24dp);
            }
            final Intent intentRefresh = new Intent(context, AppWidgetTweety.class);
            intentRefresh.setAction(REFRESH_WIDGET_ACTION);
            intentRefresh.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            // The widget id is the request code here too. Without it, two widgets' refresh buttons
            // would share one PendingIntent and carry the same widget id.
            PendingIntent mainPendingRefresh = PendingIntent.getBroadcast(context, appWidgetId,
                    intentRefresh, 0);
            rv.setOnClickPendingIntent(R.id.action_refresh_widget, mainPendingRefresh);


            // Started on every redraw of an account widget, both from onUpdate and from click
            // handlers.
            Intent intentService = new Intent(context, RestoreWidgetService.class);
            context.startService(intentService);

            //Bên widget
            Intent clickIntentTemplate = new Intent(context, AppWidgetTweety.class);
            // This is the template that each list row's fill-in intent is merged into. It has no
            // action, and Intent.fillIn only sets the action when the template lacks one, so each
            // row can supply its own action such as LIKE_STATUS_ACTION together with its extras.
            clickIntentTemplate.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);

            // As with the adapter intent, the data URI makes the template differ for each widget.
            // A fill-in cannot replace data that is already set, so every row click keeps this
            // widget's id.
            clickIntentTemplate.setData(Uri.parse(clickIntentTemplate.toUri(Intent.URI_INTENT_SCHEME)));
            // Set the PendingIntent template for the
            // app widget list items to launch for each item
            PendingIntent clickPendingIntentTemplate = PendingIntent.getBroadcast(context, 0, clickIntentTemplate,
                    PendingIntent.FLAG_UPDATE_CURRENT);


            rv.setPendingIntentTemplate(R.id.lv_tweet_widget, clickPendingIntentTemplate);
            appWidgetManager.updateAppWidget(appWidgetId, rv);
        }
    }

    /**
     * Smart-list version of the redraw. It is not gated by the stored widget type and does not set
     * widget_title. The wrap must be non-null and hold both an account and a smart list.
     */
    public static void updateSmartListWidget(final Context context, final AppWidgetManager appWidgetManager,
                                             final SmartListAndAccountWrap wrap, int appWidgetId) {


        // Intent pointing to the RemoteViewsService that provides the views for this collection.
        final Intent intent = new Intent(context, WidgetServiceTweety11.class);
        // Add the app widget ID to the intent extras.
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // Gives each widget a distinct adapter intent, for the same reason as in
        // updateAccountWidget.
        intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
        // The full name must contain "/", because element [1] of the split is read. For example,
        // "alice/news" gives listName "/news", listCreator "alice" and replace "news". With
        // "a/b/c" only "b" is taken.
        String smartListName = wrap.getmSmartList().getFull_name();
        String listName = "/" + smartListName.split("/")[1];
        String listCreator = smartListName.split("/")[0];
        String replace = listName.replace("/", "");
        // Instantiate the RemoteViews object for the app widget layout.
        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.app_widget_layout_tweety);
        // Set up the RemoteViews object to use a RemoteViews adapter.
        // This adapter connects
        // to a RemoteViewsService  through the specified intent.
        // This is how you populate the data.
        // Hay ở đây điều là khi gọi đến WidgetService thì nói là lấy dữ liệu
        // cho danh sách widget này
        rv.setRemoteAdapter(appWidgetId, R.id.lv_tweet_widget, intent);
        // The subtitle joins the signed-in account with the list name. For example, account "bob"
        // and list "alice/news" show "@bob/news".
        rv.setTextViewText(R.id.widget_type, "@" + wrap.getmAccount().getUser_name() + "/" + replace);

        // Same main-thread Glide load as in the account widget, using the wrap's account for the
        // avatar.
        final AppWidgetTarget appWidgetTarget = new AppWidgetTarget(context, R.id.acct_pro_pix, rv, appWidgetId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                GlideApp.with(context.getApplicationContext()).asBitmap()
                        .load(TweetUtil.getAccountPrfieImg(wrap.getmAccount())).into(appWidgetTarget);
            }
        });

        Intent mainAppIntent = new Intent(context, AppWidgetTweety.class);
        mainAppIntent.setAction(OPEN_TWEETY_ACTION);

        PendingIntent mainAppPendingIntent = PendingIntent.getBroadcast(context, 0,
                mainAppIntent, 0);

        rv.setOnClickPendingIntent(R.id.top_widget, mainAppPendingIntent);

        // Calls PreferenUtil directly with the given context instead of isNightMode, but it
        // applies the same colour sets as the account widget.
        if (PreferenUtil.getInstant(context).checkEnableNightMode()) {
            rv.setInt(R.id.top_widget, "setBackgroundColor", AppApplication.get().getResources().getColor(R.color.content_background_color_n));
            rv.setInt(R.id.line_top, "setBackgroundColor", AppApplication.get().getResources().getColor(R.color.colorPrimary_n));
            rv.setInt(R.id.top, "setBackgroundColor", AppApplication.get().getResources().getColor(R.color.background_color));
            rv.setInt(R.id.widget_type, "setTextColor", AppApplication.get().getResources().getColor(R.color.white));
            rv.setInt(R.id.root, "setBackgroundColor", AppApplication.get().getResources().getColor(R.color.colorPrimary_n));
            rv.setImageViewResource(R.id.action_refresh_widget, R.drawable.ic_refresh_white_24dp);
        } else {
            rv.setInt(R.id.top_widget, "setBackgroundColor", AppApplication.get().getResources().getColor(R.color.content_background_color));
            rv.setInt(R.id.line_top, "setBackgroundColor", AppApplication.get().getResources().getColor(R.color.colorPrimary));
            rv.setInt(R.id.top, "setBackgroundColor", AppApplication.get().getResources().getColor(R.color.background_color));
            rv.setInt(R.id.widget_type, "setTextColor", AppApplication.get().getResources().getColor(R.color.item_black));
            rv.setInt(R.id.root, "setBackgroundColor", AppApplication.get().getResources().getColor(R.color.white));
            rv.setImageViewResource(R.id.action_refresh_widget, R.drawable.ic_refresh_black_24dp);
        }
        // The refresh broadcast is keyed by widget id, so that allActionWithSmartListWidget can
        // find this widget's stored pairing.
        final Intent intentRefresh = new Intent(context, AppWidgetTweety.class);
        intentRefresh.setAction(REFRESH_WIDGET_ACTION);
        intentRefresh.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        PendingIntent mainPendingRefresh = PendingIntent.getBroadcast(context, appWidgetId,
                intentRefresh, 0);
        rv.setOnClickPendingIntent(R.id.action_refresh_widget, mainPendingRefresh);


        // Started on every smart-list redraw, as in the account path.
        Intent intentService = new Intent(context, RestoreWidgetService.class);
        context.startService(intentService);

        //Bên widget
        Intent clickIntentTemplate = new Intent(context, AppWidgetTweety.class);
        // Template for list-row clicks, made unique per widget through its data URI. Rows supply
        // the action and extras through fill-in.
        clickIntentTemplate.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);

        clickIntentTemplate.setData(Uri.parse(clickIntentTemplate.toUri(Intent.URI_INTENT_SCHEME)));
        // Set the PendingIntent template for the
        // app widget list items to launch for each item
        PendingIntent clickPendingIntentTemplate = PendingIntent.getBroadcast(context, 0, clickIntentTemplate,
                PendingIntent.FLAG_UPDATE_CURRENT);


        rv.setPendingIntentTemplate(R.id.lv_tweet_widget, clickPendingIntentTemplate);
        appWidgetManager.updateAppWidget(appWidgetId, rv);
    }

    /**
     * Reads the night-mode preference through the application context, so it needs no caller
     * context. Only updateAccountWidget uses it.
     */
    private static boolean isNightMode() {
        return PreferenUtil.getInstant(AppApplication.get()).checkEnableNightMode();
    }
}
