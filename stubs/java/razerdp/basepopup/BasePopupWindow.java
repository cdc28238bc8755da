// Stand-in for razerdp's BasePopupWindow (1.x API): a full-screen android.widget.PopupWindow holding the subclass's view, with show/exit animations.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

/**
 * Wraps a full-screen, focusable PopupWindow around the view built in onCreatePopupView, which the
 * constructor calls before initAnimaView, so both hooks run before the subclass's own constructor
 * body. The show methods open the window and then start the optional show animation. dismiss plays
 * the exit animation and closes the window after its duration on the main looper, or closes at
 * once if there is no animation, no anima view or no visible window.
 */
public abstract class BasePopupWindow {

    private final Activity mContext;
    private final View mPopupView;
    private final View mAnimaView;
    private final PopupWindow mPopupWindow;
    private boolean mDismissWhenTouchOutside = true;
    private boolean mBlurBackground;

    /**
     * Creates the popup view at once, so subclasses may call findViewById right after super(context).
     */
    public BasePopupWindow(Activity context) {
        mContext = context;
        mPopupView = onCreatePopupView();
        mAnimaView = initAnimaView();
        mPopupWindow = new PopupWindow(mPopupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
        View dismissView = getClickToDismissView();
        if (dismissView != null) {
            dismissView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDismissWhenTouchOutside) {
                        dismiss();
                    }
                }
            });
        }
    }

    public abstract View onCreatePopupView();

    /**
     * The view the show and exit animations run on.
     */
    public abstract View initAnimaView();

    protected Animation initShowAnimation() {
        return null;
    }

    protected Animation initExitAnimation() {
        return null;
    }

    /**
     * A view whose click dismisses the window (unless setDismissWhenTouchOutside(false)).
     */
    public View getClickToDismissView() {
        return null;
    }

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, null);
    }

    public View findViewById(int id) {
        return mPopupView.findViewById(id);
    }

    public View getPopupWindowView() {
        return mPopupView;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * No blur is drawn here; the flag is only kept.
     */
    public void setBlurBackgroundEnable(boolean enable) {
        mBlurBackground = enable;
    }

    public void setDismissWhenTouchOutside(boolean dismiss) {
        mDismissWhenTouchOutside = dismiss;
        mPopupWindow.setOutsideTouchable(dismiss);
    }

    /**
     * True: the window takes the touches and the back key; false: touches outside reach the screen below.
     */
    public void setInterceptTouchEvent(boolean intercept) {
        mPopupWindow.setFocusable(intercept);
    }

    public Animation getTranslateVerticalAnimation(int from, int to, int durationMs) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, from, Animation.RELATIVE_TO_SELF, to);
        animation.setDuration(durationMs);
        return animation;
    }

    public void showPopupWindow() {
        mPopupWindow.showAtLocation(mContext.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        startAnimation(initShowAnimation());
    }

    public void showPopupWindow(View anchor) {
        mPopupWindow.showAsDropDown(anchor);
        startAnimation(initShowAnimation());
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    /**
     * Runs the exit animation, then closes the window.
     */
    public void dismiss() {
        Animation exit = initExitAnimation();
        if (exit == null || mAnimaView == null || !isShowing()) {
            dismissWithOutAnima();
            return;
        }
        mAnimaView.startAnimation(exit);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissWithOutAnima();
            }
        }, exit.getDuration());
    }

    public void dismissWithOutAnima() {
        if (mAnimaView != null) {
            mAnimaView.clearAnimation();
        }
        mPopupWindow.dismiss();
    }

    private void startAnimation(Animation animation) {
        if (animation != null && mAnimaView != null) {
            mAnimaView.startAnimation(animation);
        }
    }
}
