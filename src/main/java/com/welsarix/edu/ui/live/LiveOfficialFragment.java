/*
 * Shows the paged list of official live sessions, driven by LiveOfficialPresenter. Setup loads the
 * first page. Pull-to-refresh reloads it, and reaching the end or tapping retry in the footer asks
 * for the next page. The presenter answers through the view callbacks: a full load installs the
 * list adapter, an added page only refreshes it, and an empty or failed first load swaps in a
 * status adapter. Tapping an item opens the player for that session.
 */
package com.welsarix.edu.ui.live;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.welsarix.edu.R;
import com.welsarix.edu.data.models.live.LiveOffModel;
import com.welsarix.edu.ui.base.adapter.CommonStatusAdapter;
import com.welsarix.edu.ui.base.fragment.AbsMvpFragment;
import com.welsarix.edu.ui.base.misc.OnViewClickListener;
import com.welsarix.edu.ui.base.widget.DividerItemDecoration;
import com.welsarix.edu.ui.live.adapter.LiveAdapter;
import com.welsarix.edu.ui.widget.recycler.LoadMoreView;
import com.welsarix.edu.ui.widget.support.CustomRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class LiveOfficialFragment extends AbsMvpFragment<LiveOfficialPresenter> implements
        LiveOfficialMvpView, SwipeRefreshLayout.OnRefreshListener, SwipeMenuRecyclerView.LoadMoreListener,
        LoadMoreView.OnRetryListener {

    @BindView(R.id.refresh_layout)
    CustomRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView mRecyclerView;

    private DividerItemDecoration mDivider;
    private LiveAdapter mAdapter;

    public static LiveOfficialFragment newInstance() {
        return new LiveOfficialFragment();
    }

    /**
     * Adds the divider at most once, because notifyDataSetChanged runs on every full load and a
     * second decoration would draw doubled lines.
     */
    private void addDivider() {
        if (mDivider == null) {
            mDivider = new DividerItemDecoration(getApplicationContext(), LinearLayoutManager.VERTICAL);
            mDivider.setDivider(new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.divider)));
            mDivider.setDividerHeight(getResources().getDimensionPixelOffset(R.dimen.divider_height));
            mDivider.setDividerBottom(0);
            mRecyclerView.addItemDecoration(mDivider);
        }
    }

    @Override
    protected void initData() {
        mAdapter = new LiveAdapter(getApplicationContext());
        mAdapter.setOnViewClickListener(new OnViewClickListener() {
            @Override
            public void onClick(View v, Object... parameters) {
                // The adapter passes the clicked LiveOffModel as the first parameter, and its live
                // id picks the session to play.
                LiveOffModel model = (LiveOffModel) parameters[0];
                startActivity(LivePlayerActivity
                        .getIntent(getApplicationContext(), model.mLiveId));
            }
        });
    }

    @Override
    protected void initActions() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setItemAnimator(null);
        LoadMoreView loadMoreView = new LoadMoreView(getApplicationContext());
        loadMoreView.setOnRetryListener(this);
        // One LoadMoreView serves as both footer and load-more indicator, so its retry button and
        // its status live in the same view.
        mRecyclerView.addFooterView(loadMoreView);
        mRecyclerView.setLoadMoreView(loadMoreView);
        mRecyclerView.setLoadMoreListener(this);

        getPresenter().loadData();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_live_list;
    }

    @NonNull
    @Override
    protected LiveOfficialPresenter createPresenter(Context context) {
        return new LiveOfficialPresenter(context);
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
        mAdapter.notifyDataSetChanged(getPresenter().getModels());
        // The list adapter is set again because an empty or error status adapter may still be
        // installed from an earlier load.
        mRecyclerView.setAdapter(mAdapter);
        addDivider();
        // Tells the recycler the list is not empty and whether more pages remain, which lets
        // further load-more calls happen or stops them.
        mRecyclerView.loadMoreFinish(false, getPresenter().isHasNext());
    }

    @Override
    public void notifyMoreDataSetChanged() {
        mAdapter.notifyDataSetChanged(getPresenter().getModels());
        mRecyclerView.loadMoreFinish(false, getPresenter().isHasNext());
    }

    @Override
    public void notifyMoreFail() {
        // Puts the footer into its error state, from which onRetryLoad can ask for the page again.
        mRecyclerView.loadMoreError(0, getString(R.string.load_more_error));
    }

    @Override
    public void notifyEmptyDataSetChanged() {
        CommonStatusAdapter mAdapter = new CommonStatusAdapter(getApplicationContext());
        mAdapter.notifyEmptyDataSetChanged();
        mRecyclerView.setAdapter(mAdapter);
        // Pull-to-refresh is turned off on the empty view, while the error view leaves it on so
        // the user can pull to try again.
        mRefreshLayout.setEnabled(false);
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
        // Retrying calls loadMore again; the presenter moves to the next page only on success, so
        // the same page is requested.
        onLoadMore();
    }
}
