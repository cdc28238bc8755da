/*
 * Contract that LiveSearchActivity implements so its presenter can show or hide the keyword and
 * history sections, toggle loading and refresh results.
 */
package com.welsarix.edu.ui.live;

import com.welsarix.edu.ui.base.view.AbsMvpView;

public interface LiveSearchMvpView extends AbsMvpView {
    void dismissKeywordsUI();

    void updateKeywordsUI();

    void dismissHistoryUI();

    void updateHistoryUI();

    void showLoading();

    void hideLoading();

    void notifyDataSetChanged();

    void notifyEmptyDataSetChanged();
}
