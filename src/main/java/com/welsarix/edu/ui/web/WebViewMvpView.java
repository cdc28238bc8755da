/*
 * Callbacks that WebViewPresenter uses to drive the web screen: loading states, the error view,
 * back navigation and opening the market.
 */
package com.welsarix.edu.ui.web;

import com.welsarix.edu.ui.base.view.AbsMvpView;

public interface WebViewMvpView extends AbsMvpView {

    void openMarket(String url);

    void showWebError();

    void showWebLoading();

    void showWebLoaded();

    boolean canGoBack();

    void toWebBack();

}
