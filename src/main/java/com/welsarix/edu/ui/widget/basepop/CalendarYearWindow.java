/*
 * A bottom popup with one year wheel. setYears stores the caller's string list and shows it on the
 * wheel. Tapping sure dismisses the window and hands the listener the string at the wheel's
 * selected position. Cancel just dismisses.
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

public class CalendarYearWindow extends BasePopupWindow implements View.OnClickListener{

    @NonNull
    private LoopView mYearLoop;
    private View mCancel;
    private View mSure;
    private OnViewClickListener mOnViewClickListener;
    private List<String> mYears;

    public CalendarYearWindow(Activity context){
        // findViewById only works after super(context), because that call creates the popup view
        // from window_calendar_year.
        super(context);
        mYearLoop = (LoopView) findViewById(R.id.y_year_loop_view);
        mCancel = findViewById(R.id.cancel);
        mSure = findViewById(R.id.sure);
        View container = findViewById(R.id.container);

        // cancel and sure drive onClick; the container is included so taps on it are consumed by
        // the default branch.
        setViewsClickListener(this, mCancel, mSure, container);
        setBlurBackgroundEnable(false);
        setDismissWhenTouchOutside(false);
    }

    /**
     * Must be called before sure is tapped, since onClick looks up the selected year in mYears.
     */
    public void setYears(List<String> years) {
        mYears = years;
        mYearLoop.setItems(mYears);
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
        // Enters by sliding vertically from offset 1 to 0 over 250 ms, and initExitAnimation
        // slides from 0 back to 1.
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
        return createPopupById(R.layout.window_calendar_year);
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
                    // The wheel's selected position is an index into mYears, so position 0 returns
                    // the first string passed to setYears.
                    mOnViewClickListener.onClick(v,mYears.get(mYearLoop.getSelectedItem()));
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
