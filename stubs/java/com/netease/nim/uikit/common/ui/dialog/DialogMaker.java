// Stand-in for NetEase IM: NIM UIKit (plain, in-process)
package com.netease.nim.uikit.common.ui.dialog;

import android.app.ProgressDialog;
import android.content.Context;

public class DialogMaker {

    private static ProgressDialog sDialog;

    public static ProgressDialog showProgressDialog(Context context, String message) {
        dismissProgressDialog();
        sDialog = new ProgressDialog(context);
        sDialog.setMessage(message);
        sDialog.show();
        return sDialog;
    }

    public static void dismissProgressDialog() {
        if (sDialog != null && sDialog.isShowing()) {
            sDialog.dismiss();
        }
        sDialog = null;
    }
}
