/*
 * Callbacks that VideoSubjectPresenter uses for the spinner, full reloads, appended pages, and the
 * empty, error and load-more failure states.
 */
package com.welsarix.edu.ui.media;

import com.welsarix.edu.ui.base.view.AbsMvpView;

public interface VideoSubjectMvpView extends AbsMvpView {
    void showLoading();

    void hideLoading();

    void notifyDataSetChanged();

    void notifyMoreDataSetChanged();

    void notifyMoreFail();

    void notifyEmptyDataSetChanged();

    void notifyErrorDataSetChanged();
}
