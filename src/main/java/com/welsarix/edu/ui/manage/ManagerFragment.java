/*
 * Renders a manager dashboard with four sections (Yj, Jx, Enter and Px), each with a loading
 * overlay, tab buttons and value views, in an MVP pairing with ManagerPresenter. initActions sets
 * up the title bar depending on whether the presenter reports the current user. It then
 * initializes each section, and each init selects a default tab through the same handler the
 * buttons use, which passes the choice to the presenter. The presenter answers through the
 * ManagerMvpView callbacks: show and hide the loading overlays, then notify methods that fill
 * text, images and adapters. Calendar picks open ManagerActivity and come back through
 * onActivityResult, which clears the Yj tabs and hands the chosen period to the presenter.
 */
package com.welsarix.edu.ui.manage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welsarix.edu.R;
import com.welsarix.edu.data.manager.TimeManager;
import com.welsarix.edu.data.models.manage.JxModel;
import com.welsarix.edu.data.models.manage.PxMModel;
import com.welsarix.edu.data.models.manage.PxTModel;
import com.welsarix.edu.data.persistence.sp.UIConfigManager;
import com.welsarix.edu.ui.base.fragment.AbsMvpFragment;
import com.welsarix.edu.ui.base.widget.GridSpacingItemDecoration;
import com.welsarix.edu.ui.widget.RingView;
import com.welsarix.edu.ui.widget.md.SWLoadingView;
import com.welsarix.edu.utils.PhoneUtils;
import com.zm.translucent.TranslucentHelper;

import java.util.List;

/**
 * Views are bound by id with ButterKnife. Apart from the adapters and the views' selected flags,
 * the fragment keeps no data of its own; models and the chosen tab or layer are passed to the
 * presenter.
 */
public class ManagerFragment extends AbsMvpFragment<ManagerPresenter> implements ManagerMvpView {

    @BindView(R.id.title_left_img)
    ImageView mLeftImage;
    @BindView(R.id.title_left_tv)
    TextView mLeftText;
    @BindView(R.id.title_center_tv)
    TextView mCenterText;
    @BindView(R.id.title_right_tv)
    TextView mRightText;
    /**
     * The page's only scroll container. It is reset to the top after setup, and its offset is
     * saved and restored around each Jx list update.
     */
    @BindView(R.id.scroll_view)
    ScrollView mScrollView;

    /**
     * Written only by notifyYjWarning with the title string the presenter supplies.
     */
    @BindView(R.id.manager_yj_title_value)
    TextView mTitleValue;
    /**
     * Overlay shown over the Yj section while loading; showYjLoading stretches it to
     * mYjContainer's current height.
     */
    @BindView(R.id.yj_loading_layout)
    SWLoadingView mYjLoading;
    @BindView(R.id.manager_yj_container)
    RelativeLayout mYjContainer;
    @BindView(R.id.manager_yj_month)
    TextView mYjMonth;
    @BindView(R.id.manager_yj_ji)
    TextView mYjSeason;
    @BindView(R.id.manager_yj_year)
    TextView mYjYear;
    @BindView(R.id.manager_yj_calendar)
    ImageView mYjCalendar;
    /**
     * Student-count line. It is shown only for the current user, refreshed in every onResume, and
     * opens ManagerActivity only when the stored count is positive.
     */
    @BindView(R.id.manager_yj_stu)
    TextView mYjStu;
    @BindView(R.id.yj_ring)
    RingView mYjRing;
    @BindView(R.id.yj_mu_value)
    TextView mMuValue;
    /**
     * mMuValue2 and mCurrentValue2 are hidden in initYj and are never made visible by this class.
     */
    @BindView(R.id.yj_mu_value2)
    TextView mMuValue2;
    @BindView(R.id.yj_current_value)
    TextView mCurrentValue;
    @BindView(R.id.yj_current_value2)
    TextView mCurrentValue2;
    @BindView(R.id.yj_value)
    TextView mYjValue;

