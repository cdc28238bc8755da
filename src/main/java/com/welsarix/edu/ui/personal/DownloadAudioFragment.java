/*
 * Fragment for the audio download page: it wires DownloadAudioPresenter through AbsMvpFragment and
 * shows the personal list layout, with no data loading or actions of its own.
 */
package com.welsarix.edu.ui.personal;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welsarix.edu.R;
import com.welsarix.edu.ui.base.fragment.AbsMvpFragment;

public class DownloadAudioFragment extends AbsMvpFragment<DownloadAudioPresenter>
        implements DownloadAudioMvpView {

    public static DownloadAudioFragment newInstance() {
        return new DownloadAudioFragment();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initActions() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_personal_list;
    }

    @NonNull
    @Override
    protected DownloadAudioPresenter createPresenter(Context context) {
        // The presenter is built with the context it is given.
        return new DownloadAudioPresenter(context);
    }

}
