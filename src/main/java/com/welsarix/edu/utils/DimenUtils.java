/*
 * Converts values between px, dp and sp using display metrics that are cached once, from the
 * application context, when the class loads. A height scale factor, also cached, lets a dp value
 * grow or shrink with screen height against a base of 1280 px at density 2.
 */
package com.welsarix.edu.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.welsarix.edu.entry.DHSApp;

public class DimenUtils {

    private static final float BASE_SCREEN_DENSITY = 2.0f;
    private static final int DP_TO_PX = 1;
    private static final int SP_TO_PX = 2;
    private static final int PX_TO_DP = 6;
    private static final int PX_TO_SP = 7;
    private static final int DP_TO_PX_SCALE_H = 8;
    private static final float BASE_SCREEN_HEIGHT = 1280;
    private static Float sScaleH;

    public static DisplayMetrics getDisplayMetrics(Context context) {
        // Once the metrics are cached they are returned at once and the context argument is
        // ignored.
        if (mMetrics != null) {
            return mMetrics;
        }
        if (context != null) {
            Resources res = context.getResources();
            if (res != null) {
                mMetrics = res.getDisplayMetrics();
                if (mMetrics != null) {
                    return mMetrics;
                }
            }
        }
        return null;
    }

    private static float applyDimension(int unit, float value, DisplayMetrics metrics) {
        switch (unit) {
            case DP_TO_PX:
                return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, metrics);
            case PX_TO_DP:
                return value / metrics.density;
            case PX_TO_SP:
                return value / metrics.scaledDensity;
            case DP_TO_PX_SCALE_H:
                return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value * getScaleFactorH(), metrics);
            case SP_TO_PX:
                return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, metrics);
        }
        // An unknown unit code yields 0.
        return 0;
    }

    public static int dp2px(float value) {
        // The cast truncates: 1.5 dp at density 3 is 4.5 px, which is returned as 4.
        return (int) (applyDimension(DP_TO_PX, value, mMetrics));
    }

    /**
     * Static fields are initialized in textual order, so mMetrics is still null during this call
     * and getDisplayMetrics reads it from the resources. It stays null if the app context is null.
     */
    private static DisplayMetrics mMetrics = DimenUtils.getDisplayMetrics(DHSApp.getAppContext());

    public static float getScaleFactorH() {
        if (sScaleH == null) {
            // This is the screen height in dp divided by 640. For example, 2400 px at density 3 is
            // 800 dp, and 2400*2/(3*1280) = 1.25. It is computed once and never refreshed.
            sScaleH = mMetrics.heightPixels * BASE_SCREEN_DENSITY / (mMetrics.density * BASE_SCREEN_HEIGHT);
        }
        return sScaleH;
    }


}
