package com.welsarix.edu.utils;

import com.welsarix.edu.entry.DHSApp;
import com.sdk.download.utils.ToastUtil;

public class ToastUtils {
    
    /**
     * make toast with app context
     */
    public static void makeText(int resId) {
        ToastUtil.showToast(DHSApp.getAppContext(),resId);
    }
    
    /**
     * make toast with app context
     */
    public static void makeText(CharSequence text) {
        // Appending "" turns a null argument into the text "null".
        ToastUtil.showToast(DHSApp.getAppContext(),text+"" );
    }
    
    /**
     * make toast with app context
     */
    public static void makeText(int resId, Object... args) {
        // The arguments fill the resource string's format specifiers.
        ToastUtil.showToast(DHSApp.getAppContext(),DHSApp.getAppContext().getString(resId, args));
    }
    
    /**
     * make toast with app context
     */
    public static void makeText(String format, Object... args) {
        // The string itself is used as the format pattern, so a stray '%' in it can throw.
        ToastUtil.showToast(DHSApp.getAppContext(), String.format(format, args));
    }
}
