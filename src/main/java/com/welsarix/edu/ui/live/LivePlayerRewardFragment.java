/*
 * Shows a paged list of rewards for a live session, with pull-to-refresh and a load-more footer,
 * driven by LivePlayerRewardPresenter. updateModel gives the presenter a live id and asks it for
 * the first page; a refresh reloads that page, while reaching the list end or tapping retry on the
 * footer asks for the next one. The presenter answers through the view methods for a full list, an
 * appended page, a failed load-more, an empty result or an error. Empty and error results swap a
 * CommonStatusAdapter into the list, and notifyDataSetChanged puts the list adapter back.
 */
package com.welsarix.edu.ui.live;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.welsarix.edu.R;
import com.welsarix.edu.ui.base.adapter.CommonStatusAdapter;
import com.welsarix.edu.ui.base.fragment.AbsMvpFragment;
import com.welsarix.edu.ui.base.misc.OnViewClickListener;
import com.welsarix.edu.ui.live.adapter.LivePlayerRewardAdapter;
import com.welsarix.edu.ui.widget.recycler.LoadMoreView;
import com.welsarix.edu.ui.widget.support.CustomRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class LivePlayerRewardFragment extends AbsMvpFragment<LivePlayerRewardPresenter> implements LivePlayerRewardMvpView, SwipeRefreshLayout.OnRefreshListener, SwipeMenuRecyclerView.LoadMoreListener, LoadMoreView.OnRetryListener {
    public static LivePlayerRewardFragment newInstance() {
        return new LivePlayerRewardFragment();
    }

    @Override
    protected void initData() {
        // The list adapter is created once here and reused by every load, so it must exist before
        // the presenter reports any data; its click listener does nothing.
        mAdapter = new LivePlayerRewardAdapter(getApplicationContext());
        mAdapter.setOnViewClickListener(new OnViewClickListener() {
            @Override
            public void onClick(View v, Object... parameters) {

            }
        });
    }

    @Override
    protected void initActions() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setItemAnimator(null);

        // One footer view serves as both the list footer and the load-more indicator; its retry
        // tap comes back through onRetryLoad.
        LoadMoreView loadMoreView = new LoadMoreView(getApplicationContext());
        loadMoreView.setOnRetryListener(this);
        mRecyclerView.addFooterView(loadMoreView);
        mRecyclerView.setLoadMoreView(loadMoreView);
        mRecyclerView.setLoadMoreListener(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_live_player_reward;
    }

    @NonNull
    @Override
    protected LivePlayerRewardPresenter createPresenter(Context context) {
        return new LivePlayerRewardPresenter(context);
    }

    /**
     * Sets the presenter's live id first, then asks it for the first page.
     */
    public void updateModel(long liveId) {
        getPresenter().setLiveId(liveId);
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
    public void notifyDataSetChanged() {
        mAdapter.notifyVideoDataSetChanged(getPresenter().getModels());
        // The list adapter is set again here because an empty or error state may have put a status
        // adapter in its place, and pull-to-refresh, which the empty state turns off, comes back.
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setEnabled(true);
        // The second argument tells the footer whether another page exists, so scrolling to the
        // end stops asking for more once isHasNext is false.
        mRecyclerView.loadMoreFinish(false, getPresenter().isHasNext());
    }

    @Override
    public void notifyMoreDataSetChanged() {
        // An appended page only hands the adapter the presenter's full list; the adapter stays in
        // place, since only a full load can follow a status screen.
        mAdapter.notifyVideoDataSetChanged(getPresenter().getModels());
        mRecyclerView.loadMoreFinish(false, getPresenter().isHasNext());
    }

    @Override
    public void notifyMoreFail() {
        // The footer shows the load-more error text and offers retry, which repeats onLoadMore.
        mRecyclerView.loadMoreError(0, getString(R.string.load_more_error));
    }

    /**
     * The local adapter hides the mAdapter field on purpose so the list adapter is kept for a
     * later load. The refresh gesture is disabled here until a later load brings rows again.
     */
    @Override
    public void notifyEmptyDataSetChanged() {
        CommonStatusAdapter mAdapter = new CommonStatusAdapter(getApplicationContext());
        mAdapter.notifyEmptyDataSetChanged();
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setEnabled(false);
    }

    @Override
    public void notifyErrorDataSetChanged() {
        // Unlike the empty state, pull-to-refresh stays enabled here, so the user can pull to
        // retry the first page.
        CommonStatusAdapter mAdapter = new CommonStatusAdapter(getApplicationContext());
        mAdapter.notifyErrorDataSetChanged();
        mRecyclerView.setAdapter(mAdapter);
    }

    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView mRecyclerView;
    /**
     * List adapter kept across status swaps; the status methods declare a local variable of the
     * same name, so this field is never replaced.
     */
    private LivePlayerRewardAdapter mAdapter;
    @BindView(R.id.refresh_layout)
    CustomRefreshLayout mRefreshLayout;
    @Override
    public void onRefresh() {
        // Refreshing always asks for the first page again; notifyDataSetChanged then restores the
        // list adapter.
        getPresenter().loadData();
    }

    @Override
    public void onLoadMore() {
        getPresenter().loadMore();
    }

    @Override
    public void onRetryLoad() {
        // Retrying a failed footer load simply repeats the load-more request.
        onLoadMore();
    }
}
