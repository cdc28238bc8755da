/*
 * Presenter for the audio download page; it only passes the context to AbsPresenter.
 */
package com.welsarix.edu.ui.personal;

import android.content.Context;

import com.welsarix.edu.ui.base.presenter.AbsPresenter;

public class DownloadAudioPresenter extends AbsPresenter<DownloadAudioMvpView> {

    public DownloadAudioPresenter(Context context) {
        super(context);
    }

}
