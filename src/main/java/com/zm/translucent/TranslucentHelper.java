/*
 * Makes an activity's content draw under a translucent or transparent status bar on API 19 and up,
 * then keeps the content clear of that bar. It does this either by padding a view by the status
 * bar height or by adding a colored view of that height to the decor view. An activity
 * implementing ITranslucentActivity supplies a color resource, and its sign picks the path. A
 * negative value pads the view returned by getStatusBarView, while zero or more inserts a backing
 * view and sets fitsSystemWindows on the first content child.
 */
package com.zm.translucent;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.zm.utils.DeviceUtil;
import com.zm.utils.R;

import java.lang.reflect.Field;

public class TranslucentHelper {
    /**
     * Reads the platform's internal status_bar_height dimension id by reflection and resolves it
     * to pixels; any failure is printed and yields 0, so callers then add no padding and give the
     * backing view zero height.
     */
    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int resourceId = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    public static void setImmerseBar(View root) {
        if (isSupportTranslucent() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int sysTopPadding = root.getPaddingTop();
            int statusBarHeight = getStatusBarHeight(root.getContext());
            // The existing top padding is kept and the bar height added to it, e.g. 8px plus a
            // 72px bar gives 80px; a second call adds the height again.
            int topPadding = sysTopPadding + statusBarHeight;
            int bottomPadding = root.getPaddingBottom();
            int leftPadding = root.getPaddingLeft();
            int rightPadding = root.getPaddingRight();
            root.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
        }
    }

    public static void applyTranslucentStatusBar(Context context, ITranslucentActivity iTranslucentActivity) {
        if (iTranslucentActivity instanceof Activity && isSupportTranslucent()) {
            Activity activity = (Activity) iTranslucentActivity;
            // The window flags are set whatever the color is; only a color of 0 or more adds a
            // backing view.
            enableTranslucentStatusBar(activity);
            if (iTranslucentActivity.getStatusBarColor() >= 0) {
                View root = activity.getWindow().getDecorView();
                // The lookup uses a tag equal to the id resource, the same value set on the view
                // below, so a repeat call recolors the existing view instead of stacking another.
                View statusBarView = root.findViewWithTag(R.id.normal_translucent_status_bar_id);
                //防止多次调用重复创建状态栏
                if (statusBarView != null) {
                    statusBarView.setBackgroundResource(iTranslucentActivity.getStatusBarColor());
                } else {
                    statusBarView = createStatusBarView(activity, iTranslucentActivity);
                    if (statusBarView != null) {
                        statusBarView.setTag(R.id.normal_translucent_status_bar_id);
                        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                TranslucentHelper.getStatusBarHeight(context));
                        ((ViewGroup) root).addView(statusBarView, params);
                    }
                }
            }
        }
    }

    public static void enableFitsSystemWindows(Context context, ITranslucentActivity iTranslucentActivity) {
        if (iTranslucentActivity instanceof Activity && isSupportTranslucent()) {
            Activity activity = (Activity) iTranslucentActivity;

            // A negative color means no backing view exists, so the content is pushed down by
            // padding the view whose id getStatusBarView returns.
            if (iTranslucentActivity.getStatusBarColor() < 0) {
                ViewGroup contentParent = activity.findViewById(iTranslucentActivity.getStatusBarView());
                if (contentParent != null) {
                    int sysTopPadding = contentParent.getPaddingTop();
                    int statusBarHeight = getStatusBarHeight(context);
                    int topPadding = sysTopPadding + statusBarHeight;
                    int bottomPadding = contentParent.getPaddingBottom();
                    int leftPadding = contentParent.getPaddingLeft();
                    int rightPadding = contentParent.getPaddingRight();
                    contentParent.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                }
            } else {
                // When a backing view is present, the first child of the content frame is marked
                // to fit system windows, and the system applies the inset instead of padding added
                // here.
                ViewGroup contentParent = activity.findViewById(android.R.id.content);
                View contentChild = contentParent.getChildAt(0);
                if (contentChild != null) {
                    contentChild.setFitsSystemWindows(true);
                }
            }

        }
    }

    /**
     * for targetSdkVersion < <b>LOLLIPOP</b>
     */
    public static boolean supportTstButInvalidSBBgs(Context context) {
        // True on API 19 and up when the app targets below 21, the case where the interface notes
        // that a status bar background has no effect.
        return isSupportTranslucent() && context.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.LOLLIPOP;
    }


    private static View createStatusBarView(Activity activity, ITranslucentActivity iTranslucentActivity) {
        View statusView = null;
        int backId = iTranslucentActivity.getStatusBarColor();
        if (backId >= 0) {
            // 0 maps to the platform transparent color, so the view fills the bar's area without
            // tinting it.
            if (backId == 0) backId = android.R.color.transparent;
            statusView = new View(activity);
            statusView.setBackgroundResource(backId);
        }
        return statusView;
    }

    /**
     * @return  true sdk>=19
     */
    public static boolean isSupportTranslucent() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static void enableTranslucentStatusBar(Activity activity) {
        // API 21 and up gets a transparent status bar color, API 19 and 20 get only the
        // translucent flag, and older versions are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            enableTranslucentBarV21(activity);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            enableTranslucentBarV19(activity);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static void enableTranslucentBarV19(Activity activity) {
        Window window = activity.getWindow();
        int statusBarFlag = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        window.setFlags(statusBarFlag, statusBarFlag);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static void enableTranslucentBarV21(Activity activity) {
        Window window = activity.getWindow();
        // clear FLAG_TRANSLUCENT_STATUS flag first.
        int statusBarFlag = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // setStatusBarColor has no effect while the translucent flag is set, so the flag is
        // cleared first.
        window.clearFlags(statusBarFlag);

        int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        // On devices matched by DeviceUtil.isFlyme or isMiui, dark icons are requested through
        // DeviceUtil; elsewhere SYSTEM_UI_FLAG_LIGHT_STATUS_BAR is added for the same effect.
        if (DeviceUtil.isFlyme()) {
            window.getDecorView().setSystemUiVisibility(option);
            DeviceUtil.FlymeSetStatusBarLightMode(activity, true);
        } else if (DeviceUtil.isMiui(activity)) {
            window.getDecorView().setSystemUiVisibility(option);
            DeviceUtil.MIUISetStatusBarLightMode(activity, true);
        } else {
            option |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            window.getDecorView().setSystemUiVisibility(option);
        }
        // Lets the window draw the status bar background itself, which the transparent color set
        // below depends on.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // finally change the color
        window.setStatusBarColor(Color.TRANSPARENT);
    }


}