    @BindView(R.id.jx_loading_layout)
    SWLoadingView mJXLoading;
    @BindView(R.id.manager_jx_container)
    RelativeLayout mJxContainer;
    @BindView(R.id.manager_jx_all)
    TextView mJxAll;
    @BindView(R.id.manager_jx_da)
    TextView mJxDa;
    @BindView(R.id.manager_jx_zhong)
    TextView mJxZhong;
    @BindView(R.id.manager_jx_xiao)
    TextView mJxXiao;
    @BindView(R.id.jx_recycler_view)
    RecyclerView mJxRecycler;
    /**
     * mMubiao and mDanqian show drawables picked in notifyJxDataChanged by matching the mu and dan
     * strings against string resources.
     */
    @BindView(R.id.mubiao_value)
    ImageView mMubiao;
    @BindView(R.id.dangqian_value)
    ImageView mDanqian;
    /**
     * Created and filled in initJx but only attached to mJxRecycler in notifyJxDataChanged, so the
     * Jx grid stays empty until the first result arrives.
     */
    private ManageJxAdapter mJxAdapter;

    @BindView(R.id.enter_loading_layout)
    SWLoadingView mEnterLoading;
    @BindView(R.id.manager_enter_container)
    RelativeLayout mEnterContainer;
    @BindView(R.id.manager_enter_all)
    TextView mEnterAll;
    @BindView(R.id.manager_enter_da)
    TextView mEnterDa;
    @BindView(R.id.manager_enter_zhong)
    TextView mEnterZhong;
    @BindView(R.id.manager_enter_xiao)
    TextView mEnterXiao;
    @BindView(R.id.enter_value)
    TextView mEnterValue;

    @BindView(R.id.px_loading_layout)
    SWLoadingView mPxLoading;
    @BindView(R.id.manager_px_container)
    RelativeLayout mPxContainer;
    @BindView(R.id.manager_px_all)
    TextView mPxAll;
    @BindView(R.id.manager_px_da)
    TextView mPxDa;
    @BindView(R.id.manager_px_zhong)
    TextView mPxZhong;
    @BindView(R.id.manager_px_xiao)
    TextView mPxXiao;
    /**
     * mPxMRecycler shows the PxMModel summary cards that notifyPxDataChanged edits in place;
     * mPxTRecycler shows the PxTModel list passed to that method.
     */
    @BindView(R.id.px_mine_recycler_view)
    RecyclerView mPxMRecycler;
    @BindView(R.id.px_tuan_recycler_view)
    RecyclerView mPxTRecycler;
    /**
     * Both Px adapters are attached as soon as they are created, unlike mJxAdapter.
     */
    private ManagePxMAdapter mPxMAdapter;
    private ManagePxTAdapter mPxTAdapter;

