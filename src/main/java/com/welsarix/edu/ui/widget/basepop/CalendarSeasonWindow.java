/*
 * A bottom popup that picks a year and a season from two wheels, each filled from a
 * caller-supplied string list. The lists are kept so that, on sure, the wheels' selected positions
 * can be turned back into strings and handed to the listener with the year first and the season
 * second. Cancel closes the window and reports nothing.
 */
package com.welsarix.edu.ui.widget.basepop;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.animation.Animation;

import com.welsarix.edu.R;
import com.welsarix.edu.ui.base.misc.OnViewClickListener;
import com.weigan.loopview.LoopView;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class CalendarSeasonWindow extends BasePopupWindow implements View.OnClickListener {

    @NonNull
    private LoopView mSeasonLoop;
    @NonNull
    private LoopView mYearLoop;
    private View mCancel;
    private View mSure;
    private OnViewClickListener mOnViewClickListener;
    private List<String> mSeasons;
    private List<String> mYears;

    public CalendarSeasonWindow(Activity context){
        // The popup view is created inside super(context), which is why the child views can be
        // found right after it.
        super(context);
        mSeasonLoop = (LoopView) findViewById(R.id.s_season_loop_view);
        mYearLoop = (LoopView) findViewById(R.id.s_year_loop_view);
        mCancel = findViewById(R.id.cancel);
        mSure = findViewById(R.id.sure);
        View container = findViewById(R.id.container);

        // Passing the container makes taps inside the panel land in onClick's default branch,
        // which does nothing.
        setViewsClickListener(this, mCancel, mSure, container);
        setBlurBackgroundEnable(false);
        setDismissWhenTouchOutside(false);
        setInterceptTouchEvent(true);
    }

    public void setYears(List<String> years) {
        mYears = years;
        mYearLoop.setItems(mYears);
    }

    public void setSeasons(List<String> seasons) {
        mSeasons = seasons;
        mSeasonLoop.setItems(mSeasons);
    }

    /**
     * Views that findViewById did not find are null and are skipped rather than given the
     * listener.
     */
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
        return createPopupById(R.layout.window_calendar_season);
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
                dismissWithOutAnima();
                if(mOnViewClickListener!=null){
                    // Year and season are passed in that order, each read as
                    // list.get(wheel.getSelectedItem()); for example, a selected season position
                    // of 2 yields the third string given to setSeasons.
                    mOnViewClickListener.onClick(v,mYears.get(mYearLoop.getSelectedItem()),mSeasons.get(mSeasonLoop.getSelectedItem()));
                }
                break;
            default:
                break;
        }

    }

    public void setOnViewClickListener(OnViewClickListener onViewClickListener){
        this.mOnViewClickListener = onViewClickListener;
    }
}
