/*
 * A bottom popup with linked year, month, day, hour and minute wheels. Each wheel shows formatted
 * strings, and a matching Integer list holds the numbers in the same order, so a selected position
 * converts back to its value. initData fills every list, points the wheels at the current time and
 * sizes the day list to the current month. The year and month listeners then rebuild the day list
 * with 28, 29, 30 or 31 entries. On sure, the five selected values go to the listener as ints.
 */
package com.welsarix.edu.ui.widget.basepop;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.animation.Animation;

import com.welsarix.edu.R;
import com.welsarix.edu.ui.base.misc.OnViewClickListener;
import com.welsarix.edu.utils.TimeUtils;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * Desc： 年月日时分联动选择器
 */

public class TimePopWindow extends BasePopupWindow implements View.OnClickListener {

    @NonNull
    private LoopView mYearLoop;
    @NonNull
    private LoopView mMonthLoop;
    @NonNull
    private LoopView mDayLoop;
    @NonNull
    private LoopView mHourLoop;
    @NonNull
    private LoopView mMinuteLoop;

    private OnViewClickListener mOnViewClickListener;

    private View mCancel;
    private View mSure;

    /**
     * These five lists run parallel to the wheels' items; the numbers passed to the constructors
     * are only initial capacities.
     */
    private List<Integer> mYears = new ArrayList<>();
    private List<Integer> mMonths = new ArrayList<>(12);
    private List<Integer> mDays = new ArrayList<>(31);
    private List<Integer> mHours = new ArrayList<>(24);
    private List<Integer> mMinutes = new ArrayList<>(60);

    public TimePopWindow(Activity context) {
        super(context);
        mYearLoop = (LoopView) findViewById(R.id.loop_view_year);
        mMonthLoop = (LoopView) findViewById(R.id.loop_view_month);
        mDayLoop = (LoopView) findViewById(R.id.loop_view_day);
        mHourLoop = (LoopView) findViewById(R.id.loop_view_hour);
        mMinuteLoop = (LoopView) findViewById(R.id.loop_view_minute);

        mCancel = findViewById(R.id.cancel);
        mSure = findViewById(R.id.sure);
        View container = findViewById(R.id.container);

        setViewsClickListener(this, mCancel, mSure, container);
        setBlurBackgroundEnable(false);
        setDismissWhenTouchOutside(false);

        // initData must run first, because the listeners set up in initActions read mYears and
        // mMonths.
        initData();
        initActions();
    }

    /**
     * Fills the day wheel with 29 days for February in a leap year. Like the other three day
     * builders, it replaces both mDays and the wheel items, so the two stay the same length.
     */
    private void initRuenDayData() {
        List<String> dayStrs = new ArrayList<>();
        List<Integer> dayInts = new ArrayList<>();
        for (int i = 1; i <= 29; i++) {
            dayInts.add(i);
            dayStrs.add(String.format(getContext().getString(R.string.live_day), i));
        }
        mDays.clear();
        mDays.addAll(dayInts);
        mDayLoop.setItems(dayStrs);
    }

    /**
     * Fills the day wheel with 28 days for February in a non-leap year.
     */
    private void initNoRuenDayData() {
        List<String> dayStrs = new ArrayList<>();
        List<Integer> dayInts = new ArrayList<>();
        for (int i = 1; i <= 28; i++) {
            dayInts.add(i);
            dayStrs.add(String.format(getContext().getString(R.string.live_day), i));
        }
        mDays.clear();
        mDays.addAll(dayInts);
        mDayLoop.setItems(dayStrs);
    }

    /**
     * Fills the day wheel with 30 days, for April, June, September and November.
     */
    private void initSingleDayData() {
        List<String> dayStrs = new ArrayList<>();
        List<Integer> dayInts = new ArrayList<>();
        for (int i = 1; i <= 30; i++) {
            dayInts.add(i);
            dayStrs.add(String.format(getContext().getString(R.string.live_day), i));
        }
        mDays.clear();
        mDays.addAll(dayInts);
        mDayLoop.setItems(dayStrs);
    }

    /**
     * Fills the day wheel with 31 days; initData also uses it first so any day of the month can be
     * found by indexOf.
     */
    private void initDoubleDayData() {
        List<String> dayStrs = new ArrayList<>();
        List<Integer> dayInts = new ArrayList<>();
        for (int i = 1; i <= 31; i++) {
            dayInts.add(i);
            dayStrs.add(String.format(getContext().getString(R.string.live_day), i));
        }
        mDays.clear();
        mDays.addAll(dayInts);
        mDayLoop.setItems(dayStrs);
    }

    /**
     * Turns a wheel position into its value. The day, month, year, hour and minute getters all
     * work this way, for example day position 0 gives 1 and month position 1 gives 2.
     */
    private int getDay(int index){
        return mDays.get(index);
    }

    private int getYear(int index) {
        return mYears.get(index);
    }

    private void initYearData() {
        List<String> yearStrs = new ArrayList<>();
        List<Integer> yearInts = new ArrayList<>();
        // Covers the years 1970 to 2999, 1030 entries, so the year at position n is 1970 + n.
        for (int i = 1970; i < 3000; i++) {
            yearInts.add(i);
            yearStrs.add(String.format(getContext().getString(R.string.live_year), i));
        }
        mYears.clear();
        mYears.addAll(yearInts);
        mYearLoop.setItems(yearStrs);
    }

    private int getMonth(int index) {
        return mMonths.get(index);
    }

