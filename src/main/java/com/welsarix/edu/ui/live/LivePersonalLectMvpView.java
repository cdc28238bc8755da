/*
 * Callbacks the presenter uses to drive the loading indicator, the list states (page loads,
 * failures, empty) and the header refresh.
 */
package com.welsarix.edu.ui.live;

import com.welsarix.edu.ui.base.view.AbsMvpView;

public interface LivePersonalLectMvpView extends AbsMvpView {
    void showLoading();

    void hideLoading();

    void notifyDataSetChanged();

    void notifyMoreDataSetChanged();

    void notifyMoreFail();

    void notifyEmptyDataSetChanged();

    void notifyErrorDataSetChanged();

    void updateHeaderUI();
}
