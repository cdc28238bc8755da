/*
 * Paged two-column grid of videos for one topic, backed by VideoSubjectPresenter. Pull-to-refresh
 * reloads page one, and reaching the footer or tapping its retry requests the next page. The
 * presenter answers through the notify methods. The empty and error states swap in a status
 * adapter with a linear layout, so the success path installs the grid again each time.
 */
package com.welsarix.edu.ui.media;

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
import com.welsarix.edu.ui.widget.recycler.LoadMoreView;
import com.welsarix.edu.ui.widget.support.CustomRefreshLayout;
import com.welsarix.edu.utils.PhoneUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class VideoSubjectFragment extends AbsMvpFragment<VideoSubjectPresenter>
        implements VideoSubjectMvpView, SwipeRefreshLayout.OnRefreshListener,
        SwipeMenuRecyclerView.LoadMoreListener, LoadMoreView.OnRetryListener  {
    /**
     * The intent's extras become the fragment arguments. VideoSubjectPresenter.onCreate reads a
     * VideoListModel stored under "model" from its arguments bundle.
     */
    public static VideoSubjectFragment newInstance(Intent intent) {
        VideoSubjectFragment fragment = new VideoSubjectFragment();
        fragment.setArguments(intent.getExtras());
        return fragment;
    }

    @BindView(R.id.refresh_layout)
    CustomRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView mRecyclerView;

    private VideoChildAdapter mAdapter;
    private GridSpacingItemDecoration mDivider;

    @Override
    protected void initData() {
        mAdapter = new VideoChildAdapter(getApplicationContext(), null, null);
    }

    /**
     * The null check keeps repeated full reloads from adding the 2dp transparent spacing more than
     * once; a second instance would double the gaps.
     */
    private void addDivider() {
        if (mDivider == null) {
            int dividerHeight = PhoneUtils.dip2px(getApplicationContext(), 2);
            mDivider = new GridSpacingItemDecoration(dividerHeight);
            mDivider.setDivider(new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.transparent)));
            mRecyclerView.addItemDecoration(mDivider);
        }
    }

    @Override
    protected void initActions() {
        mRefreshLayout.setOnRefreshListener(this);

        mRecyclerView.setItemAnimator(null);
        // One LoadMoreView serves as both the footer and the load-more indicator, and its retry
        // button routes back to onLoadMore.
        LoadMoreView loadMoreView = new LoadMoreView(getApplicationContext());
        loadMoreView.setOnRetryListener(this);
        mRecyclerView.addFooterView(loadMoreView);
        mRecyclerView.setLoadMoreView(loadMoreView);
        mRecyclerView.setLoadMoreListener(this);

        getPresenter().loadData();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_media_subject_list;
    }

    @NonNull
    @Override
    protected VideoSubjectPresenter createPresenter(Context context) {
        return new VideoSubjectPresenter(context);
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
    public void notifyDataSetChanged() {
        mAdapter.notifyVideoDataSetChanged(getPresenter().getModels());

        // The layout manager and adapter are set again because the empty or error state may have
        // replaced them with a linear layout and a status adapter.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        mRecyclerView.setAdapter(mAdapter);

        addDivider();

        // Tells the footer whether the presenter's last response reported another page, which
        // decides whether further loading is offered.
        mRecyclerView.loadMoreFinish(false, getPresenter().isHasNext());
    }

    @Override
    public void notifyMoreDataSetChanged() {
        mAdapter.notifyVideoDataSetChanged(getPresenter().getModels());
        mRecyclerView.loadMoreFinish(false, getPresenter().isHasNext());
    }

    @Override
    public void notifyMoreFail() {
        // Shows the load-more error text in the footer, where the retry listener can request the
        // page again.
        mRecyclerView.loadMoreError(0, getString(R.string.load_more_error));
    }

    @Override
    public void notifyEmptyDataSetChanged() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        CommonStatusAdapter adapter = new CommonStatusAdapter(getApplicationContext());
        adapter.notifyEmptyDataSetChanged();
        mRecyclerView.setAdapter(adapter);

        // Pull-to-refresh is turned off in the empty state, and nothing in this class turns it
        // back on. The error state leaves it enabled.
        mRefreshLayout.setEnabled(false);
    }

    @Override
    public void notifyErrorDataSetChanged() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        CommonStatusAdapter adapter = new CommonStatusAdapter(getApplicationContext());
        adapter.notifyErrorDataSetChanged();
        mRecyclerView.setAdapter(adapter);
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
        onLoadMore();
    }
}
