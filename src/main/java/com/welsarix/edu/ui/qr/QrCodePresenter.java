/*
 * Keeps the scanner screen's title, which onCreate reads from the "String" entry of the creation
 * bundle and getTitle returns. The title is null before onCreate runs or when that entry is
 * absent.
 */
package com.welsarix.edu.ui.qr;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.welsarix.edu.ui.base.presenter.AbsPresenter;

public class QrCodePresenter extends AbsPresenter<QrCodeMvpView> {
    private String mTitle;

    public QrCodePresenter(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle intent, @Nullable Bundle savedInstanceState) {
        super.onCreate(intent, savedInstanceState);
        mTitle = intent.getString("String");
    }

    public String getTitle() {
        return mTitle;
    }

}
