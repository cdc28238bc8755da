package com.welsarix.edu.ui.live;

import com.welsarix.edu.ui.base.view.AbsMvpView;

/**
 * Callbacks the lecturer overview presenter uses once its four sections have loaded.
 */
public interface LiveLecturerMvpView extends AbsMvpView {
    void showLoading();

    void hideLoading();

    /**
     * Called after a load; the view then reads every section back from the presenter.
     */
    void notifyDataSetChanged();

    void notifyEmptyDataSetChanged();

    void notifyErrorDataSetChanged();
}
