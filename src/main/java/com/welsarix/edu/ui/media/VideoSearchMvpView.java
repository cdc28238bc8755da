/*
 * Callbacks that VideoSearchPresenter uses to toggle the keyword and history panels, the spinner
 * and the result grid.
 */
package com.welsarix.edu.ui.media;

import com.welsarix.edu.ui.base.view.AbsMvpView;

public interface VideoSearchMvpView extends AbsMvpView {
    void dismissKeywordsUI();

    void updateKeywordsUI();

    void dismissHistoryUI();

    void updateHistoryUI();

    void showLoading();

    void hideLoading();

    void notifyDataSetChanged();

    void notifyEmptyDataSetChanged();
}
