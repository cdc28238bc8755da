/*
 * Callbacks PersonalGainPresenter uses for loading, first page, next page, next-page failure,
 * empty and error list states.
 */
package com.welsarix.edu.ui.personal;

import com.welsarix.edu.ui.base.view.AbsMvpView;

public interface PersonalGainMvpView extends AbsMvpView {

    void showLoading();

    void hideLoading();

    void notifyDataSetChanged();

    void notifyMoreDataSetChanged();

    void notifyMoreFail();

    void notifyEmptyDataSetChanged();

    void notifyErrorDataSetChanged();

}
