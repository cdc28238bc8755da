/*
 * A bottom popup that offers durations of 10 to 120 in steps of 10 on a single wheel. initData
 * builds the values once in the constructor, keeping the numbers in mDuration and giving the wheel
 * their string forms in the same order. On sure, the wheel's selected position indexes mDuration
 * and the Integer is passed to the listener. Cancel only closes the window.
 */
package com.welsarix.edu.ui.widget.basepop;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.animation.Animation;

import com.welsarix.edu.R;
import com.welsarix.edu.ui.base.misc.OnViewClickListener;
import com.weigan.loopview.LoopView;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * Desc： 直播时长选择器
 */

public class LiveDurationPopWindow extends BasePopupWindow implements View.OnClickListener {

    @NonNull
    private LoopView mLoopView;
    private View mCancel;
    private View mSure;
    private OnViewClickListener mOnViewClickListener;

    /**
     * Holds the numeric durations in the same order as the wheel's text items, so a wheel position
     * maps straight to its number. It is initialized at its declaration, which runs before the
     * constructor calls initData.
     */
    private List<Integer> mDuration = new ArrayList<>();


    public LiveDurationPopWindow(Activity context) {
        super(context);
        mLoopView = (LoopView) findViewById(R.id.loop_view);
        mCancel = findViewById(R.id.cancel);
        mSure = findViewById(R.id.sure);
        View container = findViewById(R.id.container);

        setViewsClickListener(this, mCancel, mSure, container);
        setBlurBackgroundEnable(false);
        setDismissWhenTouchOutside(false);

        // Runs after the wheel is found above, since initData loads items into mLoopView.
        initData();
        initActions();
    }


    private void initActions() {
    }

    private void initData() {
        List<String> durationStrs = new ArrayList<>();
        List<Integer> durationInts = new ArrayList<>();
        // Twelve steps, each i * 10: i = 1 gives 10 and i = 12 gives 120, so the wheel shows 10,
        // 20, … 120.
        for (int i = 1; i <= 12; i++) {
            int duration = i * 10;
            durationInts.add(duration);
            durationStrs.add(String.valueOf(duration));
        }
        // Clearing first keeps mDuration exactly in step with the wheel's items if initData ever
        // runs again.
        mDuration.clear();
        mDuration.addAll(durationInts);
        mLoopView.setItems(durationStrs);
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
        return createPopupById(R.layout.window_live_duration);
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
                if (mOnViewClickListener != null) {
                    // Position maps to value as (index + 1) * 10, so a selected position of 3
                    // sends 40.
                    mOnViewClickListener.onClick(v, mDuration.get(mLoopView.getSelectedItem()));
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
