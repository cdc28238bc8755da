/*
 * Shows one live session as a player area over three tabbed pages (contact, info and reward), fed
 * by a presenter that loads the session whose id comes in the intent. When data arrives,
 * notifyDataSetChanged passes the model to each page and, depending on the status, either starts
 * the player with the stream or replay URL or shows the finish overlay. Player callbacks and the
 * activity's start and stop open and close timing spans whose lengths add up in mDuration.
 * onDestroy uploads that total in seconds for the presenter's live id.
 */
package com.welsarix.edu.ui.live;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.live.liveplayer.LivePlayerController;
import com.android.live.liveplayer.NEVideoControlLayout;
import com.android.live.liveplayer.NEVideoView;
import com.android.live.liveplayer.PlayerContract;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.welsarix.edu.R;
import com.welsarix.edu.data.manager.LiveManager;
import com.welsarix.edu.data.models.live.LivePlayerModel;
import com.welsarix.edu.entry.DHSApp;
import com.welsarix.edu.ui.base.activity.AbsMvpActivity;
import com.welsarix.edu.ui.base.fragment.AbsFragment;
import com.welsarix.edu.ui.live.misc.OnContactCtrlListener;
import com.welsarix.edu.ui.live.player.LivePlayerContactFragment;
import com.welsarix.edu.ui.widget.InterceptViewPager;
import com.welsarix.edu.ui.widget.md.SWLoadingView;
import com.welsarix.edu.ui.widget.support.CustomRefreshLayout;
import com.welsarix.edu.utils.UIUtils;

import java.util.Calendar;

