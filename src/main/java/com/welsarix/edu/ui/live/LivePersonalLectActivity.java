/*
 * Shows a lecturer's profile header and a paged list of their live sessions. initData builds the
 * list adapter, and initActions wires the recycler, pull-to-refresh, load-more footer and follow
 * button, then fills the header and asks the presenter to load. The presenter answers through the
 * view callbacks: notifyDataSetChanged for a first page, notifyMoreDataSetChanged for later pages,
 * and notifyEmptyDataSetChanged or notifyErrorDataSetChanged, which swap in a status adapter and
 * drop the header. The session list and the profile model live in the presenter, and the activity
 * reads them back each time it redraws.
 */
package com.welsarix.edu.ui.live;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.welsarix.edu.R;
import com.welsarix.edu.data.manager.LiveManager;
import com.welsarix.edu.data.models.live.LiveLecUModel;
import com.welsarix.edu.data.models.live.LiveOffModel;
import com.welsarix.edu.data.persistence.sp.UIConfigManager;
import com.welsarix.edu.entry.DHSApp;
import com.welsarix.edu.ui.base.activity.AbsMvpActivity;
import com.welsarix.edu.ui.base.adapter.AbsViewHolder;
import com.welsarix.edu.ui.base.adapter.CommonStatusAdapter;
import com.welsarix.edu.ui.base.misc.OnViewClickListener;
import com.welsarix.edu.ui.base.widget.DividerItemDecoration;
import com.welsarix.edu.ui.live.adapter.LiveAdapter;
import com.welsarix.edu.ui.widget.recycler.LoadMoreView;
import com.welsarix.edu.ui.widget.support.CustomRefreshLayout;
import com.welsarix.edu.utils.blur.FastBlur;
import com.welsarix.edu.utils.concurrent.MainHandler;
import com.welsarix.edu.utils.concurrent.WorkerRunningPool;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.zm.translucent.TranslucentHelper;

import java.util.List;

/**
 * 个人直播界面
 */
