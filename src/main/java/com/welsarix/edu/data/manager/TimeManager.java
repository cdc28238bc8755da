/*
 * Derives calendar values and display labels from the device's current date, plus a few number
 * formatters for ratios and durations. Each getter calls Calendar.getInstance() itself, so two
 * calls made across a month or year boundary can disagree. Calendar.MONTH is zero-based, which is
 * why month values are shifted by one or two before use. Quarters are numbered 1 to 4, covering
 * months 1–3, 4–6, 7–9 and 10–12. Most methods wrap their work in try/catch and return an empty
 * string, an empty list or null on failure instead of throwing.
 */
package com.welsarix.edu.data.manager;

import com.welsarix.edu.data.models.manage.MDateModel;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimeManager {

    public static String getCurrentYear() {
        String s = "";
        try {
            Calendar c = Calendar.getInstance();
            s = String.valueOf(c.get(Calendar.YEAR));
        } catch (Exception e) {
        }
        return s;
    }

    public static MDateModel getNextYear() {
        MDateModel result;
        try {
            Calendar c = Calendar.getInstance();
            result = new MDateModel();
            result.mType = "year";
            // Only the year is filled here; mMonth and mSeason are not set by this method.
            result.mYear = String.valueOf(c.get(Calendar.YEAR) + 1);
        } catch (Exception e) {
            result = null;
        }
        return result;
    }

    public static MDateModel getNextMonth() {
        MDateModel result;
        try {
            Calendar c = Calendar.getInstance();
            result = new MDateModel();
            result.mType = "month";
            // MONTH is zero-based, so adding 2 gives the following month in one-based form: in May
            // (4) the result is 6.
            int m = c.get(Calendar.MONTH) + 2;
            // Only December reaches 13, which wraps to month 1 of the following year.
            if (m > 12) {
                m = 1;
                result.mYear = String.valueOf(c.get(Calendar.YEAR) + 1);
                result.mMonth = String.valueOf(m);
            } else {
                result.mYear = String.valueOf(c.get(Calendar.YEAR));
                result.mMonth = String.valueOf(m);
            }
        } catch (Exception e) {
            result = null;
        }
        return result;
    }

    public static MDateModel getNextSeason() {
        MDateModel result;
        try {
            Calendar c = Calendar.getInstance();
            result = new MDateModel();
            result.mType = "season";
            // The one-based current month, mapped below to its quarter.
            int m = c.get(Calendar.MONTH) + 1;
            int s = 0;
            if (m > 0 && m <= 3) {
                s = 1;
            } else if (m > 3 && m <= 6) {
                s = 2;
            } else if (m > 6 && m <= 9) {
                s = 3;
            } else {
                s = 4;
            }
            // Steps to the following quarter. Quarter 4 becomes 5 and wraps to quarter 1 of the
            // next year, so in November the result is year plus one, season 1.
            s = s + 1;
            if (s > 4) {
                s = 1;
                result.mYear = String.valueOf(c.get(Calendar.YEAR) + 1);
                result.mSeason = String.valueOf(s);
            } else {
                result.mYear = String.valueOf(c.get(Calendar.YEAR));
                result.mSeason = String.valueOf(s);
            }
        } catch (Exception e) {
            result = null;
        }
        return result;
    }

    /**
     * Returns a one-element list holding the current year, or an empty list if reading the
     * calendar fails.
     */
    public static List<String> getCurrentYears() {
        List<String> result = new ArrayList<>();
        try {
            Calendar c = Calendar.getInstance();
            int y = c.get(Calendar.YEAR);
            result.add(String.valueOf(y));
        } catch (Exception e) {
        }
        return result;
    }

    public static List<String> getCurrentMonths() {
        List<String> result = new ArrayList<>();
        try {
            Calendar c = Calendar.getInstance();
            int m = c.get(Calendar.MONTH) + 1;
            // Lists every month from 1 through the current one, so in March the list is "1", "2",
            // "3".
            for (int i = 0; i < m; i++) {
                result.add(String.valueOf(i + 1));
            }
        } catch (Exception e) {
        }
        return result;
    }

    public static List<String> getCurrentSeasons() {
        List<String> result = new ArrayList<>();
        try {
            Calendar c = Calendar.getInstance();
            int m = c.get(Calendar.MONTH) + 1;
            // Lists the quarters from 1 through the current one, so in May the result is "1", "2".
            if (m > 0 && m <= 3) {
                result.add("1");
            } else if (m > 3 && m <= 6) {
                result.add("1");
                result.add("2");
            } else if(m > 6 && m <= 9) {
                result.add("1");
                result.add("2");
                result.add("3");
            } else {
                result.add("1");
                result.add("2");
                result.add("3");
                result.add("4");
            }
        } catch (Exception e) {
        }
        return result;
    }

    public static String getCurrentYearWarning() {
        String s = "";
        try {
            Calendar c = Calendar.getInstance();
            // Produces the year number followed by the year unit character.
            s = c.get(Calendar.YEAR) + "年";
        } catch (Exception e) {
        }
        return s;
    }

    public static String getYearWarning(String year) {
        String s = "";
        try {
            // String concatenation does not throw here; a null year gives the text null followed
            // by the suffix.
            s = year + "年";
        } catch (Exception e) {
        }
        return s;
    }

    public static String getCurrentSeason() {
        String s = "";
        try {
            Calendar c = Calendar.getInstance();
            int m = c.get(Calendar.MONTH) + 1;
            // Uses the same month-to-quarter mapping as getNextSeason but returns the current
            // quarter without stepping forward.
            if (m > 0 && m <= 3) {
                s = "1";
            } else if (m > 3 && m <= 6) {
                s = "2";
            } else if(m > 6 && m <= 9) {
                s = "3";
            } else {
                s = "4";
            }
        } catch (Exception e) {
        }
        return s;
    }

    public static String getCurrentSeasonWarning() {
        String s = "";
        try {
            Calendar c = Calendar.getInstance();
            int y = c.get(Calendar.YEAR);
            int m = c.get(Calendar.MONTH) + 1;
            if (m > 0 && m <= 3) {
                // Builds the year, the quarter ordinal and the quarter unit into one label.
                s = y + "年第1季度";
            } else if (m > 3 && m <= 6) {
                s = y + "年第2季度";
            } else if(m > 6 && m <= 9) {
               s = y + "年第3季度";
            } else {
                s = y + "年第4季度";
            }
        } catch (Exception e) {
        }
        return s;
    }

    /**
     * The season argument is a quarter "1" to "4", turned into its last month for the month
     * ranges; a non-numeric value throws in parseInt and leaves "".
     */
    public static String getSeasonWarning(String year, String season) {
        String s = "";
        try {
            // Quarter 2 gives month 6 and lands in the second range. Values outside 1 to 4, such
            // as 0 or 5, fall through to the final branch and show quarter 4.
            int m = Integer.parseInt(season) * 3;
            if (m > 0 && m <= 3) {
                s = year + "年第1季度";
            } else if (m > 3 && m <= 6) {
                s = year + "年第2季度";
            } else if(m > 6 && m <= 9) {
                s = year + "年第3季度";
            } else {
                s = year + "年第4季度";
            }
        } catch (Exception e) {
        }
        return s;
    }

    public static String getCurrentMonth() {
        String s = "";
        try {
            Calendar c = Calendar.getInstance();
            // Converted to one-based, so January is "1".
            s = String.valueOf(c.get(Calendar.MONTH) + 1);
        } catch (Exception e) {
        }
        return s;
    }

    public static String getCurrentMonthWarning() {
        String s = "";
        try {
            Calendar c = Calendar.getInstance();
            int y = c.get(Calendar.YEAR);
            int m = c.get(Calendar.MONTH) + 1;
            s = y + "年" + m + "月";
        } catch (Exception e) {
        }
        return s;
    }

    public static String getMonthWarning(String year, String month) {
        String s = "";
        try {
            // Both inputs are concatenated as given, with no range check or zero padding.
            s = year + "年" + month + "月";
        } catch (Exception e) {
        }
        return s;
    }

    public static double getRatio(int cur, int max) {
        // Multiplying by 1.0 forces double division, so 1 of 4 gives 0.25 instead of 0. A max of 0
        // yields Infinity or NaN rather than an exception.
        return 1.0 * cur / max;
    }

    public static String getPercent(int cur, int max) {
        // This value is returned only if formatting throws.
        String s = "0%";
        try {
            double a = getRatio(cur, max);
            a = a * 100;
            // The pattern 0.# with up to two fraction digits drops trailing zeros: 1 of 3 gives
            // 33.333…, formatted as 33.33, and 1 of 2 gives 50.
            DecimalFormat df = new DecimalFormat("0.#");
            df.setMaximumFractionDigits(2);
            s = df.format(a) + "%";
        } catch (Exception e) {
        }
        return s;
    }

    public static String getHourViaS(int s) {
        // Converts seconds to hours as a double and formats it like getPercent: 5400 gives 1.5 and
        // 3600 gives 1.
        double a = s / 60.0 / 60.0;
        DecimalFormat df = new DecimalFormat("0.#");
        df.setMaximumFractionDigits(2);
        return df.format(a);
    }

    public static String getTimeWarning(int s) {
        String result;
        if (s < 60) {
            result = s + "秒";
        } else {
            // Integer division truncates, so 125 seconds shows as 2 minutes. Any value from 60
            // upward never shows seconds.
            int r = s / 60;
            result = r + "分钟";
        }
        return result;
    }


}