public class LivePlayerActivity extends AbsMvpActivity<LivePlayerPresenter>
        implements LivePlayerMvpView, OnLiveDataChangeListener,
        PlayerContract.PlayerUi, OnContactCtrlListener {

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.tab_layout_container)
    View mTabLayoutBox;
    @BindView(R.id.view_pager)
    InterceptViewPager mViewPager;

    @BindView(R.id.refresh_layout)
    CustomRefreshLayout mRefreshLayout;
    @BindView(R.id.refresh_layout_container)
    View mContainer;
    @BindView(R.id.tab_top_divider)
    View mTabTopDivider;
    @BindView(R.id.tab_bottom_divider)
    View mTabBottomDivider;
    @BindView(R.id.video_view)
    NEVideoView mNEVideoView;
    @BindView(R.id.src_image)
    ImageView mSrcImage;
    @BindView(R.id.loading_layout)
    SWLoadingView mSWLoadingView;

    @BindView(R.id.finish_bg)
    ImageView mFinishBg;
    @BindView(R.id.finish_user_icon)
    ImageView mFinishUserIcon;
    @BindView(R.id.finish_state_text)
    TextView mFinishText;
    @BindView(R.id.finish_box)
    View mFinishBox;

    private LivePlayerController mVideoPlayerController;
    private CustomPagerAdapter mPagerAdapter;

    private LivePlayerContactFragment mContactFragment;
    /**
     * Set when playback pauses, completes or fails, and cleared when it prepares or plays again.
     * While it is set, onStop does not close a span, because calEnd has already run.
     */
    private boolean mHasPause;
    private NEVideoControlLayout controlLayout;


    /**
     * Puts the session id under the key "Long". An activity started from an application context
     * needs FLAG_ACTIVITY_NEW_TASK, so the flag is added in that case.
     */
    public static Intent getIntent(Context context, long id) {
        Intent intent = new Intent(context, LivePlayerActivity.class);
        intent.putExtra("Long", id);
        if (context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected void initData() {
        mPagerAdapter = new CustomPagerAdapter(getSupportFragmentManager());
    }

    @Override
    protected void initActions() {
        controlLayout = new NEVideoControlLayout(this);
        // The pages and the player stay hidden until data or room entry arrives; in the meantime
        // only the refresh layout shows progress.
        mContainer.setVisibility(View.INVISIBLE);
        mNEVideoView.setVisibility(View.GONE);
        mViewPager.setAdapter(mPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mViewPager.setCurrentItem(0, false);
        UIUtils.initTabIndicatorWidth(mTabLayout, getApplicationContext());
        // A limit of 3 covers all three pages, so each page fragment is created and kept, and
        // notifyDataSetChanged can find each one by tag.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setEnable(true);
        getPresenter().loadData();
    }

    @OnClick(R.id.back)
    public void onBackClick() {
        finish();
    }

    @Override
    protected boolean needTranslucentStatusBar() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_live_player;
    }

    private void initPlayer(String url, boolean isLive) {
        mVideoPlayerController = new LivePlayerController(this, this,
                mNEVideoView, controlLayout, url,
                1, isLive,
                false);
        mVideoPlayerController
                .initVideo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mVideoPlayerController != null) {
            mVideoPlayerController.onActivityResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoPlayerController != null) {
            mVideoPlayerController.onActivityPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoPlayerController != null) {
            mVideoPlayerController.onActivityDestroy();
        }
        // The id comes from the intent, so leaving before loadData returns is fine too.
        int duration = (int) Math.round(mDuration / 1000d);
        LiveManager.uploadDuration(getPresenter().getLiveId(), duration, null);
    }

    @NonNull
    @Override
    protected LivePlayerPresenter createPresenter(Context context) {
        return new LivePlayerPresenter(context);
    }

    @Override
    public void showLoading() {
        mRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        mRefreshLayout.setRefreshing(false);
    }

    private void showContent() {
        mContainer.setVisibility(View.VISIBLE);
        mNEVideoView.setVisibility(View.VISIBLE);
        // Once content shows, the refresh layout is disabled and removed, so pull-to-refresh acts
        // only as a first-load indicator.
        disableRefreshLayout();
    }

    private void disableRefreshLayout() {
        mRefreshLayout.setEnabled(false);
        mRefreshLayout.setVisibility(View.GONE);
    }

    @Override
    public void notifyDataSetChanged() {
        final LivePlayerModel model = getPresenter().getModel();
        Glide.with(DHSApp.getAppContext())
                .load(model.mBigImage)
                .into(mSrcImage);
        // Posting runs the page updates on a later main-loop turn, after the pager has had a
        // chance to attach its page fragments. The isFinishing check skips the work if the
        // activity is closing.
        mViewPager.post(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    // Positions 0, 2 and 1 must match the order in which CustomPagerAdapter builds
                    // the contact, reward and info pages.
                    LivePlayerContactFragment contactFragment = (LivePlayerContactFragment) getFragment(0);
                    contactFragment.updateModel(model, getPresenter().getLiveId());

                    LivePlayerRewardFragment rewardFragment = (LivePlayerRewardFragment) getFragment(2);
                    rewardFragment.updateModel(getPresenter().getLiveId());

                    LivePlayerInfoFragment infoFragment = (LivePlayerInfoFragment) getFragment(1);
                    infoFragment.updateModel(model, getPresenter().getLiveId());
                    // status 2: not started, 1: live stream, 3: recorded replay, 4: finished
                    if (model.mStatus == LivePlayerPresenter.LIVE_YU) {
                        onHandleCompletion(R.string.live_player_un_begin);
                        showContent();
                    } else if (model.mStatus == LivePlayerPresenter.LIVE_ING) {
                        initPlayer(model.mRtmpUrl, true);
                    } else if (model.mStatus == LivePlayerPresenter.LIVE_HUI) {
                        initPlayer(model.mMP4Url, false);
                    } else if (model.mStatus == LivePlayerPresenter.LIVE_OVER) {
                        onHandleCompletion(R.string.live_player_finish);
                        showContent();
                    }
                }
            }
        });
    }

    @Override
    public void notifyErrorDataSetChanged() {
        disableRefreshLayout();
    }

    @Override
    public void updatePlayDuration() {

    }

    @Override
    public void onChange(LivePlayerModel playerModel) {
        getPresenter().setModel(playerModel);
    }

    @Override
    public void onBufferingUpdate(int progress) {
    }

    @Override
    public void onSeekComplete() {
    }

    /**
     * Only a live stream reaching its end shows the finished overlay; a replay reaching its end
     * leaves the screen as it is.
     */
    @Override
    public boolean onCompletion() {
        LivePlayerModel model = getPresenter().getModel();
        if (model.mStatus == LivePlayerPresenter.LIVE_ING) {
            onHandleCompletion(R.string.live_player_finish);
        } else if (model.mStatus == LivePlayerPresenter.LIVE_HUI) {
        }
        return true;
    }

    /**
     * mStartTime is the wall-clock start of the open viewing span, or 0 when no span is open;
     * mDuration is the total of the closed spans in milliseconds.
     */
    private long mStartTime, mDuration = 0;

    @Override
    protected void onStart() {
        super.onStart();
        onBegin();
    }

    private void onBegin() {
        // Nothing is timed before the first prepare, so onStart on a fresh screen opens no span.
        if (mHasPrepared) {
            mStartTime = Calendar.getInstance().getTimeInMillis();
            Log.e("", "LivePlayerTimeListen onBegin " + mStartTime);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        onEnd();
    }

    private void onEnd() {
        // A paused or finished player has already closed its span, so only a playing one is closed
        // here. For example, prepared at 0 s, paused at 30 s, playing again at 40 s and stopped at
        // 50 s gives 30000 + 10000 = 40000 ms.
        if (!mHasPause && mHasPrepared) {
            calEnd();
        }
    }

    private void calEnd() {
        long cur = Calendar.getInstance().getTimeInMillis();
        // A zero start means no span is open, so nothing is added; abs guards against clock
        // changes making the difference negative. The span is closed here, so a second call
        // before the next onBegin adds nothing.
        long diff = mStartTime > 0 ? Math.abs(cur - mStartTime) : 0;
        mDuration += diff;
        mStartTime = 0;
        Log.e("", "LivePlayerTimeListen calEnd diff=" + diff + ",duration=" + mDuration);
    }

    private void onHandleCompletion(int resId) {
        // Marking the player as paused stops onStop from closing the span again, and lets
        // onPlayerPlaying open a new span if playback resumes.
        mHasPause = true;
        calEnd();
        mFinishBg.setVisibility(View.VISIBLE);
        mFinishBox.setVisibility(View.VISIBLE);
        mFinishText.setText(getString(resId));
        mSWLoadingView.setRefreshing(false);
        LivePlayerModel model = getPresenter().getModel();
        // The avatar is loaded as a bitmap and wrapped in a circular drawable before it is set, so
        // the finish icon appears round.
        Glide.with(getApplicationContext())
                .load(model.mUserAvatarUrl)
                .asBitmap()
                .priority(Priority.IMMEDIATE)
                .placeholder(R.drawable.default_photo2)
                .into(new BitmapImageViewTarget(mFinishUserIcon) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        mFinishUserIcon.setImageDrawable(circularBitmapDrawable);
                    }
                });

    }

    @Override
    public boolean onError(String s) {
        onHandleCompletion(R.string.live_player_fail);
        return true;
    }

    @Override
    public void setFileName(String fileName) {
    }

    private LivePlayerContactFragment getContactFragment() {
        // Looks the page up once and keeps it. A null result, returned before the page is
        // attached, is looked up again on the next call.
        if (mContactFragment == null) {
            mContactFragment = (LivePlayerContactFragment) getFragment(0);
        }
        return mContactFragment;
    }


    private static class CustomPagerAdapter extends FragmentPagerAdapter {
        public CustomPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            AbsFragment fragment;
            switch (position) {
                case 0:
                    fragment = LivePlayerContactFragment.newInstance();
                    break;
                case 1:
                    fragment = LivePlayerInfoFragment.newInstance();
                    break;
                case 2:
                    fragment = LivePlayerRewardFragment.newInstance();
                    break;
                default:
                    fragment = null;
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            CharSequence title;
            switch (position) {
                case 0:
                    title = DHSApp.getAppContext().getString(R.string.live_player_tab_contact);
                    break;
                case 1:
                    title = DHSApp.getAppContext().getString(R.string.live_player_tab_info);
                    break;
                case 2:
                    title = DHSApp.getAppContext().getString(R.string.live_player_tab_reward);
                    break;
                default:
                    title = "";
                    break;
            }
            return title;
        }

    }

    @Override
    public void showLoading(boolean isPlayerView) {
        // For the player view the spinner shows. Otherwise the spinner stops and the cover image
        // is removed so that the video is visible.
        if (isPlayerView) {
            mSWLoadingView.setRefreshing(true, 0);
        } else {
            mSWLoadingView.setRefreshing(false, 0);
            mSrcImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPlayPrepared() {
        // Preparing clears any earlier pause and opens the first span, so that onStop will close
        // it.
        mHasPrepared = true;
        mHasPause = false;
        onBegin();
    }

    @Override
    public void showAudioAnimate(boolean b) {

    }

    @Override
    public void onPlayerPlaying() {
        // Only a resume from a pause opens a span, so repeated playing callbacks do not restart
        // the timing.
        if (mHasPause) {
            mHasPause = false;
            onBegin();
        }
    }

    @Override
    public void onPlayerPause() {
        mHasPause = true;
        calEnd();
    }

    private boolean mHasPrepared = false;

    @Override
    public void onEnterRoomSuccess() {
        // Entering the room reveals the player and the pages and removes the refresh layout.
        hideLoading();
        showContent();
    }

    @Override
    public void onEnterRoomFail() {
        // Failing to enter the room stops the indicator and removes the refresh layout; the
        // content stays hidden.
        hideLoading();
        notifyErrorDataSetChanged();
    }

    /**
     * Returns null while the page at that position has not yet been added to the fragment manager.
     */
    private Fragment getFragment(int position) {
        return getSupportFragmentManager().findFragmentByTag(getFragmentTag(position));
    }

    // Tag under which FragmentPagerAdapter stores its pages
    private String getFragmentTag(int position) {
        // FragmentPagerAdapter names each page from the pager's view id and the position, so
        // position 2 becomes android:switcher:<pager id>:2. The id used here must therefore be the
        // layout pager's id.
        int viewId = R.id.view_pager;
        return "android:switcher:" + viewId + ":" + position;
    }


}
