/*
 * Starts or stops the widget refresh alarm by building a new AppWidgetAlarmTweety from the given
 * context on each call, with both calls serialized on the class lock.
 */
package com.evrevo.tweetypro.util.AppWidgetUtil;

import android.content.Context;

import com.evrevo.tweetypro.feature.widgetsTweety.Alarm.AppWidgetAlarmTweety;

public class AppWidgetAlarmUtil {
    public synchronized static void startAlarmByMode(Context context) {

        new AppWidgetAlarmTweety(context).startAlarm();
    }

    public synchronized static void stopAlarmByMode(Context context) {
        new AppWidgetAlarmTweety(context).stopAlarm();

    }
}
