/*
 * Calls LiveOfficialPresenter uses to move the live list screen through loading, full, added,
 * empty and error states.
 */
package com.welsarix.edu.ui.live;

import com.welsarix.edu.ui.base.view.AbsMvpView;

public interface LiveOfficialMvpView extends AbsMvpView {
    void showLoading();

    void hideLoading();

    void notifyDataSetChanged();

    void notifyMoreDataSetChanged();

    void notifyMoreFail();

    void notifyEmptyDataSetChanged();

    void notifyErrorDataSetChanged();
}
