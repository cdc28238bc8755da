/*
 * Shows the lecturer live tab as one stacked vlayout list of sections. The sections are a
 * top-lecturer row, lives in progress, upcoming lives, and a replay group whose tab picks between
 * two replay lists. The presenter loads the data and calls back showLoading, hideLoading and one
 * of the three notify methods; notifyDataSetChanged rebuilds the section list from the presenter's
 * getters each time. Pull-to-refresh and initActions both call loadData. The replay tab choice
 * lives in mTab and is not reset by a reload, so a refresh keeps the chosen list.
 */
package com.welsarix.edu.ui.live;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bumptech.glide.Glide;
import com.welsarix.edu.R;
import com.welsarix.edu.data.models.live.LiveLecModel;
import com.welsarix.edu.data.models.live.LiveLecUModel;
import com.welsarix.edu.ui.base.adapter.AbsDelegateAdapter;
import com.welsarix.edu.ui.base.adapter.CommonStatusAdapter;
import com.welsarix.edu.ui.base.fragment.AbsMvpFragment;
import com.welsarix.edu.ui.base.misc.OnViewClickListener;
import com.welsarix.edu.ui.live.adapter.LiveLecAdapter;
import com.welsarix.edu.ui.live.adapter.LiveLecHuiGroupAdapter;
import com.welsarix.edu.ui.widget.support.CustomRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 讲师直播: top lecturers, lives now, upcoming lives and the recent / hot replays, one vlayout list.
 */
