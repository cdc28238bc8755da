package com.welsarix.edu.utils.moments;

import com.welsarix.edu.R;
import com.welsarix.edu.entry.DHSApp;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Relative time of a moment: 刚刚, n分钟前, n小时前, else the date.
 */
public class MomentsTimeUtils {

    /**
     * time as "yyyy-MM-dd HH:mm:ss"; returned unchanged when it does not parse.
     */
    public static String getTimeStringFromBmob(String time) {
        Date date;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
        } catch (Exception e) {
            return time;
        }
        // Whole minutes, truncated; a time in the future gives a negative count and so reads as
        // just now.
        long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
        if (minutes < 1) {
            return DHSApp.getAppContext().getString(R.string.moments_just_now);
        } else if (minutes < 60) {
            return DHSApp.getAppContext().getString(R.string.moments_minutes, String.valueOf(minutes));
        } else if (minutes < 24 * 60) {
            // Hours truncate: 119 minutes shows as 1 hour.
            return DHSApp.getAppContext().getString(R.string.moments_hours, String.valueOf(minutes / 60));
        }
        // A day or more ago shows month, day and time, without the year.
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
    }
}
