/*
 * Defines the calls PersonalLecturerPresenter makes on its view: loading indicator on or off, and
 * full, more, empty, error and load-more-failure updates.
 */
package com.welsarix.edu.ui.personal;

import com.welsarix.edu.ui.base.view.AbsMvpView;

public interface PersonalLecturerMvpView extends AbsMvpView {

    void showLoading();

    void hideLoading();

    void notifyDataSetChanged();

    void notifyEmptyDataSetChanged();

    void notifyMoreDataSetChanged();

    void notifyErrorDataSetChanged();

    void notifyMoreFail();
}
