/*
 * Shows three tabs for month, season and year. Choosing a tab highlights it and then opens a popup
 * window for that period, filled with the current years and the current months or seasons from
 * TimeManager. Each popup is created once, kept in a field and reused. When the user picks a
 * value, the popup's listener puts the choice into an Intent, sets it as the activity's OK result
 * and finishes the activity. Because initActions selects the month tab, the month popup opens as
 * soon as the fragment's actions are set up.
 */
package com.welsarix.edu.ui.manage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.welsarix.edu.R;
import com.welsarix.edu.data.manager.TimeManager;
import com.welsarix.edu.ui.base.fragment.AbsFragment;
import com.welsarix.edu.ui.base.misc.OnViewClickListener;
import com.welsarix.edu.ui.widget.basepop.CalendarMonthWindow;
import com.welsarix.edu.ui.widget.basepop.CalendarSeasonWindow;
import com.welsarix.edu.ui.widget.basepop.CalendarYearWindow;

public class ManagerCalendarFragment extends AbsFragment {

    @BindView(R.id.manager_calendar_month)
    TextView mMonth;
    @BindView(R.id.manager_calendar_season)
    TextView mSeason;
    @BindView(R.id.manager_calendar_year)
    TextView mYear;

    private CalendarMonthWindow mCalendarMonthWindow;
    private CalendarSeasonWindow mCalendarSeasonWindow;
    private CalendarYearWindow mCalendarYearWindow;

    /**
     * The fragment's arguments are taken from the launching intent's extras. If the intent carries
     * no extras, getExtras returns null and the fragment gets no arguments.
     */
    public static ManagerCalendarFragment newInstance(Intent intent) {
        ManagerCalendarFragment fragment = new ManagerCalendarFragment();
        fragment.setArguments(intent.getExtras());
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_manager_calendar;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initActions() {
        // All three tabs share onClickTab, so they behave differently only through which view is
        // passed in.
        mMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickTab(v);
            }
        });

        mSeason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickTab(v);
            }
        });

        mYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                onClickTab(v);
            }
        });

        // Selects the month tab by default, which also opens the month popup right away.
        onClickTab(mMonth);
    }

    /**
     * Clears every tab before selecting v, so at most one tab is highlighted. A null v leaves all
     * tabs unselected and opens no popup.
     */
    private void onClickTab(final View v) {
        mMonth.setSelected(false);
        mSeason.setSelected(false);
        mYear.setSelected(false);

        if (v != null) {
            v.setSelected(true);

            // Queues the popup to open on the view's message queue, so when called from
            // initActions it opens after the current pass rather than inside it.
            v.post(new Runnable() {
                @Override
                public void run() {
                    // Compares by reference to the bound tab views to decide which popup to show.
                    if (mMonth == v) {
                        onMonthClick();

                    } else if (mSeason == v) {
                        onSeasonClick();

                    } else if (mYear == v) {
                        onYearClick();
                    }
                }

                private void onMonthClick() {
                    // Builds the window and its listener only on the first click. Later clicks
                    // reuse them and only refresh the lists.
                    if (mCalendarMonthWindow == null) {
                        mCalendarMonthWindow = new CalendarMonthWindow(getActivity());
                        mCalendarMonthWindow.setOnViewClickListener(new OnViewClickListener() {

                            @Override
                            public void onClick(View view, Object... objects) {
                                // Expects objects[0] to be the year and objects[1] the month, both
                                // as Strings. Fewer entries or other types throw at these lines.
                                String year = (String) objects[0];
                                String month = (String) objects[1];
                                Intent intent = new Intent();
                                // Result layout: "Integer" holds the period kind as text ("month",
                                // "season" or "year"), "String" the year, and "String2" the month
                                // or season.
                                intent.putExtra("Integer", "month");
                                intent.putExtra("String", year);
                                intent.putExtra("String2", month);
                                getActivity().setResult(Activity.RESULT_OK, intent);
                                getActivity().finish();
                            }
                        });
                    }

                    // The year and month lists are reloaded from TimeManager every time the popup
                    // is shown, not only when it is created.
                    mCalendarMonthWindow.setYears(TimeManager.getCurrentYears());
                    mCalendarMonthWindow.setMonths(TimeManager.getCurrentMonths());
                    mCalendarMonthWindow.showPopupWindow();
                }

                private void onSeasonClick() {
                    if (mCalendarSeasonWindow == null) {
                        mCalendarSeasonWindow = new CalendarSeasonWindow(getActivity());
                        mCalendarSeasonWindow.setOnViewClickListener(new OnViewClickListener() {
                            @Override
                            public void onClick(View v, Object... params) {
                                // Follows the same layout as the month popup: params[0] is the
                                // year and params[1] is the season.
                                String year = (String) params[0];
                                String season = (String) params[1];
                                Intent intent = new Intent();
                                intent.putExtra("Integer", "season");
                                intent.putExtra("String", year);
                                intent.putExtra("String2", season);
                                getActivity().setResult(Activity.RESULT_OK, intent);
                                getActivity().finish();
                            }
                        });
                    }

                    // Like the month popup, the years and seasons are refreshed on every show.
                    mCalendarSeasonWindow.setYears(TimeManager.getCurrentYears());
                    mCalendarSeasonWindow.setSeasons(TimeManager.getCurrentSeasons());
                    mCalendarSeasonWindow.showPopupWindow();
                }


                private void onYearClick() {

                    if (mCalendarYearWindow == null) {
                        mCalendarYearWindow = new CalendarYearWindow(getActivity());
                        mCalendarYearWindow.setOnViewClickListener(new OnViewClickListener() {
                            @Override
                            public void onClick(View v, Object... params) {
                                String year = (String) params[0];
                                Intent intent = new Intent();
                                // A year result sets no "String2" extra, so readers get nothing
                                // under that key for this kind.
                                intent.putExtra("Integer", "year");
                                intent.putExtra("String", year);
                                getActivity().setResult(Activity.RESULT_OK, intent);
                                getActivity().finish();
                            }
                        });

                    }
                    // Only the year list is refreshed here, since this popup has no second list.
                    mCalendarYearWindow.setYears(TimeManager.getCurrentYears());
                    mCalendarYearWindow.showPopupWindow();
                }
            });
        }
    }
}
