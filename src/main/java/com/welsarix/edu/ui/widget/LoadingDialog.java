/*
 * Builds a dialog that holds only a spinner and cannot be closed by back or by a touch outside, so
 * the caller must call dismiss itself.
 */
package com.welsarix.edu.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * Modal spinner dialog.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(new ProgressBar(context));
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