    private void initMonthData() {
        List<Integer> monthInts = new ArrayList<>();
        List<String> monthStrs = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            monthInts.add(i);
            monthStrs.add(String.format(getContext().getString(R.string.live_month), i));
        }
        mMonths.clear();
        mMonths.addAll(monthInts);
        mMonthLoop.setItems(monthStrs);
    }

    private int getHour(int index) {
        return mHours.get(index);
    }

    private void initHourData() {
        List<Integer> hourInts = new ArrayList<>();
        List<String> hourStrs = new ArrayList<>();
        // Hours run from 0 to 23 and minutes from 0 to 59, so for those wheels the position equals
        // the value.
        for (int i = 0; i <= 23; i++) {
            hourInts.add(i);
            hourStrs.add(String.format(getContext().getString(R.string.live_hour), i));
        }
        mHours.clear();
        mHours.addAll(hourInts);
        mHourLoop.setItems(hourStrs);
    }

    private int getMinute(int index) {
        return mMinutes.get(index);
    }

    private void initMinuteData() {
        List<Integer> minuteInts = new ArrayList<>();
        List<String> minuteStrs = new ArrayList<>();
        for (int i = 0; i <= 59; i++) {
            minuteInts.add(i);
            minuteStrs.add(String.format(getContext().getString(R.string.live_minute), i));
        }
        mMinutes.clear();
        mMinutes.addAll(minuteInts);
        mMinuteLoop.setItems(minuteStrs);
    }

    private void initActions() {
        mYearLoop.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                int year = getYear(index);
                int month = getMonth(mMonthLoop.getSelectedItem());
                // Only February's length depends on the year, so a year change rebuilds the day
                // list only when the selected month value is 2.
                if (month == 2) {
                    if (TimeUtils.isLeapYear(year)) {
                        initRuenDayData();
                    } else {
                        initNoRuenDayData();
                    }
                }
            }
        });

        mMonthLoop.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Works on the wheel position, not the month value: mMonths holds 1 to 12 at
                // positions 0 to 11, so position 1 is February. Positions 0, 2, 4, 6, 7, 9 and 11
                // (January, March, May, July, August, October, December) get 31 days, and the
                // rest, 3, 5, 8 and 10, get 30.
                if (index == 1) {
                    int year = getYear(mYearLoop.getSelectedItem());
                    if (TimeUtils.isLeapYear(year)) {
                        initRuenDayData();
                    } else {
                        initNoRuenDayData();
                    }
                } else if (index == 0 ||
                        index == 2 || index == 4 ||
                        index == 6 || index == 7 ||
                        index == 9 || index == 11) {
                    initDoubleDayData();
                } else {
                    initSingleDayData();
                }
            }
        });
    }

    /**
     * Uses the same rules as the month listener but takes the month value from 1 to 12. For
     * example, month 4 gives 30 days, month 2 in a non-leap year gives 28, and month 12 gives 31.
     */
    private void updateUIWhenYearChanged(int year,int month){
        if (month == 2) {
            if (TimeUtils.isLeapYear(year)) {
                initRuenDayData();
            } else {
                initNoRuenDayData();
            }
        } else if (month == 1 || month == 3 ||
                month == 5 || month == 7 ||
                month == 8 || month == 10 ||
                month == 12) {
            initDoubleDayData();
        } else {
            initSingleDayData();
        }
    }

    private void initData() {
        initYearData();
        initMonthData();
        // The 31-day list is loaded before the wheels are positioned, so that mDays.indexOf(day)
        // finds today's day even when it is 29, 30 or 31.
        initDoubleDayData();
        initHourData();
        initMinuteData();

        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 matches the values in mMonths; January gives
        // 1, which sits at position 0.
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);

        // Each initial position is the index of today's value in its list, for example minute 7 is
        // at position 7 and month 3 is at position 2.
        mYearLoop.setInitPosition(mYears.indexOf(year));
        mMonthLoop.setInitPosition(mMonths.indexOf(month));
        mDayLoop.setInitPosition(mDays.indexOf(day));
        mHourLoop.setInitPosition(mHours.indexOf(hour));
        mMinuteLoop.setInitPosition(mMinutes.indexOf(minute));

        // Runs after the wheels are positioned, to trim the day list to the current month's real
        // length.
        updateUIWhenYearChanged(year,month);
    }

    public static void setViewsClickListener(@NonNull View.OnClickListener listener, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
    }

    @Override
    protected Animation initShowAnimation() {
        return getTranslateVerticalAnimation(1, 0, 250);
    }

    @Override
    protected Animation initExitAnimation() {
        return getTranslateVerticalAnimation(0, 1, 250);
    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.window_live_pop_time);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_container);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                dismissWithOutAnima();
                break;
            case R.id.sure:
                // The window is dismissed before the listener is called; the five values are then
                // read from the lists at each wheel's selected position.
                dismissWithOutAnima();
                if (mOnViewClickListener != null) {
                    int year = getYear(mYearLoop.getSelectedItem());
                    int month = getMonth(mMonthLoop.getSelectedItem());
                    int day = getDay(mDayLoop.getSelectedItem());
                    int hour = getHour(mHourLoop.getSelectedItem());
                    int minute = getMinute(mMinuteLoop.getSelectedItem());
                    // Arguments are passed in the order year, month (1 to 12), day, hour (0 to 23)
                    // and minute (0 to 59).
                    mOnViewClickListener.onClick(v, year, month, day, hour, minute);
                }
                break;
            default:
                break;
        }
    }

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.mOnViewClickListener = onViewClickListener;
    }
}
