package com.welsarix.edu.data.persistence.sp;

import android.content.SharedPreferences;

/**
 * All setters of AbsUIConfigManager write through commitToEditor.
 */
public class SharePreferenceUtil {

    /**
     * Writes the edits synchronously, so a value read right after is the new one.
     */
    public static void commitToEditor(SharedPreferences.Editor editor) {
        editor.commit();
    }
}
