/*
 * Rebuilds the home-screen widgets of both kinds, AppWidgetTweety and AppWidgetNoTopBarTweety,
 * from what PreferenUtil has stored for each widget id. pushWidgetUpdateByMode redraws every
 * widget that has a stored account or smart list and then asks each widget's list to reload its
 * data. updateWidgetUpdateTweety switches widgets whose stored data is gone to their no-account
 * layout. The public entry points are static synchronized, so they hold the AppWidgetUtil class
 * lock, and the private helpers run while that lock is held.
 */
package com.evrevo.tweetypro.util.AppWidgetUtil;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.util.Log;

import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.feature.widgetsTweety.AppWidgetNoTopBarTweety;
import com.evrevo.tweetypro.feature.widgetsTweety.AppWidgetTweety;
import com.evrevo.tweetypro.model.TweetAccoutModel;
import com.evrevo.tweetypro.model.wrap.SmartListAndAccountWrap;
import com.evrevo.tweetypro.util.PreferenUtil.PreferenUtil;

public class AppWidgetUtil {
    public synchronized static void pushWidgetUpdateByMode(Context context) {
        Log.d("tinhpr0", "refresh widget " + System.currentTimeMillis());

        pushWidgetUpdateTweety(context);
    }


    /**
     * Order matters here: the RemoteViews are rebuilt first, and only then is the list told its
     * data changed, so the reload happens under the new layout.
     */
    private synchronized static void pushWidgetUpdateTweety(Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        updateWidgetTweetyWhenChangeTheme(context);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, AppWidgetTweety.class));
        // notifyAppWidgetViewDataChanged makes each widget's collection factory for
        // lv_tweet_widget fetch its rows again, and the layout around the list stays as it is.
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.lv_tweet_widget);

        // No-top-bar widgets are rebuilt too, so one just configured gets drawn.
        int[] noTopBarWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, AppWidgetNoTopBarTweety.class));
        // A no-top-bar widget with no stored account is skipped here, but its list id is still
        // included in the notify call below.
        for (int id : noTopBarWidgetIds) {
            TweetAccoutModel tweetAccoutModel = PreferenUtil.getInstant(context).getAccountWithWidgetId(id);
            if (tweetAccoutModel != null) {
                AppWidgetNoTopBarTweety.updateWidget(context, appWidgetManager, tweetAccoutModel, id);
            }
        }
        appWidgetManager.notifyAppWidgetViewDataChanged(noTopBarWidgetIds, R.id.lv_tweet_widget);
    }

    /**
     * Run after account data is removed, so that any widget left without data shows the no-account
     * view rather than stale content.
     */
    public synchronized static void updateWidgetUpdateTweety(Context context) {

        updateWidgetTweetyWhenAccountRemoved(context);
        updateWidgetNoTopBarWhenAccountRemoved(context);


    }

    private static void updateWidgetTweetyWhenAccountRemoved(Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, AppWidgetTweety.class));
        for (int id : appWidgetIds) {
            TweetAccoutModel tweetAccoutModel = PreferenUtil.getInstant(context).getAccountWithWidgetId(id);
            SmartListAndAccountWrap smartListAndAccountWithWidgetId = PreferenUtil.getInstant(context).getSmartListAndAccountWithWidgetId(id);
            // A main widget can be bound to an account or to a smart list, so it counts as
            // orphaned only when both lookups return null.
            if (tweetAccoutModel == null && smartListAndAccountWithWidgetId == null) {
                AppWidgetTweety.updateWidgetNoAccount(context, appWidgetManager, id);
            }
        }


    }

    private static void updateWidgetNoTopBarWhenAccountRemoved(Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, AppWidgetNoTopBarTweety.class));
        for (int id : appWidgetIds) {
            TweetAccoutModel tweetAccoutModel = PreferenUtil.getInstant(context).getAccountWithWidgetId(id);
            // No-top-bar widgets are only ever looked up by account, so a null account is enough
            // to treat the widget as orphaned.
            if (tweetAccoutModel == null ) {
                AppWidgetNoTopBarTweety.updateWidgetNoAccount(context, appWidgetManager, id);
            }
        }


    }

    /**
     * Despite the name, this rebuilds every main widget with stored data, whatever caused the
     * call.
     */
    private static void updateWidgetTweetyWhenChangeTheme(Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, AppWidgetTweety.class));
        for (int id : appWidgetIds) {
            TweetAccoutModel tweetAccoutModel = PreferenUtil.getInstant(context).getAccountWithWidgetId(id);
            if (tweetAccoutModel != null) {
                AppWidgetTweety.updateAccountWidget(context, appWidgetManager, tweetAccoutModel, id);
            }
            // This check does not depend on the one above, so an id holding both an account and a
            // smart list is drawn twice, and the smart-list layout is applied last.
            SmartListAndAccountWrap smartListAndAccountWithWidgetId = PreferenUtil.getInstant(context).getSmartListAndAccountWithWidgetId(id);
            if (smartListAndAccountWithWidgetId != null) {
                AppWidgetTweety.updateSmartListWidget(context, appWidgetManager, smartListAndAccountWithWidgetId, id);
            }
        }

    }
}
