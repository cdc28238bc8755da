/*
 * Presenter-to-screen callbacks: a loading spinner toggle, and list updates for new, added,
 * failed, empty or error results.
 */
package com.welsarix.edu.ui.live;

import com.welsarix.edu.ui.base.view.AbsMvpView;

public interface LiveLeaderBMvpView extends AbsMvpView {
    void showLoading();

    void hideLoading();

    void notifyDataSetChanged();

    void notifyMoreDataSetChanged();

    void notifyMoreFail();

    void notifyEmptyDataSetChanged();

    void notifyErrorDataSetChanged();
}
