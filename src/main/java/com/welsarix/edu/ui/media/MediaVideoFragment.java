/*
 * Shows the media video home list and drives it from MediaVideoPresenter. initActions starts a
 * load, and the presenter answers through the view callbacks below. On data, notifyDataSetChanged
 * builds a new VirtualLayoutManager and DelegateAdapter on every call. It stacks the search
 * adapter, an optional recommend header, and then a title adapter plus a two-column grid for each
 * category, all read from the presenter's model. Empty and error results swap in a plain
 * LinearLayoutManager with a CommonStatusAdapter; pull-to-refresh repeats the presenter load, and
 * onPause and onResume forward to the header adapter when one exists.
 */
package com.welsarix.edu.ui.media;

import android.content.Context;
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
import com.welsarix.edu.data.models.video.VideoCategory;
import com.welsarix.edu.data.models.video.VideoListModel;
import com.welsarix.edu.ui.base.adapter.CommonStatusAdapter;
import com.welsarix.edu.ui.base.fragment.AbsMvpFragment;
import com.welsarix.edu.ui.base.widget.DividerItemDecoration;
import com.welsarix.edu.ui.widget.support.CustomRefreshLayout;
import com.welsarix.edu.utils.PhoneUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MediaVideoFragment extends AbsMvpFragment<MediaVideoPresenter> implements MediaVideoMvpView,
        SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    CustomRefreshLayout mRefreshLayout;

    /**
     * Created once in initActions and placed first in the section list on every rebuild.
     */
    private VideoSearchAdapter mSearchAdapter;
    /**
     * Stays null until a load returns a non-empty recommend list; onPause and resumeHeader check
     * for null before calling it.
     */
    private MediaVideoHeaderAdapter mHeaderAdapter;
    /**
     * Created lazily by addDivider, so repeated rebuilds add the decoration to the RecyclerView
     * only once.
     */
    private DividerItemDecoration mDivider;
    /**
     * Two dp converted to pixels; used as the divider height of each category title helper and as
     * the horizontal gap of each grid.
     */
    private int mDividerHeight;


    public static MediaVideoFragment newInstance() {

        return new MediaVideoFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_media_list;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initActions() {
        // Computed before the first load starts, so every notifyDataSetChanged call has a non-zero
        // height to pass to its helpers.
        mDividerHeight = PhoneUtils.dip2px(getApplicationContext(), 2);
        // A plain linear manager is in place until data arrives; notifyDataSetChanged later
        // replaces it with a VirtualLayoutManager.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        // A helper built with 0 gives the search row no divider gap.
        mSearchAdapter = new VideoSearchAdapter(getApplicationContext(), new LinearLayoutHelper(0));

        mRefreshLayout.setOnRefreshListener(this);
        // The load only starts after the refresh listener is set, so a pull-to-refresh can use the
        // same path from then on.
        getPresenter().loadData();
    }

    /**
     * Adds the shared item spacing only once, however many times the list is rebuilt.
     */
    private void addDivider() {
        if (null == mDivider) {
            mDivider = new DividerItemDecoration(getApplicationContext(), LinearLayoutManager.VERTICAL);
            mDivider.setDivider(new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.transparent)));
            mDivider.setIgnoreItems(0);
            // Five dp between items, which is wider than the two dp gap between grid columns.
            mDivider.setDividerHeight(PhoneUtils.dip2px(getApplicationContext(), 5));
            mRecyclerView.addItemDecoration(mDivider);
        }
    }

    @Override
    @NonNull
    protected MediaVideoPresenter createPresenter(Context context) {

        return new MediaVideoPresenter(context);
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
        // A new manager and delegate on each call, so a refresh rebuilds every section from the
        // current model instead of patching the old ones.
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getApplicationContext());
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        List<DelegateAdapter.Adapter> adapterList = new ArrayList<>();
        adapterList.add(mSearchAdapter);

        List<VideoListModel> recommends = getPresenter().getModel().mRecommends;

        // The header section is added only for a non-empty recommend list; in that case a new
        // header adapter replaces the old reference.
        if (null != recommends && !recommends.isEmpty()) {
            mHeaderAdapter = new MediaVideoHeaderAdapter(getApplicationContext(), new LinearLayoutHelper(0));
            adapterList.add(mHeaderAdapter);
            mHeaderAdapter.notifyDataSetChanged(getChildFragmentManager(), getPresenter().getModel().mRecommends);
        }



        final List<VideoCategory> categories = getPresenter().getModel().mCategories;

        if (null != categories && !categories.isEmpty()) {

            // Each category adds two adapters in this order: its title row, then its videos. For
            // example, three categories add six adapters after the search entry and the optional
            // header.
            for (VideoCategory category : categories) {

                VideoGroupAdapter groupAdapter = new VideoGroupAdapter(getApplicationContext(), new LinearLayoutHelper(mDividerHeight), category);
                adapterList.add(groupAdapter);

                GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
                gridLayoutHelper.setHGap(mDividerHeight);
                // Equal weights split the row into two columns of 50% each.
                gridLayoutHelper.setWeights(new float[]{50, 50});

                VideoChildAdapter childAdapter = new VideoChildAdapter(getApplicationContext(), gridLayoutHelper, category.mModels);
                adapterList.add(childAdapter);
            }


        }


        // The RecyclerView gets the same manager that the DelegateAdapter was built with; the
        // manager is set before the adapter.
        delegateAdapter.addAdapters(adapterList);
        mRecyclerView.setLayoutManager(virtualLayoutManager);
        addDivider();
        mRecyclerView.setAdapter(delegateAdapter);
    }

    @Override
    public void notifyEmptyDataSetChanged() {
        // Replaces any VirtualLayoutManager from an earlier data load before the single status
        // adapter is shown.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        CommonStatusAdapter mAdapter = new CommonStatusAdapter(getApplicationContext());
        mAdapter.notifyEmptyDataSetChanged();
        mRecyclerView.setAdapter(mAdapter);
        // Refresh is switched off on an empty result, and no code in this class switches it back
        // on.
        mRefreshLayout.setEnabled(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        if(null!=mHeaderAdapter){
            mHeaderAdapter.pause();
        }
    }

    public void resumeHeader(){
        if(null!=mHeaderAdapter){
            mHeaderAdapter.resume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeHeader();

    }

    @Override
    public void notifyErrorDataSetChanged() {
        // Unlike the empty state, refresh stays enabled, so the user can pull again to retry after
        // an error.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        CommonStatusAdapter mAdapter = new CommonStatusAdapter(getApplicationContext());
        mAdapter.notifyErrorDataSetChanged();
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onRefresh() {
        // Reuses the first-load call; the presenter turns the spinner on and off itself.
        getPresenter().loadData();
    }
}
