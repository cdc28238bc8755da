package com.welsarix.edu.ui.personal;

import com.welsarix.edu.ui.base.view.AbsMvpView;

/**
 * Callbacks that PersonalLivePresenter drives: spinner on and off, full reload, appended page,
 * load-more failure, and the empty and error states.
 */
public interface PersonalLiveMvpView extends AbsMvpView {

    void showLoading();

    void hideLoading();

    void notifyDataSetChanged();

    void notifyMoreDataSetChanged();

    void notifyMoreFail();

    void notifyEmptyDataSetChanged();

    void notifyErrorDataSetChanged();

}
