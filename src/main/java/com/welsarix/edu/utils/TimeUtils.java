/*
 * Formats epoch milliseconds as default-locale strings, compares two instants at the granularity
 * of a pattern, and parses one fixed pattern back to milliseconds. convert picks a short form: the
 * time of day for today, the month and day for this year, and the full date otherwise.
 */
package com.welsarix.edu.utils;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * 是否闰年
     */
    public static boolean isLeapYear(int year) {
        boolean isLeapYear = false;

        // A year is leap if it is divisible by 4 but not by 100, or divisible by 400. So 8 and 400
        // are leap years and 300 is not.
        if ((year % 4 == 0) && (year % 100 != 0)) {
            isLeapYear = true;
        } else if (year % 400 == 0) {
            isLeapYear = true;
        }

        return isLeapYear;
    }

    /**
     * 按模板把时间格式化为字符串
     */
    public static String convertToString(String template, long time) {
        String strTime = "";
        // An invalid pattern makes SimpleDateFormat throw, which leaves the empty string as the
        // result.
        try {
            Date date = new Date(time);
            SimpleDateFormat df = new SimpleDateFormat(template, Locale.getDefault());
            strTime = df.format(date);


        } catch (Exception e) {
            e.printStackTrace();
        }

        return strTime;
    }


    public static boolean isSame(String template, long ms1, long ms2) {

        boolean same = false;
        try {
            SimpleDateFormat sf=new SimpleDateFormat(template, Locale.getDefault());
            String ms1Str=sf.format(ms1);
            String ms2Str=sf.format(ms2);
            // Two instants count as the same when their formatted text matches. With "yyyy-MM-dd"
            // this compares calendar days in the default time zone.
            same = ms1Str.equals(ms2Str);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            // An invalid pattern is treated as a match rather than as a failure.
            same = true;
        }
        return same;

    }

    public static String convert(long srcTime) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        String strTimeString;

        //比较时间，看是否同一天，同一年
        boolean isSameDay = isSame("yyyy-MM-dd", srcTime, currentTime);
        if (isSameDay) {
            strTimeString = convertToString("HH:mm", srcTime);
        } else {
            boolean isSameYear = isSame("yyyy", srcTime, currentTime);
            // Whenever the two days differ, this logs both dates and the same-year result at error
            // level with an empty tag.
            Log.e("", "TimeUtils convert " + convertToString("yyyy-MM-dd", srcTime) + ","
                    + convertToString("yyyy-MM-dd", currentTime) + "," + isSameYear);
            if (isSameYear) {
                // MMM renders the month as locale text rather than as a number.
                strTimeString = convertToString("MMM-dd", srcTime);
            } else {
                strTimeString = convertToString("yyyy-MM-dd", srcTime);
            }

        }


        return strTimeString;
    }

    public static String convertAbsoluteTime(long srcTime) {
        return convertToString("MM/dd/yyyy HH:mm:ss", srcTime);
    }

    public static String convertDay(long srcTime) {
        return convertToString("yyyy-MM-dd", srcTime);
    }
    public static String convertHour(long srcTime) {
        return convertToString("MM-dd HH:mm", srcTime);
    }
    public static String convertMinute(long srcTime) {
        return convertToString("yyyy-MM-dd HH:mm", srcTime);
    }
    public static String convertMinute2(long srcTime) {
        return convertToString("yyyy-MM-dd HH:mm", srcTime);
    }

    public static long convertToLong(String srcTime) {
        SimpleDateFormat formatter = null;
        long time = 0;
        try {
            // Unparseable text returns 0 after the stack trace is printed.
            formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date date = formatter.parse(srcTime);
            time = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return time;
    }

    public static String convertMediaTime(long pos) {
        // 65,500 ms is 1 minute 5 seconds, shown as "1:05". Minutes are never folded into hours,
        // so 3,725,000 ms gives "62:05".
        long min = pos/1000/60;
        long sec = pos/1000%60;
        if(sec<10){
            return min+":0"+sec;
        }else {
            return min+":"+sec;
        }
    }
}
