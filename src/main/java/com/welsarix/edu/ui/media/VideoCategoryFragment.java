/*
 * Shows one video category as a paged list: a recommend header above a two-column grid, with a
 * load-more footer. The header and grid adapters are created in initData. Each full load wraps
 * them in a new VirtualLayoutManager and DelegateAdapter. Later pages refresh only the grid
 * adapter and the footer state. Recommends, models and the has-next flag are read from
 * VideoCategoryPresenter. Refresh, reaching the list end, and footer retry all call back into the
 * presenter.
 */
package com.welsarix.edu.ui.media;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.welsarix.edu.R;
import com.welsarix.edu.ui.base.adapter.CommonStatusAdapter;
import com.welsarix.edu.ui.base.fragment.AbsMvpFragment;
import com.welsarix.edu.ui.base.widget.DividerItemDecoration;
import com.welsarix.edu.ui.widget.recycler.LoadMoreView;
import com.welsarix.edu.ui.widget.support.CustomRefreshLayout;
import com.welsarix.edu.utils.PhoneUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频Fragment
 */
public class VideoCategoryFragment extends AbsMvpFragment<VideoCategoryPresenter> implements VideoCategoryMvpView
        , SwipeRefreshLayout.OnRefreshListener, SwipeMenuRecyclerView.LoadMoreListener, LoadMoreView.OnRetryListener {


    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    CustomRefreshLayout mRefreshLayout;

    /**
     * The grid adapter starts with null models and is reused across refreshes and pages.
     */
    private VideoChildAdapter mAdapter;
    /**
     * Created in initData, so it exists for the whole life of the fragment after that point.
     */
    private MediaVideoHeaderAdapter mHeaderAdapter;
    private DividerItemDecoration mDivider;
    private int mDividerHeight;


    public static VideoCategoryFragment newInstance(Intent intent) {

        VideoCategoryFragment f = new VideoCategoryFragment();
        // The launching Intent's extras become the fragment arguments as they are.
        f.setArguments(intent.getExtras());
        return f;
    }

    @Override
    protected void initData() {
        mDividerHeight = PhoneUtils.dip2px(getApplicationContext(), 2);
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        gridLayoutHelper.setHGap(mDividerHeight);
        // Equal weights give two columns of 50% each, separated by mDividerHeight.
        gridLayoutHelper.setWeights(new float[]{50, 50});
        mAdapter = new VideoChildAdapter(getApplicationContext(), gridLayoutHelper, null);
        mHeaderAdapter = new MediaVideoHeaderAdapter(getApplicationContext(), new LinearLayoutHelper(0));
    }

    private void addDivider() {
        if (null == mDivider) {
            mDivider = new DividerItemDecoration(getApplicationContext(), LinearLayoutManager.VERTICAL);
            mDivider.setDivider(new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.transparent)));
            // Uses the same 2 dp value as the grid's horizontal gap.
            mDivider.setDividerHeight(mDividerHeight);
            mRecyclerView.addItemDecoration(mDivider);
        }
    }

    @Override
    protected void initActions() {
        mRefreshLayout.setOnRefreshListener(this);
        // With no item animator, whole-list updates and page appends are not animated.
        mRecyclerView.setItemAnimator(null);
        LoadMoreView loadMoreView = new LoadMoreView(getApplicationContext());
        loadMoreView.setOnRetryListener(this);
        // The footer is both added to the list and registered as the load-more view, so the
        // RecyclerView can update its state when load-more finishes or fails.
        mRecyclerView.addFooterView(loadMoreView);
        mRecyclerView.setLoadMoreView(loadMoreView);
        mRecyclerView.setLoadMoreListener(this);
        getPresenter().loadData();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_media_category_list;
    }

    @Override
    @NonNull
    protected VideoCategoryPresenter createPresenter(Context context) {

        return new VideoCategoryPresenter(context);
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
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getApplicationContext());
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);

        List<DelegateAdapter.Adapter> adapterList = new ArrayList<>();

        // Adding the header first places it above the grid on screen.
        adapterList.add(mHeaderAdapter);
        adapterList.add(mAdapter);
        if(null!=mHeaderAdapter){
            mHeaderAdapter.resume();
        }
        // Both adapters get the presenter's current lists before the delegate is attached.
        mHeaderAdapter.notifyDataSetChanged(getChildFragmentManager(), getPresenter().getRecommends());
        mAdapter.notifyVideoDataSetChanged(getPresenter().getModels());
        delegateAdapter.addAdapters(adapterList);
        mRecyclerView.setLayoutManager(virtualLayoutManager);
        addDivider();
        mRecyclerView.setAdapter(delegateAdapter);
        // The first argument, false, marks the data as not empty. The second tells the footer
        // whether more pages remain.
        mRecyclerView.loadMoreFinish(false, getPresenter().isHasNext());
    }

    @Override
    public void notifyMoreDataSetChanged() {
        // Only the grid gets the grown model list; the layout, the header and the delegate stay as
        // they are.
        mAdapter.notifyVideoDataSetChanged(getPresenter().getModels());
        mRecyclerView.loadMoreFinish(false, getPresenter().isHasNext());
    }

    @Override
    public void notifyMoreFail() {
        // Puts the footer into its error state with code 0 and the load-more error text; the
        // footer's retry then calls onRetryLoad.
        mRecyclerView.loadMoreError(0, getString(R.string.load_more_error));
    }

    @Override
    public void notifyEmptyDataSetChanged() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        CommonStatusAdapter mAdapter = new CommonStatusAdapter(getApplicationContext());
        mAdapter.notifyEmptyDataSetChanged();
        mRecyclerView.setAdapter(mAdapter);
        // Refresh is switched off on an empty result, and no code in this class switches it back
        // on.
        mRefreshLayout.setEnabled(false);
    }

    @Override
    public void notifyErrorDataSetChanged() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        CommonStatusAdapter mAdapter = new CommonStatusAdapter(getApplicationContext());
        mAdapter.notifyErrorDataSetChanged();
        // Refresh stays enabled here, so pulling down retries a full load after an error.
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onPause() {
        super.onPause();
        if(null!=mHeaderAdapter){
            mHeaderAdapter.pause();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if(null!=mHeaderAdapter){
            mHeaderAdapter.resume();
        }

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
        // Retry uses the same path as reaching the end of the list.
        onLoadMore();
    }

}
