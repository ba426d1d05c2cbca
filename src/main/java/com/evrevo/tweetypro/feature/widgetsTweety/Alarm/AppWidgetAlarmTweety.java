/*
 * Schedules and cancels a single broadcast to AlarmManagerBroadcastReceiverTweety fifteen minutes
 * ahead, timed on the elapsed-realtime clock so wall-clock changes do not move it. Both methods
 * build the same PendingIntent, so stopAlarm cancels whatever startAlarm armed.
 */
package com.evrevo.tweetypro.feature.widgetsTweety.Alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import java.util.Calendar;

public class AppWidgetAlarmTweety {
    private Context mContext;
    private int INTERVAL_MILLIS;
    private final int ALARM_ID = 1;

    public AppWidgetAlarmTweety(Context context){
        this.mContext = context;
        // 15 * 60 * 1000 = 900000 ms, i.e. fifteen minutes.
        this.INTERVAL_MILLIS = 15*60*1000;
    }

    public void startAlarm() {
        Calendar calendar = Calendar.getInstance();
        //FREQUENCY
        calendar.add(Calendar.MILLISECOND, INTERVAL_MILLIS);

        Intent intent = new Intent(mContext, AlarmManagerBroadcastReceiverTweety.class);

        // Request code 111 plus this explicit intent identify the alarm; FLAG_UPDATE_CURRENT
        // reuses an existing PendingIntent, so repeated starts replace the alarm instead of adding
        // another.
        PendingIntent pending = PendingIntent.getBroadcast(mContext, 111,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);


        AlarmManager manager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        if (manager != null) {
            // set() fires only once, so any repetition depends on the next start being requested
            // again. ELAPSED_REALTIME does not wake the device; the broadcast is delivered once it
            // is awake.
            manager.set(AlarmManager.ELAPSED_REALTIME,
                    SystemClock.elapsedRealtime() + INTERVAL_MILLIS, pending);
        }
    }

    public void stopAlarm() {
        Intent intent = new Intent(mContext, AlarmManagerBroadcastReceiverTweety.class);
        // The request code and intent must match startAlarm's exactly, or cancel() will not find
        // the scheduled alarm.
        PendingIntent pending = PendingIntent.getBroadcast(mContext, 111, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);


        AlarmManager manager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        if (manager != null) {
            manager.cancel(pending);
        }

    }
}