    /**
     * Stores the user id under the key "String" and the name under "String2"; whatever reads the
     * arguments back must use the same keys.
     */
    public static ManagerFragment newInstance(String userId, String name) {
        ManagerFragment fragment = new ManagerFragment();
        Bundle args = new Bundle();
        args.putString("String", userId);
        args.putString("String2", name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_manager;
    }

    @Override
    protected void initData() {
    }

    /**
     * Both left title views close the host activity. For the current user the left image is made
     * invisible in initActions.
     */
    @OnClick({
            R.id.title_left_img,
            R.id.title_left_tv
    })
    public void onLeftTextClick() {
        getActivity().finish();
    }

    @NonNull
    @Override
    protected ManagerPresenter createPresenter(Context context) {
        return new ManagerPresenter(context);
    }

    @Override
    protected void initActions() {
        // The current user gets a title with no back image and a right-hand tools link to
        // ManagerActivity page 3. Another user gets a back label and their name as the title.
        if (getPresenter().isCurrentUser()) {
            mLeftImage.setVisibility(View.INVISIBLE);
            mCenterText.setText(getString(R.string.manager_title));
            mRightText.setVisibility(View.VISIBLE);
            mRightText.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent));
            mRightText.setText(getString(R.string.manager_tools));
            mRightText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = ManagerActivity.getIntent(getApplicationContext(), 3);
                    startActivity(intent);
                }
            });
        } else {
            mLeftImage.setVisibility(View.VISIBLE);
            mLeftText.setText(getString(R.string.back));
            mCenterText.setText(getPresenter().getUsername());
        }
        // Hands the fragment's root container to TranslucentHelper.setImmerseBar so the title area
        // is laid out under the status bar handling.
        TranslucentHelper.setImmerseBar(getContentView().findViewById(R.id.fragment_manager_container));
        // Each init method sets a default selection, which triggers the first presenter request
        // for that section. The presenter therefore must be ready before initActions runs.
        initYj();
        initJx();
        initEnter();
        initPxM();
        initPxT();
        // Runs after the sections are set up so the page starts at the top even if their content
        // changes the layout.
        scrollToTop();
    }

    /**
     * Posting defers the reset until after the pending layout pass. A scroll set immediately could
     * be moved again when the sections are measured.
     */
    private void scrollToTop() {
        mScrollView.post(new Runnable() {
            @Override
            public void run() {
                mScrollView.setScrollY(0);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        initYjText();
    }

    private void initYjText() {
        if (getPresenter().isCurrentUser()) {
            mYjStu.setVisibility(View.VISIBLE);
            int stunum = UIConfigManager.getInstance().getStudentNumber();
            // The count is put into the resource string first, and the result is then parsed as
            // HTML. Markup in the resource string is rendered rather than shown as text.
            mYjStu.setText(Html.fromHtml(String.format(getString(R.string.manager_yj_stu), String.valueOf(stunum))));
        } else {
            mYjStu.setVisibility(View.GONE);
        }
    }

    private void initYj() {
        mMuValue2.setVisibility(View.GONE);
        mCurrentValue2.setVisibility(View.GONE);
        // Both branches open ManagerActivity page 1. They differ only in request code, which
        // onActivityResult accepts either way.
        mYjCalendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = ManagerActivity.getIntent(getActivity(), 1);
                if (getPresenter().isCurrentUser()) {
                    startActivityForResult(intent, ManagerPresenter.REQUEST_CODE_CALENDAR);
                } else {
                    startActivityForResult(intent, ManagerPresenter.REQUEST_CODE_CALENDAR_2);
                }
            }
        });
        mYjStu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int stunum = UIConfigManager.getInstance().getStudentNumber();
                // A count of zero or less makes the click do nothing, so the student list page
                // opens only when there are students.
                if (stunum > 0) {
                    Intent intent = ManagerActivity.getIntent(getApplicationContext(), 4);
                    startActivity(intent);
                }
            }
        });
        mYjMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickYj(v);
            }
        });
        mYjSeason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickYj(v);
            }
        });
        mYjYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickYj(v);
            }
        });
        // Selects the month tab at startup and sets the presenter type to TYPE_MONTH.
        onClickYj(mYjMonth);
    }

    /**
     * Clears all three tabs, then selects v and maps it to a presenter type. A null v leaves no
     * tab selected and sets no type; a view that is none of the three becomes selected but changes
     * no type.
     */
    private void onClickYj(View v) {
        mYjMonth.setSelected(false);
        mYjSeason.setSelected(false);
        mYjYear.setSelected(false);
        if (v != null) v.setSelected(true);
        if (v == mYjMonth) getPresenter().setType(ManagerPresenter.TYPE_MONTH);
        else if (v == mYjSeason) getPresenter().setType(ManagerPresenter.TYPE_SEASON);
        else if (v == mYjYear) getPresenter().setType(ManagerPresenter.TYPE_YEAR);
    }

    /**
     * Only clears the three tab flags and sends nothing to the presenter. onActivityResult calls
     * it so no preset tab looks active while a calendar-picked period is shown.
     */
    private void performClickYj() {
        mYjMonth.setSelected(false);
        mYjSeason.setSelected(false);
        mYjYear.setSelected(false);
    }

    private void initJx() {
        mJxAdapter = new ManageJxAdapter(getApplicationContext());
        // The adapter gets the presenter's model list at setup; later contents come through
        // updateModels in notifyJxDataChanged.
        mJxAdapter.setModels(getPresenter().getModels());
        // With no item animator, updates redraw at once instead of animating between layers.
        mJxRecycler.setItemAnimator(null);
        mJxRecycler.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        // Asks the parent chain not to intercept this list's touches, so the grid inside the
        // ScrollView keeps its own touch events.
        mJxRecycler.requestDisallowInterceptTouchEvent(true);
        // 10 dp is turned into pixels for the grid spacing. The transparent divider drawable
        // leaves only an empty gap between cells.
        int divider = PhoneUtils.dip2px(getApplicationContext(), 10);
        GridSpacingItemDecoration mDivider = new GridSpacingItemDecoration(divider);
        mDivider.setDivider(new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.transparent)));
        mJxRecycler.addItemDecoration(mDivider);

        mJxAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickJx(v, false);
            }
        });
        mJxDa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickJx(v, false);
            }
        });
        mJxZhong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickJx(v, false);
            }
        });
        mJxXiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickJx(v, false);
            }
        });
        // The startup call passes auto=true; button clicks pass false. The flag goes to setJxLayer
        // unchanged.
        onClickJx(mJxAll, true);
    }

    /**
     * Same pattern as onClickYj over four layer buttons: clear all, select v, and send the
     * matching LAYER constant with the auto flag.
     */
    private void onClickJx(View v, boolean auto) {
        mJxAll.setSelected(false);
        mJxDa.setSelected(false);
        mJxZhong.setSelected(false);
        mJxXiao.setSelected(false);
        if (v != null) v.setSelected(true);
        if (v == mJxAll) getPresenter().setJxLayer(ManagerPresenter.LAYER_ALL, auto);
        else if (v == mJxDa) getPresenter().setJxLayer(ManagerPresenter.LAYER_DA, auto);
        else if (v == mJxZhong) getPresenter().setJxLayer(ManagerPresenter.LAYER_ZHONG, auto);
        else if (v == mJxXiao) getPresenter().setJxLayer(ManagerPresenter.LAYER_XIAO, auto);
    }

    /**
     * The Enter section has no list; its layer buttons only drive setEnterLayer, and the result is
     * a single count in notifyEnterDataChanged.
     */
    private void initEnter() {
        mEnterAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickEnter(v, false);
            }
        });
        mEnterDa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickEnter(v, false);
            }
        });
        mEnterZhong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickEnter(v, false);
            }
        });
        mEnterXiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickEnter(v, false);
            }
        });
        onClickEnter(mEnterAll, true);
    }

    private void onClickEnter(View v, boolean auto) {
        mEnterAll.setSelected(false);
        mEnterDa.setSelected(false);
        mEnterZhong.setSelected(false);
        mEnterXiao.setSelected(false);
        if (v != null) v.setSelected(true);
        if (v == mEnterAll) getPresenter().setEnterLayer(ManagerPresenter.LAYER_ALL, auto);
        else if (v == mEnterDa) getPresenter().setEnterLayer(ManagerPresenter.LAYER_DA, auto);
        else if (v == mEnterZhong) getPresenter().setEnterLayer(ManagerPresenter.LAYER_ZHONG, auto);
        else if (v == mEnterXiao) getPresenter().setEnterLayer(ManagerPresenter.LAYER_XIAO, auto);
    }

    /**
     * Two-column grid of summary cards, with the same animator, touch and spacing setup as the Jx
     * grid.
     */
    private void initPxM() {
        mPxMRecycler.setItemAnimator(null);
        mPxMAdapter = new ManagePxMAdapter(getApplicationContext());
        mPxMAdapter.setModels(getPresenter().getPxMModels());
        mPxMRecycler.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        mPxMRecycler.setAdapter(mPxMAdapter);
        mPxMRecycler.requestDisallowInterceptTouchEvent(true);
        int divider = PhoneUtils.dip2px(getApplicationContext(), 10);
        GridSpacingItemDecoration mDivider = new GridSpacingItemDecoration(divider);
        mDivider.setDivider(new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.transparent)));
        mPxMRecycler.addItemDecoration(mDivider);
    }

    /**
     * Besides the PxT grid, this also wires the Px layer buttons. The default layer request is
     * issued from here, not from initPxM.
     */
    private void initPxT() {
        mPxTRecycler.setItemAnimator(null);
        mPxTAdapter = new ManagePxTAdapter(getApplicationContext());
        mPxTAdapter.setModels(getPresenter().getPxTModels());
        mPxTRecycler.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        mPxTRecycler.setAdapter(mPxTAdapter);
        mPxTRecycler.requestDisallowInterceptTouchEvent(true);
        int divider = PhoneUtils.dip2px(getApplicationContext(), 10);
        GridSpacingItemDecoration mDivider = new GridSpacingItemDecoration(divider);
        mDivider.setDivider(new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.transparent)));
        mPxTRecycler.addItemDecoration(mDivider);

        mPxAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initClickPx(v, false);
            }
        });
        mPxDa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initClickPx(v, false);
            }
        });
        mPxZhong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initClickPx(v, false);
            }
        });
        mPxXiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initClickPx(v, false);
            }
        });
        initClickPx(mPxAll, true);
    }

    /**
     * Same selection pattern as onClickJx, sending LAYER constants to setPxLayer.
     */
    private void initClickPx(View v, boolean auto) {
        mPxAll.setSelected(false);
        mPxDa.setSelected(false);
        mPxZhong.setSelected(false);
        mPxXiao.setSelected(false);
        if (v != null) v.setSelected(true);
        if (v == mPxAll) getPresenter().setPxLayer(ManagerPresenter.LAYER_ALL, auto);
        else if (v == mPxDa) getPresenter().setPxLayer(ManagerPresenter.LAYER_DA, auto);
        else if (v == mPxZhong) getPresenter().setPxLayer(ManagerPresenter.LAYER_ZHONG, auto);
        else if (v == mPxXiao) getPresenter().setPxLayer(ManagerPresenter.LAYER_XIAO, auto);
    }

    @Override
    public void showYjLoading() {
        // The container's height is known only after layout, so the sizing is posted. The overlay
        // is set to that height to cover the section before refreshing starts.
        mYjLoading.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams destLp = (RelativeLayout.LayoutParams) mYjLoading.getLayoutParams();
                destLp.height = mYjContainer.getHeight();
                mYjLoading.setLayoutParams(destLp);
                mYjLoading.setRefreshing(true, 0);
            }
        });
    }

    @Override
    public void hideYjLoading() {
        // Not posted, so it takes effect at once on the overlay's current state.
        mYjLoading.setRefreshing(false);
    }

    @Override
    public void notifyYjWarning(String title) {
        mTitleValue.setText(title);
    }

    @Override
    public void notifyYjDataChanged(int mu, int cur) {
        // A target of zero or less shows the not-set text, "0%" and an empty ring, so the percent
        // helpers are never called with that target.
        if (mu <= 0) {
            mMuValue.setText(getString(R.string.no_set));
            mMuValue2.setVisibility(View.GONE);
            mYjValue.setText("0%");
            mYjRing.setPercent(0);
        } else {
            mMuValue.setText(String.valueOf(mu));
            mMuValue2.setVisibility(View.GONE);
            // The text and the ring use two helpers: getPercent returns display text, getRatio
            // a numeric fraction for the ring.
            mYjValue.setText(TimeManager.getPercent(cur, mu));
            mYjRing.setPercent(TimeManager.getRatio(cur, mu));
        }
        // The current value is shown in both branches, even when no target is set.
        mCurrentValue.setText(String.valueOf(cur));
    }

    @Override
    public void showJxLoading() {
        mJXLoading.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams destLp = (RelativeLayout.LayoutParams) mJXLoading.getLayoutParams();
                destLp.height = mJxContainer.getHeight();
                mJXLoading.setLayoutParams(destLp);
                mJXLoading.setRefreshing(true, 0);
            }
        });
    }

    @Override
    public void hideJxLoading() {
        mJXLoading.setRefreshing(false);
    }

    @Override
    public void notifyJxDataChanged(String mu, String dan, List<JxModel> models) {
        // dan is checked against manager_jx_9 down to manager_jx_1, and the first match picks the
        // drawable. A null or unmatched value falls through to dangqian_0.
        if (getString(R.string.manager_jx_9).equals(dan)) {
            mDanqian.setImageResource(R.drawable.dangqian_9);
        } else if (getString(R.string.manager_jx_8).equals(dan)) {
            mDanqian.setImageResource(R.drawable.dangqian_8);
        } else if (getString(R.string.manager_jx_7).equals(dan)) {
            mDanqian.setImageResource(R.drawable.dangqian_7);
        } else if (getString(R.string.manager_jx_6).equals(dan)) {
            mDanqian.setImageResource(R.drawable.dangqian_6);
        } else if (getString(R.string.manager_jx_5).equals(dan)) {
            mDanqian.setImageResource(R.drawable.dangqian_5);
        } else if (getString(R.string.manager_jx_4).equals(dan)) {
            mDanqian.setImageResource(R.drawable.dangqian_4);
        } else if (getString(R.string.manager_jx_3).equals(dan)) {
            mDanqian.setImageResource(R.drawable.dangqian_3);
        } else if (getString(R.string.manager_jx_2).equals(dan)) {
            mDanqian.setImageResource(R.drawable.dangqian_2);
        } else if (getString(R.string.manager_jx_1).equals(dan)) {
            mDanqian.setImageResource(R.drawable.dangqian_1);
        } else {
            mDanqian.setImageResource(R.drawable.dangqian_0);
        }

        // Same matching for mu, but an unmatched or null value shows mubiao_none rather than a
        // numbered image.
        if (getString(R.string.manager_jx_9).equals(mu)) {
            mMubiao.setImageResource(R.drawable.mubiao_9);
        } else if (getString(R.string.manager_jx_8).equals(mu)) {
            mMubiao.setImageResource(R.drawable.mubiao_8);
        } else if (getString(R.string.manager_jx_7).equals(mu)) {
            mMubiao.setImageResource(R.drawable.mubiao_7);
        } else if (getString(R.string.manager_jx_6).equals(mu)) {
            mMubiao.setImageResource(R.drawable.mubiao_6);
        } else if (getString(R.string.manager_jx_5).equals(mu)) {
            mMubiao.setImageResource(R.drawable.mubiao_5);
        } else if (getString(R.string.manager_jx_4).equals(mu)) {
            mMubiao.setImageResource(R.drawable.mubiao_4);
        } else if (getString(R.string.manager_jx_3).equals(mu)) {
            mMubiao.setImageResource(R.drawable.mubiao_3);
        } else if (getString(R.string.manager_jx_2).equals(mu)) {
            mMubiao.setImageResource(R.drawable.mubiao_2);
        } else if (getString(R.string.manager_jx_1).equals(mu)) {
            mMubiao.setImageResource(R.drawable.mubiao_1);
        } else {
            mMubiao.setImageResource(R.drawable.mubiao_none);
        }

        // The adapter is attached here on every call; the first call is what makes the Jx grid
        // appear.
        mJxRecycler.setAdapter(mJxAdapter);
        mJxAdapter.updateModels(models);
        // The scroll offset is read before the list changes and restored in a post that runs after
        // the grid relays out, so a change in the grid's height does not move the page.
        final int scrollY = mScrollView.getScrollY();
        mJxRecycler.post(new Runnable() {
            @Override
            public void run() {
                mScrollView.setScrollY(scrollY);
            }
        });
    }

    @Override
    public void showEnterLoading() {
        mEnterLoading.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams destLp = (RelativeLayout.LayoutParams) mEnterLoading.getLayoutParams();
                destLp.height = mEnterContainer.getHeight();
                mEnterLoading.setLayoutParams(destLp);
                mEnterLoading.setRefreshing(true, 0);
            }
        });
    }

    @Override
    public void hideEnterLoading() {
        mEnterLoading.setRefreshing(false);
    }

    @Override
    public void notifyEnterDataChanged(int count) {
        mEnterValue.setText(String.valueOf(count));
    }

    @Override
    public void showPxLoading() {
        mPxLoading.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams destLp = (RelativeLayout.LayoutParams) mPxLoading.getLayoutParams();
                destLp.height = mPxContainer.getHeight();
                mPxLoading.setLayoutParams(destLp);
                mPxLoading.setRefreshing(true, 0);
            }
        });
    }

    /**
     * Only RESULT_OK results for either calendar request code are handled; anything else leaves
     * the Yj state as it was.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ManagerPresenter.REQUEST_CODE_CALENDAR || requestCode == ManagerPresenter.REQUEST_CODE_CALENDAR_2) {
                // The period type comes back as a string under the key "Integer". The year is
                // under "String" and the month or season under "String2".
                String type = data.getStringExtra("Integer");
                if (ManagerPresenter.TYPE_MONTH.equals(type)) {
                    final String year = data.getStringExtra("String");
                    final String month = data.getStringExtra("String2");
                    performClickYj();
                    // performType takes (type, year, month, season), with "0" in the unused slots.
                    // For example, a season pick of 3 in 2020 sends (TYPE_SEASON, "2020", "0",
                    // "3").
                    getPresenter().performType(type, year, month, "0");
                } else if (ManagerPresenter.TYPE_SEASON.equals(type)) {
                    final String year = data.getStringExtra("String");
                    final String season = data.getStringExtra("String2");
                    performClickYj();
                    getPresenter().performType(type, year, "0", season);
                } else if (ManagerPresenter.TYPE_YEAR.equals(type)) {
                    String year = data.getStringExtra("String");
                    performClickYj();
                    // A type that matches none of the three constants does nothing: the tabs stay
                    // as they were and no request is made.
                    getPresenter().performType(type, year, "0", "0");
                }
            }
        }
    }

    @Override
    public void hidePxLoading() {
        mPxLoading.setRefreshing(false);
    }

    @Override
    public void notifyPxDataChanged(int totalTime, int totalPractise, List<PxTModel> models) {
        // Cards 0 to 2 are looked up by position and edited in place. A card that find does not
        // return is skipped, and its old value stays.
        PxMModel pxm1 = getPresenter().find(0);
        if (pxm1 != null) {
            // The total time is turned into hours by getHourViaS and formatted into the
            // manager_px_m_shi pattern.
            pxm1.mValue = String.format(getString(R.string.manager_px_m_shi), TimeManager.getHourViaS(totalTime));
        }
        PxMModel pxm2 = getPresenter().find(1);
        if (pxm2 != null) {
            pxm2.mValue = TimeManager.getPercent(totalTime, totalPractise);
        }
        PxMModel pxm3 = getPresenter().find(2);
        if (pxm3 != null) {
            // The time-to-practice ratio picks a label by falling thresholds. For example, 0.85
            // gives manager_px_t_2, exactly 0.6 gives manager_px_t_5 and 0.59 gives
            // manager_px_t_6.
            double percent = TimeManager.getRatio(totalTime, totalPractise);
            if (percent >= 0.9) {
                pxm3.mValue = getString(R.string.manager_px_t_1);
            } else if (percent >= 0.8) {
                pxm3.mValue = getString(R.string.manager_px_t_2);
            } else if (percent >= 0.6) {
                pxm3.mValue = getString(R.string.manager_px_t_5);
            } else {
                pxm3.mValue = getString(R.string.manager_px_t_6);
            }
        }
        // The no-argument updateModels redraws the cards edited above. The PxT adapter instead
        // gets the new list passed in.
        mPxMAdapter.updateModels();
        mPxTAdapter.updateModels(models);
    }
}
