/*
 * Shows a paged list with pull-to-refresh and a load-more footer, driven by PersonalGainPresenter.
 * loadData runs on start and on every pull; notifyDataSetChanged rebinds the adapter, adds the
 * divider once and tells the footer whether more pages exist. Scrolling to the end or tapping
 * retry calls loadMore, which ends in notifyMoreDataSetChanged or notifyMoreFail. Empty and error
 * results go to the adapter's own states. The adapter gets a height source so full-height states
 * can be sized before or after the list is bound.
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
import com.welsarix.edu.ui.base.fragment.AbsMvpFragment;
import com.welsarix.edu.ui.base.misc.OnViewChangeListener;
import com.welsarix.edu.ui.base.widget.CustomDividerItemDecoration;
import com.welsarix.edu.ui.widget.recycler.LoadMoreView;
import com.welsarix.edu.ui.widget.support.CustomRefreshLayout;
import com.welsarix.edu.utils.UIUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class PersonalGainFragment extends AbsMvpFragment<PersonalGainPresenter> implements PersonalGainMvpView,
        SwipeRefreshLayout.OnRefreshListener,
        SwipeMenuRecyclerView.LoadMoreListener,
        LoadMoreView.OnRetryListener {

    @BindView(R.id.refresh_layout)
    CustomRefreshLayout mRefreshLayout;

    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView mRecyclerView;

    private PersonalGainAdapter mAdapter;
    private CustomDividerItemDecoration mDivider;

    public static PersonalGainFragment newInstance(Intent intent) {
        PersonalGainFragment f = new PersonalGainFragment();
        f.setArguments(intent.getExtras());
        return f;
    }

    @Override
    protected void initData() {
        mAdapter = new PersonalGainAdapter(getApplicationContext());
        mAdapter.setOnViewChangeListener(new OnViewChangeListener() {
            // Used when mRecyclerView is null, before views are bound or after they are released.
            private int calculateHeight() {
                return  UIUtils.getContentViewHeight();
            }

            @Override
            public int getHeight() {
                return mRecyclerView == null ? calculateHeight() : mRecyclerView.getHeight();
            }

            @Override
            public void onClick(View v, Object... parameters) {

            }
        });
    }

    @Override
    protected void initActions() {
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mRecyclerView.setAdapter(mAdapter);

        mRefreshLayout.setBackgroundResource(R.color.white);
        mRecyclerView.setItemAnimator(null);

        // The same footer shows load-more progress and a retry control; retry is sent through
        // onRetryLoad to onLoadMore.
        LoadMoreView loadMoreView = new LoadMoreView(getApplicationContext());
        loadMoreView.setOnRetryListener(this);
        mRecyclerView.addFooterView(loadMoreView);
        mRecyclerView.setLoadMoreView(loadMoreView);
        mRecyclerView.setLoadMoreListener(this);

        // Pull-to-refresh reloads from the first page by calling loadData again.
        mRefreshLayout.setOnRefreshListener(this);

        getPresenter().loadData();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_personal_refresh_list;
    }

    @NonNull
    @Override
    protected PersonalGainPresenter createPresenter(Context context) {
        return new PersonalGainPresenter(context);
    }

    @Override
    public void showLoading() {
        mRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        mRefreshLayout.setRefreshing(false);
    }

    /**
     * The null check means repeated first-page loads add only one divider decoration instead of
     * stacking them.
     */
    private void addDivider() {
        if (mDivider == null) {
            mDivider = new CustomDividerItemDecoration(getApplicationContext(), LinearLayoutManager.VERTICAL);
            mDivider.setDivider(new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.divider)));
            mDivider.setDividerHeight(getResources().getDimensionPixelOffset(R.dimen.divider_height));
            mDivider.setDividerTop(0);
            mDivider.setDividerBottom(0);
            mDivider.setIgnoreItems(0);
            mRecyclerView.addItemDecoration(mDivider);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // The adapter takes both the header model and the item list from the presenter.
        mAdapter.notifyDataSetChanged(getPresenter().getModel(), getPresenter().getModels());
        // Setting the adapter again after the empty or error state restores normal list content.
        mRecyclerView.setAdapter(mAdapter);
        addDivider();

        // The second argument comes from the presenter's isHasNext and tells the footer whether to
        // keep offering more pages.
        mRecyclerView.loadMoreFinish(false, getPresenter().isHasNext());
    }

    @Override
    public void notifyMoreDataSetChanged() {
        mAdapter.notifyDataSetChanged(getPresenter().getModel(), getPresenter().getModels());
        mRecyclerView.loadMoreFinish(false,getPresenter().isHasNext());
    }

    @Override
    public void notifyMoreFail() {
        // Puts the footer in its error state with the load_more_error text, so a tap retries
        // through onRetryLoad.
        mRecyclerView.loadMoreError(0, getString(R.string.load_more_error));
    }

    @Override
    public void notifyEmptyDataSetChanged() {
        mAdapter.notifyEmptyDataSetChanged(getPresenter().getModel());
        mRecyclerView.setAdapter(mAdapter);
        // In the empty state pull-to-refresh is switched off; the error state below leaves it on
        // so the user can pull to try again.
        mRefreshLayout.setEnabled(false);
    }

    @Override
    public void notifyErrorDataSetChanged() {
        mAdapter.notifyErrorDataSetChanged(getPresenter().getModel());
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
        onLoadMore();
    }

}
