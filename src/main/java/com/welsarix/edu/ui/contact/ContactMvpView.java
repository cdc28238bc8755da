/*
 * View contract for ContactPresenter, with a single callback, showBackUpWalletUI.
 */
package com.welsarix.edu.ui.contact;

import com.welsarix.edu.ui.base.view.AbsMvpView;

public interface ContactMvpView extends AbsMvpView {

    void showBackUpWalletUI();
}
