/*
 * Presenter for the audio page view; it only passes its context on to AbsPresenter.
 */
package com.welsarix.edu.ui.media;

import android.content.Context;

import com.welsarix.edu.ui.base.presenter.AbsPresenter;

public class MediaAudioPresenter extends AbsPresenter<MediaAudioMvpView> {
    public MediaAudioPresenter(Context context) {
        super(context);
    }
}
