/*
 * Shows the user's followed lecturers as a paged, pull-to-refresh list whose data lives in
 * FallowPresenter. initData builds the adapter and its click handler, and initActions wires the
 * recycler, footer and listeners and then starts the first load. The presenter reports back
 * through the FallowMvpView methods. A swipe calls loadData, reaching the footer calls loadMore,
 * and a footer retry repeats loadMore. Empty and error states swap a CommonStatusAdapter into the
 * recycler, so notifyDataSetChanged puts mAdapter back each time real data arrives.
 */
package com.welsarix.edu.ui.personal;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.welsarix.edu.R;
import com.welsarix.edu.data.models.PersonalFallow;
import com.welsarix.edu.ui.base.adapter.CommonStatusAdapter;
import com.welsarix.edu.ui.base.fragment.AbsMvpFragment;
import com.welsarix.edu.ui.base.misc.OnViewClickListener;
import com.welsarix.edu.ui.base.widget.CustomDividerItemDecoration;
import com.welsarix.edu.ui.live.LivePersonalLectActivity;
import com.welsarix.edu.ui.widget.recycler.LoadMoreView;
import com.welsarix.edu.ui.widget.support.CustomRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * 关注
 */
public class FallowFragment extends AbsMvpFragment<FallowPresenter> implements FallowMvpView,
        SwipeRefreshLayout.OnRefreshListener, SwipeMenuRecyclerView.LoadMoreListener, LoadMoreView.OnRetryListener {

	@BindView(R.id.recycler_view)
	SwipeMenuRecyclerView mRecyclerView;
	@BindView(R.id.refresh_layout)
	CustomRefreshLayout mRefreshLayout;
	/**
	 * Created lazily and added once by addDivider, so repeated refreshes don't stack decorations
	 * on the recycler.
	 */
	private CustomDividerItemDecoration mDivider;

	private FallowAdapter mAdapter;

	/**
	 * Copies the starting Intent's extras into the fragment arguments, so the intent itself must
	 * not be null.
	 */
	public static FallowFragment newInstance(Intent intent) {
		FallowFragment f = new FallowFragment();
		f.setArguments(intent.getExtras());
		return f;
	}

	@Override
	protected void initData() {

		mAdapter = new FallowAdapter(getApplicationContext());
		// The adapter must pass the clicked model as parameters[0]. That model is cast to
		// PersonalFallow, converted and used to open LivePersonalLectActivity.
		mAdapter.setOnViewClickListener(new OnViewClickListener() {
			@Override
			public void onClick(View v, Object... parameters) {
				PersonalFallow model = (PersonalFallow) parameters[0];
				Intent intent = LivePersonalLectActivity.getIntent(getApplicationContext(),
						PersonalFallow.convert(model));
				startActivity(intent);
			}
		});
	}

	/**
	 * The null check makes this run once, even though notifyDataSetChanged calls it after every
	 * successful first-page load.
	 */
	private void addDivider(){
		if(mDivider == null) {
			mDivider = new CustomDividerItemDecoration(getApplicationContext(), LinearLayoutManager.VERTICAL);
			mDivider.setDivider(new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.divider)));
			mDivider.setDividerHeight(getResources().getDimensionPixelOffset(R.dimen.divider_height));
			mDivider.setDividerTop(0);
			mDivider.setDividerBottom(0);
			mRecyclerView.addItemDecoration(mDivider);
		}
	}

	@Override
	protected void initActions() {

		// Sets mAdapter, built in initData, before any data arrives. Later status screens replace
		// it until real data comes back.
		mRecyclerView.setItemAnimator(null);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
		mRecyclerView.setAdapter(mAdapter);
		mRefreshLayout.setBackgroundResource(R.color.white);
		mRecyclerView.setItemAnimator(null);
		// One LoadMoreView serves as both the footer row and the load-more indicator, and its
		// retry action routes to onRetryLoad.
		LoadMoreView loadMoreView = new LoadMoreView(getApplicationContext());
		loadMoreView.setOnRetryListener(this);
		mRecyclerView.addFooterView(loadMoreView);
		mRecyclerView.setLoadMoreView(loadMoreView);
		mRecyclerView.setLoadMoreListener(this);
		mRefreshLayout.setOnRefreshListener(this);

		// The first page is requested as soon as the views are wired, and pull-to-refresh repeats
		// the same call.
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
	protected FallowPresenter createPresenter(Context context) {
		return new FallowPresenter(context);
	}

	@Override
	public void notifyDataSetChanged() {
		// Setting the adapter again restores the list after an empty or error state replaced it
		// with a status adapter.
		mAdapter.notifyDataSetChanged(getPresenter().getModels());
		mRecyclerView.setAdapter(mAdapter);
		addDivider();
		// The presenter's has-next flag tells the recycler whether reaching the footer should
		// trigger another loadMore.
		mRecyclerView.loadMoreFinish(false, getPresenter().isHasNext());
	}

	@Override
	public void notifyMoreDataSetChanged() {
		mAdapter.notifyDataSetChanged(getPresenter().getModels());
		mRecyclerView.loadMoreFinish(false, getPresenter().isHasNext());
	}

	@Override
	public void notifyMoreFail() {
		// The footer shows the load-more error text, and tapping retry calls onRetryLoad.
		mRecyclerView.loadMoreError(0,getString(R.string.load_more_error));
	}

	@Override
	public void notifyEmptyDataSetChanged() {
		// A fresh status adapter is used, so mAdapter and its data stay untouched for the next
		// successful load.
		CommonStatusAdapter mAdapter = new CommonStatusAdapter(getApplicationContext());
		mAdapter.notifyEmptyDataSetChanged();
		mRecyclerView.setAdapter(mAdapter);
	}

	@Override
	public void notifyErrorDataSetChanged() {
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
		// Asks again for the page after mCurrentPage, because the presenter only advances the page
		// when a response has a non-null body.
		onLoadMore();
	}
}
