/*
 * Puts plain text on the system clipboard, using a fixed default label when the caller does not
 * give one.
 */
package com.welsarix.edu.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardManagerCompact {

    public static void copy(Context context, String content) {
        copy(context, content, "DHSLabel");
    }

    public static void copy(Context context, String content, String label) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText(label, content);

        // If the clipboard service lookup returns null, the copy is silently dropped and the
        // caller is not told.
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(clipData);
        }
    }

}
