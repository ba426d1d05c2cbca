package com.evrevo.tweetypro.util.Date;

import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Parsing of the API's timestamps and the short time texts shown beside tweets and messages.
 */
public class DateUtil {

    /**
     * Parses a timestamp such as created_at ("Wed Oct 10 20:19:24 +0000 2018" with the pattern
     * "EEE MMM dd HH:mm:ss ZZZZZ yyyy") into epoch milliseconds. Day and month names are read in
     * English whatever the device locale. Text that does not match gives 0.
     */
    public static Long getTimeMilisecondTwiiter(String date, String format) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.US);
        try {
            return dateFormat.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0L;
    }

    /**
     * Age of a moment in the compact form of a timeline: "45s", "12m", "3h", "6d", then the date
     * itself ("12 Mar 18") from a week on.
     */
    public static String getTimeToNow(long time) {
        long diff = Math.max(System.currentTimeMillis() - time, 0);
        if (diff < DateUtils.MINUTE_IN_MILLIS) {
            return diff / DateUtils.SECOND_IN_MILLIS + "s";
        }
        if (diff < DateUtils.HOUR_IN_MILLIS) {
            return diff / DateUtils.MINUTE_IN_MILLIS + "m";
        }
        if (diff < DateUtils.DAY_IN_MILLIS) {
            return diff / DateUtils.HOUR_IN_MILLIS + "h";
        }
        if (diff < DateUtils.WEEK_IN_MILLIS) {
            return diff / DateUtils.DAY_IN_MILLIS + "d";
        }
        return getTimeFormat(time, "dd MMM yy");
    }

    /**
     * Formats epoch milliseconds with the given pattern in the device's locale and time zone.
     */
    public static String getTimeFormat(long time, String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(time));
    }

    /**
     * True when the moment falls on the calendar day before today.
     */
    public static boolean isYesterday(long time) {
        return DateUtils.isToday(time + DateUtils.DAY_IN_MILLIS);
    }
}
