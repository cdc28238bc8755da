/*
 * A bottom popup with a year wheel and a month wheel whose items the caller supplies as string
 * lists. setYears and setMonths store each list and load it into its wheel. When sure is tapped,
 * each wheel's selected position indexes its stored list and the two strings go to the registered
 * listener. Cancel only closes the window.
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

public class CalendarMonthWindow extends BasePopupWindow implements View.OnClickListener {

    @NonNull
    private LoopView mMonthLoop;
    @NonNull
    private LoopView mYearLoop;
    private View mCancel;
    private View mSure;
    private OnViewClickListener mOnViewClickListener;
    private List<String> mYears;
    private List<String> mMonths;

    public CalendarMonthWindow(Activity context){
        // super(context) builds the popup view through onCreatePopupView, so the findViewById
        // lookups that follow can reach the layout's children.
        super(context);
        mMonthLoop = (LoopView) findViewById(R.id.m_month_loop_view);
        mYearLoop = (LoopView) findViewById(R.id.m_year_loop_view);
        mCancel = findViewById(R.id.cancel);
        mSure = findViewById(R.id.sure);
        View container = findViewById(R.id.container);

        // The container is registered as well, so a tap on it reaches onClick and falls to the
        // default branch without closing the window.
        setViewsClickListener(this, mCancel, mSure, container);
        setBlurBackgroundEnable(false);
        // A touch outside the popup does not close it.
        setDismissWhenTouchOutside(false);
    }

    public void setYears(List<String> years) {
        mYears = years;
        mYearLoop.setItems(mYears);
    }

    public void setMonths(List<String> months) {
        mMonths = months;
        mMonthLoop.setItems(mMonths);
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
        // Slides in vertically from an offset of 1 to 0 over 250 ms; the exit animation below
        // plays the same slide in reverse.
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
        return createPopupById(R.layout.window_calendar_month);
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
                // setYears and setMonths must have run before this, since both stored lists are
                // indexed by the wheels' selected positions; dismissal is requested before the
                // listener is called.
                dismissWithOutAnima();
                if(mOnViewClickListener!=null){
                    mOnViewClickListener.onClick(v,mYears.get(mYearLoop.getSelectedItem()),mMonths.get(mMonthLoop.getSelectedItem()));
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
