/*
 * Callbacks FavPresenter uses to drive the favourites grid's spinner, its contents, and its empty,
 * error and load-more states.
 */
package com.welsarix.edu.ui.personal;

import com.welsarix.edu.ui.base.view.AbsMvpView;

/**
 * 收藏
 */
public interface FavMvpView extends AbsMvpView {

	void showLoading();

	void hideLoading();

	void notifyDataSetChanged();

	void notifyMoreDataSetChanged();

	void notifyMoreFail();

	void notifyEmptyDataSetChanged();

	void notifyErrorDataSetChanged();
}
