/*
 * Lets the presenter read which home page is visible when it saves state.
 */
package com.welsarix.edu.ui.home;

import com.welsarix.edu.ui.base.view.AbsMvpView;

public interface MainMvpView extends AbsMvpView {
	int getCurrentItem();
}
