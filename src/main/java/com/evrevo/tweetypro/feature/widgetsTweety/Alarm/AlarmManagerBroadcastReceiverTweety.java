/*
 * Handles the periodic broadcast that refreshes the widgets' data. It first calls
 * AppWidgetAlarmUtil.startAlarmByMode, then refreshes the statuses of every stored account by id.
 * Next it walks the placed AppWidgetTweety widgets and runs an extra smart-list refresh for each
 * widget saved as a smart-list widget.
 */
package com.evrevo.tweetypro.feature.widgetsTweety.Alarm;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.evrevo.tweetypro.AppApplication;
import com.evrevo.tweetypro.feature.widgetsTweety.AppWidgetTweety;
import com.evrevo.tweetypro.model.TweetAccoutModel;
import com.evrevo.tweetypro.model.wrap.SmartListAndAccountWrap;
import com.evrevo.tweetypro.util.AppWidgetUtil.AppWidgetAlarmUtil;
import com.evrevo.tweetypro.util.Log.LogUtil;
import com.evrevo.tweetypro.util.PreferenUtil.PreferenUtil;
import com.evrevo.tweetypro.util.ServiceUtil.UpdateStatusAlarmUtil;

import java.util.List;

public class AlarmManagerBroadcastReceiverTweety extends BroadcastReceiver {
    public static final String EXTRA_APPWIDGET_ID = "EXTRA_APPWIDGET_ID";

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.d(this.getClass().getCanonicalName());
        // This call comes before any refresh work, so an exception thrown later in this method
        // cannot skip it.
        AppWidgetAlarmUtil.startAlarmByMode(context);

        // Every stored account is refreshed once, whether or not a widget shows it; an empty list
        // skips the loop.
        List<TweetAccoutModel> list = AppApplication.get().mAccountTweetDAO.getAccountTweetModels();
        for (TweetAccoutModel accoutModel : list){
            UpdateStatusAlarmUtil.updateStatusAllTweetybyAccount(context,accoutModel.getId());
        }


        AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
        ComponentName componentName = new ComponentName(context, AppWidgetTweety.class);
        // Only widgets of the AppWidgetTweety provider are returned here, so widgets of other
        // providers get no smart-list refresh from this loop.
        int[] widgetIds = widgetManager.getAppWidgetIds(componentName);

        for (int widgetId:widgetIds){
            String typeWidget = PreferenUtil.getInstant(context).getTypeOfWidget(widgetId);
            // "SMARTLIST" is the type AppWidgetConfigActivity saves when a smart list is checked;
            // account widgets are covered by the per-account loop above.
            if (typeWidget.equals("SMARTLIST")){
                SmartListAndAccountWrap wrap = PreferenUtil.getInstant(context).getSmartListAndAccountWithWidgetId(widgetId);
                // A widget with no stored account and smart-list pair yields null and is skipped.
                if (wrap != null){
                    UpdateStatusAlarmUtil.updateStatusTweetybySmartList(context,wrap.getmAccount(),wrap.getmSmartList());
                }
            }
        }
    }
}
