/*
 * Creates the audio page fragment. It inflates fragment_media_list and gets a MediaAudioPresenter
 * built from the context passed to createPresenter; its data and action hooks do nothing.
 */
package com.welsarix.edu.ui.media;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welsarix.edu.R;
import com.welsarix.edu.ui.base.fragment.AbsMvpFragment;

public class MediaAudioFragment extends AbsMvpFragment<MediaAudioPresenter> implements MediaAudioMvpView {
    public static MediaAudioFragment newInstance() {
        // Takes no arguments, so every instance starts out the same.
        return new MediaAudioFragment();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initActions() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_media_list;
    }

    @NonNull
    @Override
    protected MediaAudioPresenter createPresenter(Context context) {
        return new MediaAudioPresenter(context);
    }
}
