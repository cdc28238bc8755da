/*
 * Callbacks VideoDetailPresenter uses for loading, detail or error display, and favorite refresh.
 */
package com.welsarix.edu.ui.media;

import com.welsarix.edu.ui.base.view.AbsMvpView;

public interface VideoDetailMvpView extends AbsMvpView {
    void showLoading();

    void hideLoading();

    void notifyDataSetChanged();

    void notifyErrorDataSetChanged();

    void updateFavUI();
}
