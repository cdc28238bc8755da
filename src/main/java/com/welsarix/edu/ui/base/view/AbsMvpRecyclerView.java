/*
 * View contract for list screens: it shows content changes by notification kind and position, and
 * shows loading, error and empty states.
 */
package com.welsarix.edu.ui.base.view;

public interface AbsMvpRecyclerView extends AbsMvpView {

    void showContent(NotifyType notifyType, int pos, int ignoreHeaderSize);

    void showContractUI();

    void showErrorUI(Throwable throwable, boolean firstLoading);

    void hideErrorUI();

    void showEmptyView(boolean show);

    void showLoading();

    void hideLoading();
}
