/*
 * A bottom popup with a single wheel of caller-supplied star strings. setStars saves the list and
 * loads it into the wheel. On sure, the window is dismissed and the listener receives the string
 * at the wheel's selected position. Cancel dismisses without calling the listener.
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

public class ManagerMBWindow extends BasePopupWindow implements View.OnClickListener {

    @NonNull
    private LoopView mStarLoop;
    private View mCancel;
    private View mSure;
    private OnViewClickListener mOnViewClickListener;
    private List<String> mStars;

    public ManagerMBWindow(Activity context){
        // super(context) creates the popup view from window_manager_mb, which the lookups below
        // search.
        super(context);
        mStarLoop = (LoopView) findViewById(R.id.star_loop_view);
        mCancel = findViewById(R.id.cancel);
        mSure = findViewById(R.id.sure);
        View container = findViewById(R.id.container);

        // The container shares this listener, so a tap on it falls into onClick's default branch
        // and leaves the window open.
        setViewsClickListener(this, mCancel, mSure, container);
        setBlurBackgroundEnable(false);
        // Touches outside the popup do not dismiss it.
        setDismissWhenTouchOutside(false);
        setInterceptTouchEvent(true);
    }

    /**
     * Must run before sure is tapped, because onClick indexes mStars with the wheel's selected
     * position.
     */
    public void setStars(List<String> stars){
        mStars = stars;
        mStarLoop.setItems(mStars);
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
        // Slides vertically from offset 1 to 0 over 250 ms to show, and from 0 to 1 to hide.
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
        return createPopupById(R.layout.window_manager_mb);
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
                    // Position 0 sends the first string given to setStars, position 1 the second,
                    // and so on.
                    mOnViewClickListener.onClick(v,mStars.get(mStarLoop.getSelectedItem()));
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
