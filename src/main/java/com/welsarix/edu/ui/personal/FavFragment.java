/*
 * Shows the user's favourite videos as a paged, pull-to-refresh, two-column grid whose data is
 * held by FavPresenter. initActions wires the refresh layout and the load-more footer and starts
 * the first load. The layout manager and adapter are set only when the presenter reports a result.
 * Real data installs a GridLayoutManager with mAdapter, while empty and error states install a
 * LinearLayoutManager with a CommonStatusAdapter. A refresh calls loadData, and the footer and its
 * retry call loadMore.
 */
package com.welsarix.edu.ui.personal;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.welsarix.edu.R;
import com.welsarix.edu.ui.base.adapter.CommonStatusAdapter;
import com.welsarix.edu.ui.base.fragment.AbsMvpFragment;
import com.welsarix.edu.ui.base.widget.GridSpacingItemDecoration;
import com.welsarix.edu.ui.media.VideoChildAdapter;
import com.welsarix.edu.ui.widget.recycler.LoadMoreView;
import com.welsarix.edu.ui.widget.support.CustomRefreshLayout;
import com.welsarix.edu.utils.PhoneUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * 收藏
 */
public class FavFragment extends AbsMvpFragment<FavPresenter> implements FavMvpView,
        SwipeRefreshLayout.OnRefreshListener, SwipeMenuRecyclerView.LoadMoreListener, LoadMoreView.OnRetryListener {

	@BindView(R.id.recycler_view)
	SwipeMenuRecyclerView mRecyclerView;
	@BindView(R.id.refresh_layout)
	CustomRefreshLayout mRefreshLayout;
	/**
	 * Spacing decoration that addDivider adds only once.
	 */
	private GridSpacingItemDecoration mDivider;

	private VideoChildAdapter mAdapter;

	public static FavFragment newInstance(Intent intent) {
		FavFragment f = new FavFragment();
		f.setArguments(intent.getExtras());
		return f;
	}

	@Override
	protected void initData() {

		// The adapter gets only the context, with null for its other two arguments, and no click
		// handling is set up here.
		mAdapter = new VideoChildAdapter(getApplicationContext(), null, null);
	}

	private void addDivider(){
		if(mDivider == null) {
			// Spacing of 2dp converted to pixels for the current screen density.
			int dividerHeight = PhoneUtils.dip2px(getApplicationContext(), 2);

			mDivider = new GridSpacingItemDecoration(dividerHeight);
			// The drawable is transparent, so the gaps between cells carry no colour of their own.
			mDivider.setDivider(new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.transparent)));
			mRecyclerView.addItemDecoration(mDivider);
		}
	}

	@Override
	protected void initActions() {

		// No layout manager or adapter is set yet, because notifyDataSetChanged supplies both when
		// data arrives.
		mRefreshLayout.setOnRefreshListener(this);
		mRefreshLayout.setBackgroundResource(R.color.white);
		mRecyclerView.setItemAnimator(null);
		LoadMoreView loadMoreView = new LoadMoreView(getApplicationContext());
		loadMoreView.setOnRetryListener(this);
		mRecyclerView.addFooterView(loadMoreView);
		mRecyclerView.setLoadMoreView(loadMoreView);
		mRecyclerView.setLoadMoreListener(this);

		getPresenter().loadData();
	}

	@Override
	public void showLoading() {
		mRefreshLayout.setRefreshing(true);
	}

	@Override
	public void hideLoading() {
		mRefreshLayout.setRefreshing(false);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_personal_refresh_list;
	}

	@NonNull
	@Override
	protected FavPresenter createPresenter(Context context) {
		return new FavPresenter(context);
	}

	@Override
	public void notifyDataSetChanged() {
		mAdapter.notifyVideoDataSetChanged(getPresenter().getModels());
		// A new two-column grid manager is created each time, replacing any linear one a status
		// screen set.
		mRecyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
		mRecyclerView.setAdapter(mAdapter);
		addDivider();
		// The presenter's has-next flag decides whether reaching the footer triggers another
		// loadMore.
		mRecyclerView.loadMoreFinish(false, getPresenter().isHasNext());
	}

	@Override
	public void notifyMoreDataSetChanged() {
		// Appending keeps the grid and adapter already in place and only refreshes the data.
		mAdapter.notifyVideoDataSetChanged(getPresenter().getModels());
		mRecyclerView.loadMoreFinish(false, getPresenter().isHasNext());
	}

	@Override
	public void notifyMoreFail() {
		// The footer shows the load-more error, and its retry action reaches onRetryLoad.
		mRecyclerView.loadMoreError(0,getString(R.string.load_more_error));
	}

	@Override
	public void notifyEmptyDataSetChanged() {
		// Status adapters render as a single-column list, so the grid manager is replaced here.
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
		CommonStatusAdapter mAdapter = new CommonStatusAdapter(getApplicationContext());
		mAdapter.notifyEmptyDataSetChanged();
		mRecyclerView.setAdapter(mAdapter);
		// Pull-to-refresh stays enabled after an empty result, so the list can be reloaded once
		// favourites are added.
		mRefreshLayout.setEnabled(true);
	}

	@Override
	public void notifyErrorDataSetChanged() {
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
		CommonStatusAdapter mAdapter = new CommonStatusAdapter(getApplicationContext());
		mAdapter.notifyErrorDataSetChanged();
		mRecyclerView.setAdapter(mAdapter);
	}

	@Override
	public void onRefresh() {
		getPresenter().loadData();
	}

	@Override
	public void onLoadMore() {
		getPresenter().loadMore();
	}

	@Override
	public void onRetryLoad() {
		// Retries the same next page, since FavPresenter advances its page only when a response
		// has a non-null body.
		onLoadMore();
	}
}
