/*
 * Shows a lecturer leaderboard that can be sorted four ways, with pull-to-refresh, paging at the
 * bottom and a follow toggle on each row. The four tab views call onClickTab, which marks one tab
 * as selected and asks the presenter to load that sort. The presenter answers through the
 * LiveLeaderBMvpView callbacks, and the fragment draws its rows from the presenter's model list.
 * An empty or error result replaces the list adapter with a status adapter. A later successful
 * load puts the list adapter back and turns refresh on again.
 */
package com.welsarix.edu.ui.live;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.welsarix.edu.R;
import com.welsarix.edu.data.manager.LiveManager;
import com.welsarix.edu.data.models.live.LiveLeaderBModel;
import com.welsarix.edu.ui.base.adapter.CommonStatusAdapter;
import com.welsarix.edu.ui.base.fragment.AbsMvpFragment;
import com.welsarix.edu.ui.base.misc.OnViewClickListener;
import com.welsarix.edu.ui.live.adapter.LiveLeaderBAdapter;
import com.welsarix.edu.ui.widget.recycler.LoadMoreView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class LiveLeaderBFragment extends AbsMvpFragment<LiveLeaderBPresenter> implements LiveLeaderBMvpView,
        SwipeRefreshLayout.OnRefreshListener, SwipeMenuRecyclerView.LoadMoreListener, LoadMoreView.OnRetryListener {
    /**
     * Filled by the binding class before initData and initActions run.
     */
    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView mRecyclerView;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.live_leader_b_tab_score)
    TextView mScore;

    @BindView(R.id.live_leader_b_tab_time)
    TextView mTime;

    @BindView(R.id.live_leader_b_tab_star)
    TextView mStar;

    @BindView(R.id.live_leader_b_tab_follow)
    TextView mFollow;

    /**
     * Created once in initData and kept here, so it can be put back after a status adapter has
     * replaced it.
     */
    private LiveLeaderBAdapter mAdapter;

    public static LiveLeaderBFragment newInstance(Intent intent) {
        LiveLeaderBFragment f = new LiveLeaderBFragment();
        f.setArguments(intent.getExtras());
        return f;
    }

    @Override
    protected void initData() {
        mAdapter = new LiveLeaderBAdapter(getApplicationContext());
        // The row adapter reports every tap through this single listener, with the row's model as
        // the first parameter.
        mAdapter.setOnViewClickListener(new OnViewClickListener() {
            @Override
            public void onClick(View v, Object... parameters) {
                LiveLeaderBModel model = (LiveLeaderBModel) parameters[0];
                // A null view is handled as a follow toggle. Any non-null view opens that
                // lecturer's personal page, built from the model by LiveLeaderBModel.convert.
                if (v == null) {
                    if (model.hasFollow) {
                        // The follow or unfollow request is sent, and the local flag is flipped
                        // right afterwards in the presenter's list, without waiting for the
                        // request's result.
                        LiveManager.follow(model.mId, "unfollow");
                        getPresenter().updateModels(model, false);
                    } else {
                        LiveManager.follow(model.mId, "follow");
                        getPresenter().updateModels(model, true);
                    }
                    // Redraws from the presenter's list, the same list object that updateModels
                    // just changed.
                    mAdapter.notifyDataSetChanged(getPresenter().getModels());
                } else {
                    Intent intent = LivePersonalLectActivity.getIntent(getApplicationContext(), LiveLeaderBModel.convert(model));
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void initActions() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setItemAnimator(null);

        // A single LoadMoreView serves as both the list footer and the load-more indicator. Its
        // retry action calls onRetryLoad.
        LoadMoreView loadMoreView = new LoadMoreView(getApplicationContext());
        loadMoreView.setOnRetryListener(this);
        mRecyclerView.addFooterView(loadMoreView);
        mRecyclerView.setLoadMoreView(loadMoreView);
        mRecyclerView.setLoadMoreListener(this);

        mScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickTab(v);
            }
        });

        mTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickTab(v);
            }
        });

        mStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickTab(v);
            }
        });

        mFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickTab(v);
            }
        });

        // Selecting the score tab here starts the first load, so the screen opens sorted by score.
        onClickTab(mScore);
    }

    /**
     * Clears all four selections first, so exactly one tab stays highlighted. A null view leaves
     * none selected and loads nothing.
     */
    private void onClickTab(View v) {
        mScore.setSelected(false);
        mTime.setSelected(false);
        mStar.setSelected(false);
        mFollow.setSelected(false);

        if (v != null) {
            v.setSelected(true);
            if (v == mScore) {
                getPresenter().loadData(LiveLeaderBPresenter.TAB_SCORE);
            } else if (v == mTime) {
                getPresenter().loadData(LiveLeaderBPresenter.TAB_TIME);
            } else if (v == mStar) {
                getPresenter().loadData(LiveLeaderBPresenter.TAB_STAR);
            } else {
                getPresenter().loadData(LiveLeaderBPresenter.TAB_FOLLOW);
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_live_leader_b;
    }

    @NonNull
    @Override
    protected LiveLeaderBPresenter createPresenter(Context context) {
        return new LiveLeaderBPresenter(context);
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
     * Resets the adapter because an empty or error state may have swapped in a status adapter, and
     * turns pull-to-refresh back on, which the empty state turns off.
     */
    @Override
    public void notifyDataSetChanged() {
        mAdapter.notifyDataSetChanged(getPresenter().getModels());
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setEnabled(true);
        // The first argument marks the result as not empty, and the second tells the footer
        // whether another page can be requested.
        mRecyclerView.loadMoreFinish(false, getPresenter().isHasNext());
    }

    /**
     * The adapter does not need to be reset here, because this callback only follows a page that
     * was added to an already shown list.
     */
    @Override
    public void notifyMoreDataSetChanged() {
        mAdapter.notifyDataSetChanged(getPresenter().getModels());
        mRecyclerView.loadMoreFinish(false, getPresenter().isHasNext());
    }

    @Override
    public void notifyMoreFail() {
        // Passes error code 0 and a message to the footer, which then offers a retry that leads
        // back to onLoadMore.
        mRecyclerView.loadMoreError(0, getString(R.string.load_more_error));
    }

    @Override
    public void notifyEmptyDataSetChanged() {
        // This local adapter shadows the field, so the list adapter in mAdapter is kept for
        // notifyDataSetChanged to restore.
        CommonStatusAdapter mAdapter = new CommonStatusAdapter(getApplicationContext());
        mAdapter.notifyEmptyDataSetChanged();
        mRecyclerView.setAdapter(mAdapter);
        // Pull-to-refresh is turned off in the empty state. notifyDataSetChanged turns it back on.
        mRefreshLayout.setEnabled(false);
    }

    @Override
    public void notifyErrorDataSetChanged() {
        CommonStatusAdapter mAdapter = new CommonStatusAdapter(getApplicationContext());
        mAdapter.notifyErrorDataSetChanged();
        // Refresh stays enabled here, so the user can pull down to retry after an error.
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onRefresh() {
        // Reloads page 1 of the tab that is currently stored in the presenter.
        getPresenter().performLoad();
    }

    @Override
    public void onLoadMore() {
        getPresenter().loadMore();
    }

    @Override
    public void onRetryLoad() {
        // A retry only asks again for the next page, because the presenter's page counter did not
        // advance when the load failed.
        onLoadMore();
    }
}