public class LiveLecturerFragment extends AbsMvpFragment<LiveLecturerPresenter> implements
        LiveLecturerMvpView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.refresh_layout)
    CustomRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Created once in initData and put back on the list on every successful rebuild, since the
     * empty and error screens replace it with a plain LinearLayoutManager.
     */
    private VirtualLayoutManager mLayoutManager;
    private DelegateAdapter mDelegateAdapter;
    /**
     * The list adapters here are reused across reloads; only the title adapters are created anew
     * on each rebuild.
     */
    private LecturerAdapter mLecturerAdapter;
    private LiveLecAdapter mIngAdapter;
    private LiveLecAdapter mYuAdapter;
    private LiveLecAdapter mReplayAdapter;
    private LiveLecHuiGroupAdapter mHuiGroupAdapter;
    /**
     * Selected replay tab, reported by the group header; starts on TAB_BRIGHT and decides which
     * presenter list fills mReplayAdapter.
     */
    private int mTab = LiveLecHuiGroupAdapter.TAB_BRIGHT;

    public static LiveLecturerFragment newInstance() {
        return new LiveLecturerFragment();
    }

    @Override
    protected void initData() {
        Context context = getApplicationContext();
        mLayoutManager = new VirtualLayoutManager(context);
        mDelegateAdapter = new DelegateAdapter(mLayoutManager);

        // One listener serves all three live grids; each passes its LiveLecModel as the first
        // parameter, whose mLiveId opens the player.
        OnViewClickListener liveClick = new OnViewClickListener() {
            @Override
            public void onClick(View v, Object... parameters) {
                LiveLecModel model = (LiveLecModel) parameters[0];
                startActivity(LivePlayerActivity.getIntent(getApplicationContext(), model.mLiveId));
            }
        };
        mLecturerAdapter = new LecturerAdapter(context, new SingleLayoutHelper());
        // Lives in progress, upcoming lives and replays each lay out two per row.
        mIngAdapter = new LiveLecAdapter(context, new GridLayoutHelper(2));
        mYuAdapter = new LiveLecAdapter(context, new GridLayoutHelper(2));
        mReplayAdapter = new LiveLecAdapter(context, new GridLayoutHelper(2));
        mIngAdapter.setOnViewClickListener(liveClick);
        mYuAdapter.setOnViewClickListener(liveClick);
        mReplayAdapter.setOnViewClickListener(liveClick);

        mHuiGroupAdapter = new LiveLecHuiGroupAdapter(context, new SingleLayoutHelper());
        // A tab tap refills only the replay grid from the presenter's lists; the rest of the list
        // is untouched.
        mHuiGroupAdapter.setOnViewClickListener(new OnViewClickListener() {
            @Override
            public void onClick(View v, Object... parameters) {
                mTab = (Integer) parameters[0];
                mReplayAdapter.notifyDataSetChanged(mTab == LiveLecHuiGroupAdapter.TAB_BRIGHT
                        ? getPresenter().getBrightModels() : getPresenter().getHotModels());
            }
        });
    }

    @Override
    protected void initActions() {
        mRefreshLayout.setOnRefreshListener(this);
        // With no item animator, the full rebinds below draw at once without change animations.
        mRecyclerView.setItemAnimator(null);
        getPresenter().loadData();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_live_lecturer;
    }

    @NonNull
    @Override
    protected LiveLecturerPresenter createPresenter(Context context) {
        return new LiveLecturerPresenter(context);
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
     * Rebuilds the section list; a section and its title show only when it has rows.
     */
    @Override
    public void notifyDataSetChanged() {
        // Sections are added in fixed order, each title right before its rows. Example: no top
        // lecturers and no upcoming lives, but some live lives and hot replays, gives ing title,
        // ing grid, replay header, replay grid.
        LiveLecturerPresenter p = getPresenter();
        List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
        if (!p.getUModels().isEmpty()) {
            adapters.add(new TitleAdapter(getApplicationContext(), R.string.live_lecturer_top, true));
            mLecturerAdapter.notifyDataSetChanged(p.getUModels());
            adapters.add(mLecturerAdapter);
        }
        if (!p.getIngModels().isEmpty()) {
            adapters.add(new TitleAdapter(getApplicationContext(), R.string.live_lecturer_ing, false));
            mIngAdapter.notifyDataSetChanged(p.getIngModels());
            adapters.add(mIngAdapter);
        }
        if (!p.getYuModels().isEmpty()) {
            adapters.add(new TitleAdapter(getApplicationContext(), R.string.live_lecturer_yu, false));
            mYuAdapter.notifyDataSetChanged(p.getYuModels());
            adapters.add(mYuAdapter);
        }
        // The replay header and grid appear when either replay list has rows, so the selected
        // tab's list may still be empty.
        if (!p.isEmptyBright() || !p.isEmptyHot()) {
            adapters.add(mHuiGroupAdapter);
            mReplayAdapter.notifyDataSetChanged(mTab == LiveLecHuiGroupAdapter.TAB_BRIGHT
                    ? p.getBrightModels() : p.getHotModels());
            adapters.add(mReplayAdapter);
        }
        // The layout manager and adapter are set again each time because the empty and error
        // screens swap both out.
        mRecyclerView.setLayoutManager(mLayoutManager);
        mDelegateAdapter.setAdapters(adapters);
        mRecyclerView.setAdapter(mDelegateAdapter);
    }

    @Override
    public void notifyEmptyDataSetChanged() {
        // A fresh status adapter with a plain linear layout replaces the whole section list; the
        // next successful load restores it.
        CommonStatusAdapter adapter = new CommonStatusAdapter(getApplicationContext());
        adapter.notifyEmptyDataSetChanged();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void notifyErrorDataSetChanged() {
        CommonStatusAdapter adapter = new CommonStatusAdapter(getApplicationContext());
        adapter.notifyErrorDataSetChanged();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        getPresenter().loadData();
    }

    /**
     * A section title; the lecturer title also offers the whole leaderboard.
     */
    private class TitleAdapter extends AbsDelegateAdapter {
        private final int mTitleRes;
        /**
         * When true, the row's more link is shown; only the top-lecturer title passes true.
         */
        private final boolean mMore;

        TitleAdapter(Context context, int titleRes, boolean more) {
            super(context, new LinearLayoutHelper());
            mTitleRes = titleRes;
            mMore = more;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(getInflater().inflate(R.layout.fragment_live_lecturer_title, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView.findViewById(R.id.title)).setText(mTitleRes);
            View more = holder.itemView.findViewById(R.id.more);
            more.setVisibility(mMore ? View.VISIBLE : View.GONE);
            // The listener is set even when the link is hidden, where it cannot be tapped.
            more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(LiveActivity.getIntent(getApplicationContext(), 2));
                }
            });
        }

        @Override
        public int getItemCount() {
            // A title is always exactly one row.
            return 1;
        }
    }

    /**
     * One row of the top lecturers' avatars; a tap opens that lecturer's page.
     */
    private class LecturerAdapter extends AbsDelegateAdapter {
        /**
         * Holds the presenter's list by reference, replaced on each rebuild; empty until the first
         * one.
         */
        private List<LiveLecUModel> mModels = new ArrayList<>();

        LecturerAdapter(Context context, LayoutHelper helper) {
            super(context, helper);
        }

        void notifyDataSetChanged(List<LiveLecUModel> models) {
            mModels = models;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(getInflater().inflate(R.layout.fragment_live_lecturer_top, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The single row is rebuilt on each bind: old avatars are removed and one item is
            // inflated per lecturer, so every lecturer sits in the same row.
            ViewGroup box = (ViewGroup) holder.itemView.findViewById(R.id.lecturer_box);
            box.removeAllViews();
            for (final LiveLecUModel model : mModels) {
                View item = getInflater().inflate(R.layout.fragment_live_lecturer_top_item, box, false);
                ((TextView) item.findViewById(R.id.name)).setText(model.mName);
                Glide.with(getContext()).load(model.mIcon).placeholder(R.drawable.default_photo2)
                        .into((ImageView) item.findViewById(R.id.user_icon));
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each item captures its own lecturer model and hands it to the personal
                        // page.
                        startActivity(LivePersonalLectActivity.getIntent(getApplicationContext(), model));
                    }
                });
                box.addView(item);
            }
        }

        @Override
        public int getItemCount() {
            // One row holding all avatars, or none when the list is empty.
            return mModels.isEmpty() ? 0 : 1;
        }
    }
}
