/*
 * Callbacks LivePlayerPresenter calls on its view for loading, loaded or failed data, and play
 * duration.
 */
package com.welsarix.edu.ui.live;

import com.welsarix.edu.ui.base.view.AbsMvpView;

public interface LivePlayerMvpView extends AbsMvpView {
    void hideLoading();

    void notifyDataSetChanged();

    void showLoading();

    void notifyErrorDataSetChanged();

    void updatePlayDuration();
}
