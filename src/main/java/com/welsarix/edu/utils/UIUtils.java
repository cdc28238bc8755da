package com.welsarix.edu.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;

import com.welsarix.edu.R;
import com.welsarix.edu.entry.DHSApp;

/**
 * Sizes and helpers shared by screens.
 */
public class UIUtils {

    /**
     * Space above a group of rows in the "me" menu, in px.
     */
    public static int getDividerTop() {
        // Top and bottom share one dimen, so they always change together.
        return DHSApp.getAppContext().getResources().getDimensionPixelOffset(R.dimen.divider_group_space);
    }

    /**
     * Space below a group of rows in the "me" menu, in px.
     */
    public static int getDividerBottom() {
        return DHSApp.getAppContext().getResources().getDimensionPixelOffset(R.dimen.divider_group_space);
    }

    /**
     * Height left for a screen's content: the screen without status and title bars.
     */
    public static int getContentViewHeight() {
        Context context = DHSApp.getAppContext();
        return context.getResources().getDisplayMetrics().heightPixels
                - context.getResources().getDimensionPixelOffset(R.dimen.title_bar_height)
                - PhoneUtils.dip2px(context, 25);
    }

    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A URI without a scheme is treated as a plain file path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        String data = null;
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // Content URIs resolve through the DATA column. No row, a null column, or any other
            // scheme gives null.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    data = cursor.getString(0);
                }
                cursor.close();
            }
        }
        return data;
    }

    /**
     * Tabs fill the width equally, so the indicator spans each tab.
     */
    public static void initTabIndicatorWidth(TabLayout tabLayout, Context context) {
        // Fixed mode with fill gravity gives equal-width tabs, so the indicator spans each tab.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
    }
}
