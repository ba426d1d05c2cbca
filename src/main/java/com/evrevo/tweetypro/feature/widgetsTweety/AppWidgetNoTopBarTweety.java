/*
 * A home-screen widget provider that shows a tweet list for the account linked to each widget
 * instance and handles that widget's clicks, which come back to it as broadcasts. onReceive
 * branches on the intent action. It redraws widgets, opens the configuration or main screen, or
 * looks up the account from EXTRA_ACCOUNT_ID and then opens, likes or retweets a status through
 * TwitterAccountUtil, or stores or clears the selected tweet in PreferenUtil. updateWidget builds
 * the RemoteViews, binds the list to WidgetServiceTweety11 and sets the click template that routes
 * item clicks back here. Widget-to-account links are read from PreferenUtil, and widgets with no
 * linked account are skipped rather than drawn.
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
import android.os.IBinder;
import android.widget.RemoteViews;

import com.evrevo.tweetypro.AppApplication;
import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.feature.main.view.MainActivity;
import com.evrevo.tweetypro.feature.widgetsTweety.config.view.AppWidgetConfigActivity;
import com.evrevo.tweetypro.feature.widgetsTweety.service.RestoreWidgetService;
import com.evrevo.tweetypro.feature.widgetsTweety.service.WidgetServiceTweety11;
import com.evrevo.tweetypro.model.TweetAccoutModel;
import com.evrevo.tweetypro.util.AppWidgetUtil.AppWidgetAlarmUtil;
import com.evrevo.tweetypro.util.PreferenUtil.PreferenUtil;
import com.evrevo.tweetypro.util.TwitterUtil.TwitterAccountUtil;

public class AppWidgetNoTopBarTweety extends AppWidgetProvider {

    public static final String ACTION_AUTO_UPDATE = "android.appwidget.action.AUTO_UPDATE_TWEETY";
    /**
     * These two strings equal the platform's widget update and options-changed actions, so
     * onReceive handles those system broadcasts in its own branches before the base class also
     * sees them.
     */
    public static final String UPDATE_WIDGET_ACTION = "android.appwidget.action.APPWIDGET_UPDATE";
    public static final String UPDATE_WIDGET_ACTION_OPTION = "android.appwidget.action.APPWIDGET_UPDATE_OPTIONS";
    public static final String OPEN_TWEETY_ACTION = "com.example.android.stackwidget.OPEN_TWEETY_ACTION";
    public static final String OPEN_CNFIG_USER_TWEETY_ACTION = "com.example.android.stackwidget.OPEN_CNFIG_USER_TWEETY_ACTION";

    /**
     * The list template at updateWidget carries no action, so these actions and the extras below
     * must come from the fill-in intent of the clicked list item.
     */
    public static final String VIEW_STATUS_ACTION = "com.example.android.stackwidget.VIEW_STATUS_ACTION";
    public static final String LIKE_STATUS_ACTION = "com.example.android.stackwidget.LIKE_STATUS_ACTION";
    public static final String OPEN_TWITTER_ACTION = "com.example.android.stackwidget.OPEN_TWITTER_ACTION";
    public static final String SHOW_ACTION_LAYOUT = "com.example.android.stackwidget.SHOW_ACTION_LAYOUT";
    public static final String CLOSE_ACTION_LAYOUT = "com.example.android.stackwidget.CLOSE_ACTION_LAYOUT";
    public static final String CLOSE_WIDGET_DETAIL_TWEET = "com.example.android.stackwidget.CLOSE_WIDGET_DETAIL_TWEET";
    public static final String RETWEET_STATUS_ACTION = "com.example.android.stackwidget.RETWEET_TWITTER_ACTION";
    public static final String OPEN_STATUS_ACTION = "com.example.android.stackwidget.OPEN_STATUS_ACTION";


    /**
     * Extra keys read in onReceive; when one is missing, ids fall back to 0, flags to false and
     * the widget type to 0.
     */
    public static final String EXTRA_ACCOUNT_ID
            = "com.example.android.stackwidget.EXTRA_ACCOUNT_ID";
    public static final String EXTRA_TWEET_ID_STATUS
            = "com.example.android.stackwidget.EXTRA_TWEET_ID_STATUS";
    public static final String EXTRA_FAVORITES_STATUS
            = "com.example.android.stackwidget.EXTRA_FAVORITES_STATUS";
    public static final String EXTRA_RETWEETED_STATUS
            = "com.example.android.stackwidget.EXTRA_RETWEET_STATUS";
    public static final String EXTRA_USER_NAME_STATUS
            = "com.example.android.stackwidget.EXTRA_USER_NAME_STATUS";
    public static final String EXTRA_ACCOUNT_WIDGET_TYPE
            = "com.example.android.stackwidget.EXTRA_ACCOUNT_WIDGET_TYPE";

    public static final String REBOOT_WIDGET_ACTION = "android.intent.action.BOOT_COMPLETED";

    @Override
    public void onReceive(Context context, Intent intent) {

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // A missing widget id reads as 0; only the options, configuration and close-detail
        // branches use this value.
        final int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);

        if (intent.getAction().equals(UPDATE_WIDGET_ACTION_OPTION)) {
            final TweetAccoutModel tweetAccoutModel = PreferenUtil.getInstant(context).getAccountWithWidgetId(appWidgetId);
            // A widget with no account linked in PreferenUtil is left as it is and skips the super
            // call below.
            if (tweetAccoutModel == null)
                return;
            updateWidget(context, appWidgetManager, tweetAccoutModel, appWidgetId);
        } else if (intent.getAction().equals(OPEN_CNFIG_USER_TWEETY_ACTION)) {
            // Reopens the configuration screen for this widget, flagged as a repeat configuration
            // and given this provider's class name; NEW_TASK is needed because a receiver context
            // is not an activity.
            Intent in = new Intent(context, AppWidgetConfigActivity.class);
            in.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            in.putExtra(AppWidgetConfigActivity.KEY_GET_CNFIG_AGAIN, true);
            in.putExtra(AppWidgetConfigActivity.KEY_GET_CASS_WIDGET_NAME, getClass().getName());
            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(in);
        } else if (intent.getAction().equals(UPDATE_WIDGET_ACTION)) {
            // Redraws every instance of this provider that has a linked account, not just the
            // widget named in the broadcast.
            ComponentName componentName = new ComponentName(context, AppWidgetNoTopBarTweety.class);
            final int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);
            for (int widgetId : appWidgetIds) {
                final TweetAccoutModel tweetAccoutModel = PreferenUtil.getInstant(context).getAccountWithWidgetId(widgetId);
                if (tweetAccoutModel == null)
                    continue;
                updateWidget(context, appWidgetManager, tweetAccoutModel, widgetId);
            }
        } else if (intent.getAction().equals(VIEW_STATUS_ACTION)) {

            // The account comes from the DAO by id, not from the widget link; an absent id reads
            // as 0, and a null lookup ends handling without the super call.
            long accountId = intent.getLongExtra(EXTRA_ACCOUNT_ID, 0);
            final TweetAccoutModel tweetAccoutModel =
                    AppApplication.get().mAccountTweetDAO.getAccountTweetModelById(accountId);
            if (tweetAccoutModel == null)
                return;

            TwitterAccountUtil twitterAccountUtil = new TwitterAccountUtil(context, tweetAccoutModel);

            long tweetId = intent.getLongExtra(EXTRA_TWEET_ID_STATUS, 0);
            // String concatenation turns a missing user name into the text "null", and the tweet
            // id into its decimal text, for example 0 when absent.
            twitterAccountUtil.OpenTwitterStatus(context,
                    "" + intent.getStringExtra(EXTRA_USER_NAME_STATUS),
                    "" + tweetId, tweetAccoutModel.getOpenWith());
        } else if (intent.getAction().equals(LIKE_STATUS_ACTION)) {


            long accountId = intent.getLongExtra(EXTRA_ACCOUNT_ID, 0);
            final TweetAccoutModel tweetAccoutModel =
                    AppApplication.get().mAccountTweetDAO.getAccountTweetModelById(accountId);
            if (tweetAccoutModel == null)
                return;

            TwitterAccountUtil twitterAccountUtil = new TwitterAccountUtil(context, tweetAccoutModel);
            // The widget type is passed through unchanged to TwitterAccountUtil along with the
            // tweet id and the favorite flag carried by the clicked item.
            int accountWidgetType = intent.getIntExtra(EXTRA_ACCOUNT_WIDGET_TYPE, 0);

            twitterAccountUtil.likeOrDisLikeTwitterStatus(
                    intent.getLongExtra(EXTRA_TWEET_ID_STATUS, 0),
                    intent.getBooleanExtra(EXTRA_FAVORITES_STATUS, false),
                    accountWidgetType
            );

        } else if (intent.getAction().equals(OPEN_TWITTER_ACTION)) {
            long accountId = intent.getLongExtra(EXTRA_ACCOUNT_ID, 0);
            final TweetAccoutModel tweetAccoutModel = AppApplication.get().mAccountTweetDAO.getAccountTweetModelById(accountId);
            if (tweetAccoutModel == null)
                return;

            TwitterAccountUtil twitterAccountUtil = new TwitterAccountUtil(context, tweetAccoutModel);
            // Launches whatever intent TwitterAccountUtil builds for this account.
            context.startActivity(twitterAccountUtil.getTwitterIntent(tweetAccoutModel));

        } else if (intent.getAction().equals(RETWEET_STATUS_ACTION)) {
            long accountId = intent.getLongExtra(EXTRA_ACCOUNT_ID, 0);
            final TweetAccoutModel tweetAccoutModel = AppApplication.get().mAccountTweetDAO.getAccountTweetModelById(accountId);
            if (tweetAccoutModel == null)
                return;

            TwitterAccountUtil twitterAccountUtil = new TwitterAccountUtil(context, tweetAccoutModel);
            int accountWidgetType = intent.getIntExtra(EXTRA_ACCOUNT_WIDGET_TYPE, 0);

            // Same pattern as the like branch, but with the retweeted flag and the retweet call.
            twitterAccountUtil.retweetOrUnRetweetTwitterStatus(
                    intent.getLongExtra(EXTRA_TWEET_ID_STATUS, 0),
                    intent.getBooleanExtra(EXTRA_RETWEETED_STATUS, false),
                    accountWidgetType
            );

        } else if (intent.getAction().equals(OPEN_STATUS_ACTION)) {
            long accountId = intent.getLongExtra(EXTRA_ACCOUNT_ID, 0);
            final TweetAccoutModel tweetAccoutModel =
                    AppApplication.get().mAccountTweetDAO.getAccountTweetModelById(accountId);

            if (tweetAccoutModel == null)
                return;
            TwitterAccountUtil twitterAccountUtil = new TwitterAccountUtil(context, tweetAccoutModel);

            long tweetId = intent.getLongExtra(EXTRA_TWEET_ID_STATUS, 0);
            // This branch does the same as VIEW_STATUS_ACTION: it opens the status with the
            // account's open-with setting.
            twitterAccountUtil.OpenTwitterStatus(context,
                    "" + intent.getStringExtra(EXTRA_USER_NAME_STATUS),
                    "" + tweetId, tweetAccoutModel.getOpenWith());
        } else if (intent.getAction().equals(SHOW_ACTION_LAYOUT)) {
            long accountId = intent.getLongExtra(EXTRA_ACCOUNT_ID, 0);
            final TweetAccoutModel tweetAccoutModel =
                    AppApplication.get().mAccountTweetDAO.getAccountTweetModelById(accountId);

            if (tweetAccoutModel == null)
                return;
            long tweetId = intent.getLongExtra(EXTRA_TWEET_ID_STATUS, 0);

            // Stores the selected tweet id per account; this branch does not redraw any widget
            // itself.
            PreferenUtil.getInstant(context).saveTweetSelectedForAccount(tweetAccoutModel, tweetId);

        } else if (intent.getAction().equals(CLOSE_ACTION_LAYOUT)) {

            long accountId = intent.getLongExtra(EXTRA_ACCOUNT_ID, 0);
            final TweetAccoutModel tweetAccoutModel =
                    AppApplication.get().mAccountTweetDAO.getAccountTweetModelById(accountId);

            if (tweetAccoutModel == null)
                return;

            // Removes the stored selection for the account; no redraw is triggered here either.
            PreferenUtil.getInstant(context).clearTweetSelectedForAccount(tweetAccoutModel);

        } else if (intent.getAction().equals(OPEN_TWEETY_ACTION)) {
            // Opens the main screen in a new task, since a broadcast receiver has no activity task
            // of its own.
            Intent in = new Intent(context, MainActivity.class);
            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(in);
        } else if (intent.getAction().equals(CLOSE_WIDGET_DETAIL_TWEET)) {
            long accountId = intent.getLongExtra(EXTRA_ACCOUNT_ID, 0);
            final TweetAccoutModel tweetAccoutModel =
                    AppApplication.get().mAccountTweetDAO.getAccountTweetModelById(accountId);

            if (tweetAccoutModel == null)
                return;
            // Redraws only the widget named by EXTRA_APPWIDGET_ID, using the account from the
            // click's extras rather than the stored widget link.
            updateWidget(context, appWidgetManager, tweetAccoutModel, appWidgetId);
        }
        // Runs after the custom handling for every branch that did not return early, so the base
        // class can still dispatch standard widget broadcasts to onUpdate, onDeleted, onEnabled
        // and the other callbacks.
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // update each of the widgets with the remote adapter
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // The same linked-account lookup as the broadcast branches; widgets not yet configured are
        // skipped and keep their current views.
        for (int appWidgetId : appWidgetIds) {
            final TweetAccoutModel tweetAccoutModel = PreferenUtil.getInstant(context).getAccountWithWidgetId(appWidgetId);
            if (tweetAccoutModel == null)
                continue;
            updateWidget(context, appWidgetManager, tweetAccoutModel, appWidgetId);
        }
    }

    /**
     * Draws the placeholder layout for a widget with no account, where a tap on the top view sends
     * the reconfigure broadcast back to this provider.
     */
    public static void updateWidgetNoAccount(Context context, AppWidgetManager appWidgetManager,
                                            int appWidgetId ) {
        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.app_widget_layout_for_unknw_user_tweety);
        Intent intent = new Intent(context, AppWidgetNoTopBarTweety.class);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        intent.setAction(OPEN_CNFIG_USER_TWEETY_ACTION);
        // Using the widget id as the request code gives each widget its own PendingIntent, because
        // intents that differ only in extras would otherwise match one existing PendingIntent and
        // share its widget id.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                appWidgetId, intent, 0);
        rv.setOnClickPendingIntent(R.id.top, pendingIntent);
        appWidgetManager.updateAppWidget(appWidgetId, rv);

    }

    public static void updateWidget(Context context, AppWidgetManager appWidgetManager,
                                    TweetAccoutModel tweetAccoutModel, int appWidgetId
    ) {


        // Writing the intent's own URI into its data makes each widget's service intent distinct,
        // so the system does not reuse one list factory across widgets whose intents differ only
        // in extras.
        Intent serviceIntent = new Intent(context, WidgetServiceTweety11.class);
        serviceIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        serviceIntent.setData(Uri.parse(serviceIntent.toUri(Intent.URI_INTENT_SCHEME)));
        // Bind the list view to the widget service
        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.app_widget_layout_no_topbar_tweety);
        rv.setRemoteAdapter(appWidgetId, R.id.lv_tweet_widget, serviceIntent);

        // The open-app intent carries no widget-specific data, so a single shared PendingIntent
        // with request code 0 serves every widget.
        Intent changeIntent = new Intent(context, AppWidgetNoTopBarTweety.class);
        changeIntent.setAction(OPEN_TWEETY_ACTION);


        PendingIntent pendingIntentOpenTweety = PendingIntent.getBroadcast(context, 0,
                changeIntent,
                0);

        rv.setOnClickPendingIntent(R.id.top_widget, pendingIntentOpenTweety);


        // Starts RestoreWidgetService each time any widget is redrawn.
        context.startService(new Intent(context, RestoreWidgetService.class));

        // Click template for the tweet list items
        Intent appIntentTweet = new Intent(context, AppWidgetNoTopBarTweety.class);
        appIntentTweet.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // The data URI keeps each widget's template PendingIntent separate despite the shared
        // request code 0, and FLAG_UPDATE_CURRENT refreshes its extras; list items then merge
        // their own action and extras into it.
        appIntentTweet.setData(Uri.parse(appIntentTweet.toUri(Intent.URI_INTENT_SCHEME)));
        rv.setPendingIntentTemplate(R.id.lv_tweet_widget, PendingIntent.getBroadcast(context, 0,
                appIntentTweet, PendingIntent.FLAG_UPDATE_CURRENT));

        // Nothing reaches the home screen until this call replaces the widget's views with the
        // fully built RemoteViews.
        appWidgetManager.updateAppWidget(appWidgetId, rv);
    }


    @Override
    public void onEnabled(Context context) {
        // When the first widget is created, start the update alarm
        super.onEnabled(context);
        // Runs when the first instance of this provider is added; the alarm is started before the
        // existing widgets are drawn.
        AppWidgetAlarmUtil.startAlarmByMode(context);
        refreshWidget(context);
    }

    /**
     * Redraws every instance of this provider that has a linked account, using the same lookup and
     * skip rule as the update broadcast branch.
     */
    private void refreshWidget(Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

        ComponentName componentName = new ComponentName(context, AppWidgetNoTopBarTweety.class);

        final int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);
        for (int appWidgetId : appWidgetIds) {
            final TweetAccoutModel tweetAccoutModel = PreferenUtil.getInstant(context).getAccountWithWidgetId(appWidgetId);
            if (tweetAccoutModel == null)
                continue;
            updateWidget(context, appWidgetManager, tweetAccoutModel, appWidgetId);
        }

    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        // Adds nothing here; options changes are redrawn in onReceive's options branch before the
        // broadcast reaches the base class.
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
    }

    /**
     * Called by the system when App Widget instances are deleted.
     */
    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);

        for (int appWidgetIdRemove : appWidgetIds) {
        }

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

}
