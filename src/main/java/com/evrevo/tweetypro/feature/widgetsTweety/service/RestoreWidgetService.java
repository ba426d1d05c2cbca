package com.evrevo.tweetypro.feature.widgetsTweety.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.evrevo.tweetypro.util.AppWidgetUtil.AppWidgetAlarmUtil;
import com.evrevo.tweetypro.util.AppWidgetUtil.AppWidgetUtil;

/**
 * Started each time a widget is drawn. It puts back what the drawing leaves out: the update
 * alarm, which ListProviderTweety stops when its list is torn down, and the no-account layout for
 * widgets whose account or smart list is gone. Neither step draws a configured widget, so the
 * service is not started again by its own work; it stops once done.
 */
public class RestoreWidgetService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AppWidgetAlarmUtil.startAlarmByMode(this);
        AppWidgetUtil.updateWidgetUpdateTweety(this);
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