public class LivePersonalLectActivity extends AbsMvpActivity<LivePersonalLectPresenter> implements
        LivePersonalLectMvpView, SwipeMenuRecyclerView.LoadMoreListener,
        LoadMoreView.OnRetryListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.refresh_layout)
    CustomRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView mRecyclerView;

    @BindView(R.id.title_left_img)
    ImageView mLeftImage;

    @BindView(R.id.follow_btn)
    TextView mFollowBtn;
    @BindView(R.id.follow_btn_box)
    View mFollowBox;

    @BindView(R.id.sex)
    ImageView mSex;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.desc)
    TextView mDesc;

    @BindView(R.id.score_key)
    TextView mScore;
    @BindView(R.id.follow_key)
    TextView mFollow;
    @BindView(R.id.star_key)
    TextView mStar;

    @BindView(R.id.user_tag_text)
    TextView mUserTagText;

    @BindView(R.id.coin_key)
    TextView mCoin;
    @BindView(R.id.read_key)
    TextView mRead;

    /**
     * Receives a blurred copy of the avatar, or a default drawable when the loaded bitmap is null
     * or recycled.
     */
    @BindView(R.id.header_bg)
    ImageView mIconBg;
    @BindView(R.id.user_icon)
    ImageView mIcon;

    /**
     * Created lazily by addDivider and kept, so repeated first-page loads never add a second
     * decoration.
     */
    private DividerItemDecoration mDivider;
    private HeaderViewHolder mHeaderHolder;
    /**
     * Non-null exactly while the header is attached to the recycler; the empty and error paths
     * remove it and reset this to null so the next successful load adds it back.
     */
    private View mHeaderView;

    /**
     * Kept separate from the status adapters that the empty and error states install, so
     * notifyDataSetChanged can reattach it with its data.
     */
    private LiveAdapter mAdapter;

    @OnClick(R.id.title_left_img)
    public void onLeftTextClick() {
        finish();
    }

    /**
     * A context that is only the Application has no task to start into, so FLAG_ACTIVITY_NEW_TASK
     * is needed for startActivity to accept the intent.
     */
    public static Intent getIntent(Context context, LiveLecUModel model) {
        Intent intent = new Intent(context, LivePersonalLectActivity.class);
        if (context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("model", model);
        return intent;
    }

    private void addDivider() {
        // Guarded by the null check because notifyDataSetChanged calls this on every first-page
        // load.
        if (mDivider == null) {
            mDivider = new DividerItemDecoration(getApplicationContext(), LinearLayoutManager.VERTICAL);
            mDivider.setDivider(new ColorDrawable(
                    ContextCompat.getColor(getApplicationContext(), R.color.divider)));
            mDivider.setDividerHeight(
                    getResources().getDimensionPixelOffset(R.dimen.divider_height));
            mDivider.setDividerBottom(0);
            mDivider.setIgnoreItems(0);
            mRecyclerView.addItemDecoration(mDivider);
        }
    }

    @Override
    protected void initData() {
        // initActions hands this adapter to the recycler, so it must exist before that runs.
        mAdapter = new LiveAdapter(getApplicationContext());
        mAdapter.setOnViewClickListener(new OnViewClickListener() {
            @Override
            public void onClick(View v, Object... args) {
                // The adapter's click callback is expected to pass the clicked LiveOffModel as the
                // first argument; its live id selects the session the player opens.
                LiveOffModel model = (LiveOffModel) args[0];
                startActivity(LivePlayerActivity.getIntent(getApplicationContext(), model.mLiveId));
            }
        });
    }

    @Override
    protected void initActions() {
        if (needTranslucentStatusBar()) {
            TranslucentHelper.setImmerseBar(findViewById(R.id.container));
            TranslucentHelper.setImmerseBar(findViewById(R.id.header_container));
        }
        // With no item animator, rebinding the whole list causes no change animations.
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // Inflated against the recycler for layout params but not attached; notifyDataSetChanged
        // adds its view as a header after the first page arrives.
        mHeaderHolder = new HeaderViewHolder(mRecyclerView);

        mRefreshLayout.setOnRefreshListener(this);
        // One footer view serves as both the load-more indicator and the retry control, which
        // routes back through onRetryLoad.
        LoadMoreView loadMoreView = new LoadMoreView(getApplicationContext());
        loadMoreView.setOnRetryListener(this);
        mRecyclerView.addFooterView(loadMoreView);
        mRecyclerView.setLoadMoreView(loadMoreView);
        mRecyclerView.setLoadMoreListener(this);
        mRecyclerView.setAdapter(mAdapter);

        mFollowBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the button and the model's follow state, so the next click sends the other action.
                LiveLecUModel uModel = getPresenter().getUModel();
                if (uModel.mIsFollow) {
                    LiveManager.follow(uModel.mId, "unfollow");
                    mFollowBtn.setText(getString(R.string.follow));
                    mFollowBtn.setSelected(false);
                } else {
                    LiveManager.follow(uModel.mId, "follow");
                    mFollowBtn.setText(getString(R.string.followed));
                    mFollowBtn.setSelected(true);
                }
                uModel.mIsFollow = !uModel.mIsFollow;
                // Rebinds the list with the presenter's current models after the follow state
                // flips.
                mAdapter.notifyDataSetChanged(getPresenter().getModels());
            }
        });

        // The header is filled from the presenter's profile model before the list request starts,
        // so it does not wait on the network load.
        updateHeaderUI();

        getPresenter().loadData();
    }

    @Override
    public void updateHeaderUI() {
        final LiveLecUModel uModel = getPresenter().getUModel();
        // Loads the avatar as a bitmap at immediate priority, with a placeholder shown until it
        // arrives; the target below draws both the round avatar and the blurred background from
        // that one bitmap.
        Glide.with(getApplicationContext()).load(uModel.mIcon).asBitmap().priority(Priority.IMMEDIATE).placeholder(R.drawable.default_photo2)
        .into(new BitmapImageViewTarget(mIcon) {
            @Override
            protected void setResource(final Bitmap resource) {
                // A recycled bitmap cannot be drawn or blurred, so that case takes the same
                // default background as a null result.
                if (resource != null && !resource.isRecycled()) {
                    // blur the avatar off the main thread for the header background
                    WorkerRunningPool.execute(new Runnable() {
                        @Override
                        public void run() {
                            // Skips the blur work when the screen is already closing.
                            if (!isFinishing()) {
                                final Bitmap b = FastBlur.blur(getApplicationContext(), resource);
                                // The blur runs on a worker thread, but the image view may only be
                                // touched on the main thread, hence the post.
                                MainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mIconBg.setImageBitmap(b);
                                    }
                                });
                            }
                        }
                    });
                    // The same bitmap is shown as a circular drawable in the avatar view.
                    RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(getApplicationContext().getResources(), resource);
                    circularBitmapDrawable.setCircular(true);
                    mIcon.setImageDrawable(circularBitmapDrawable);
                } else {
                    mIconBg.setImageResource(R.drawable.default_personal_lect);
                }
            }
        });

        mScore.setText(String.valueOf(uModel.mPoint));
        mFollow.setText(String.valueOf(uModel.mFollowNum));

        // Viewers cannot follow themselves, so the follow control is hidden on their own profile.
        if (UIConfigManager.getInstance().isCurrentUser(uModel.mUserId)) {
            mFollowBox.setVisibility(View.GONE);
        } else {
            mFollowBox.setVisibility(View.VISIBLE);
            if (uModel.mIsFollow) {
                mFollowBtn.setText(getString(R.string.followed));
                mFollowBtn.setSelected(true);
            } else {
                mFollowBtn.setText(getString(R.string.follow));
                mFollowBtn.setSelected(false);
            }
        }
        mStar.setText(String.valueOf(uModel.mUpNum));

        mCoin.setText(String.valueOf(uModel.mCoinNum));
        mRead.setText(String.valueOf(uModel.mReadNum));
        
        mName.setText(uModel.mName);
        mDesc.setText(uModel.mBrief);
        // The sex icon is shown only for the "lecturer" type: mSexType 1 picks nan, and every
        // other value picks nv.
        if (uModel.mType.equals("lecturer")) {
            mSex.setVisibility(View.VISIBLE);
        	if(uModel.mSexType == 1)
        		mSex.setImageResource(R.drawable.nan);
        	else
        		mSex.setImageResource(R.drawable.nv);
        } else {
            mSex.setVisibility(View.GONE);
        }

        String nameTag = uModel.mTitle;
        // TextUtils.isEmpty treats null and "" alike, so a missing title hides the tag.
        if (TextUtils.isEmpty(nameTag)) {
            mUserTagText.setVisibility(View.GONE);
        } else {
            mUserTagText.setVisibility(View.VISIBLE);
            mUserTagText.setText(nameTag);
            mUserTagText.setTextColor(ContextCompat.getColor(getApplicationContext(),
                    R.color.white));
            if (!TextUtils.isEmpty(uModel.mTitleBg)) {
                // Color.parseColor accepts forms such as "#FF5722" or "#80FF5722" and throws
                // IllegalArgumentException on anything else.
                mUserTagText.setBackgroundColor(Color.parseColor(uModel.mTitleBg));
            } else {
                // 默认样式
                mUserTagText.setBackgroundResource(R.drawable.live_tag_lecturer);
                // This overrides the white text set above, so the default style gets its own text
                // colour as well as its background.
                mUserTagText.setTextColor(ContextCompat.getColor(getApplicationContext(),
                        R.color.color_live_tag_lecturer));
            }
        }
    }

    @Override
    public int getStatusBarView() {
        return -1;
    }

    @Override
    protected int getStatusBarDefaultColor() {
        return -1;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_live_personal_lect;
    }

    @NonNull
    @Override
    protected LivePersonalLectPresenter createPresenter(Context context) {
        return new LivePersonalLectPresenter(context);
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
     * Full redraw for a first page or a refresh. The adapter is set again because the empty or
     * error state may have replaced it with a status adapter. For example, a page of 12 sessions
     * puts 12 into the header title's format string. The header is re-added only when mHeaderView
     * is null, and the footer is told whether the presenter has another page.
     */
    @Override
    public void notifyDataSetChanged() {
        List<LiveOffModel> models = getPresenter().getModels();
        mAdapter.notifyDataSetChanged(models);
        int headerNum = models.size();
        mHeaderHolder.mHeaderNumber.setText(String.format(getString(R.string.live_personal_header_title), headerNum));
        mRecyclerView.setAdapter(mAdapter);
        addDivider();
        if (mHeaderView == null) {
            mHeaderView = mHeaderHolder.getConvertView();
            mRecyclerView.addHeaderView(mHeaderView);
        }
        mRecyclerView.loadMoreFinish(false, getPresenter().isHasNext());
    }

    /**
     * Unlike the first-page path, this keeps the current adapter and header and only refreshes
     * their contents and the footer.
     */
    @Override
    public void notifyMoreDataSetChanged() {
        mAdapter.notifyDataSetChanged(getPresenter().getModels());
        mHeaderHolder.mHeaderNumber.setText(String.format(getString(R.string.live_personal_header_title), getPresenter().getModels().size()));
        mRecyclerView.loadMoreFinish(false, getPresenter().isHasNext());
    }

    @Override
    public void notifyMoreFail() {
        // Switches the footer into its error state; tapping retry reaches onRetryLoad, which
        // repeats the same loadMore request.
        mRecyclerView.loadMoreError(0, getString(R.string.load_more_error));
    }

    @Override
    public void notifyEmptyDataSetChanged() {
        // This local status adapter shadows the field, leaving the session adapter intact for a
        // later notifyDataSetChanged.
        CommonStatusAdapter mAdapter = new CommonStatusAdapter(getApplicationContext());
        mAdapter.notifyEmptyDataSetChanged();
        mRecyclerView.setAdapter(mAdapter);
        if (mHeaderView != null) {
            mRecyclerView.removeHeaderView(mHeaderView);
            mHeaderView = null;
        }
        // Pull-to-refresh is turned off while the empty state is shown.
        mRefreshLayout.setEnabled(false);
    }

    @Override
    public void notifyErrorDataSetChanged() {
        // Unlike the empty state, refresh stays enabled here, so a pull can retry the load.
        CommonStatusAdapter mAdapter = new CommonStatusAdapter(getApplicationContext());
        mAdapter.notifyErrorDataSetChanged();
        mRecyclerView.setAdapter(mAdapter);
        if (mHeaderView != null) {
            mRecyclerView.removeHeaderView(mHeaderView);
            mHeaderView = null;
        }
    }

    @Override
    public void onLoadMore() {
        getPresenter().loadMore();
    }

    @Override
    public void onRetryLoad() {
        // A retry reuses the normal load-more path, so the presenter decides which page to
        // request.
        onLoadMore();
    }

    @Override
    public void onRefresh() {
        // A pull restarts from the first page, whose result arrives through notifyDataSetChanged.
        getPresenter().loadData();
    }

    /**
     * Holds the "N sessions" title row shown above the list; its count is rewritten on every
     * first-page and next-page update.
     */
    static class HeaderViewHolder extends AbsViewHolder {
        @BindView(R.id.header_number)
        TextView mHeaderNumber;

        public HeaderViewHolder(ViewGroup parent) {
            // Inflated with the application context, using the parent only for layout params
            // without attaching to it.
            super(LayoutInflater.from(DHSApp.getAppContext())
                    .inflate(R.layout.activity_live_personal_lect_recycler_header, parent, false));
        }
    }

}
