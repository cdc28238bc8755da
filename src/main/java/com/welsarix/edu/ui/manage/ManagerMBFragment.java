/*
 * Lets the user set a target for the next month, season or year by typing a numeric value and
 * picking one of nine strings, then sends both to the server in one request. initData fills the
 * three period labels from TimeManager and selects the month label. onMBClick keeps mCurrentModel
 * in step with the selected label and resets both inputs. initActions wires the picker window,
 * which writes mCurrentStar, and the submit button, which validates both inputs and posts them
 * through ManagerRequest.set while the loading view spins.
 */
package com.welsarix.edu.ui.manage;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.welsarix.edu.R;
import com.welsarix.edu.data.manager.TimeManager;
import com.welsarix.edu.data.models.manage.MDateModel;
import com.welsarix.edu.data.remote.RemoteAPIService;
import com.welsarix.edu.data.remote.api.ManagerRequest;
import com.welsarix.edu.ui.base.fragment.AbsFragment;
import com.welsarix.edu.ui.base.misc.OnViewClickListener;
import com.welsarix.edu.ui.widget.basepop.ManagerMBWindow;
import com.welsarix.edu.ui.widget.md.SWLoadingView;
import com.welsarix.edu.utils.KeyboardUtils;
import com.welsarix.edu.utils.NetworkExceptionUtils;
import com.welsarix.edu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ManagerMBFragment extends AbsFragment {

    /**
     * The intent's extras become the fragment's arguments; if the intent carries none, the
     * arguments are null.
     */
    public static ManagerMBFragment newInstance(Intent intent) {
        ManagerMBFragment fragment = new ManagerMBFragment();
        fragment.setArguments(intent.getExtras());
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_manager_mb;
    }

    /**
     * These fields are set by ManagerMBFragment_ViewBinding and cleared by its unbind, so they
     * hold views only between those two calls.
     */
    @BindView(R.id.manager_mb_month)
    TextView mMonth;
    @BindView(R.id.manager_mb_season)
    TextView mSeason;
    @BindView(R.id.manager_mb_year)
    TextView mYear;

    @BindView(R.id.value1)
    EditText mYj;
    @BindView(R.id.value2)
    TextView mJx;
    @BindView(R.id.loading_layout)
    SWLoadingView mSWLoadingView;

    @BindView(R.id.btn)
    TextView mBtn;

    /**
     * One model per period. Each may be null if TimeManager returns none; that label then keeps
     * its layout text and gets no click listener.
     */
    private MDateModel mMonthModel, mSeasonModel, mYearModel;
    private ManagerMBWindow mManagerMBWindow;

    /**
     * The string picked in the window. It stays null until a pick is made and is reset to null
     * whenever the period changes.
     */
    private String mCurrentStar;
    /**
     * The model for the selected period; it supplies type, year, month and season to the request.
     */
    private MDateModel mCurrentModel;

    @Override
    protected void initData() {
        mMonthModel = TimeManager.getNextMonth();
        if(mMonthModel != null){
            // Only the month field goes into this format string; the season and year labels below
            // use mSeason and mYear the same way.
            mMonth.setText(String.format(getString(R.string.manager_mubiao_month), mMonthModel.mMonth));
            mMonth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onMBClick(view);
                }
            });
        }

        mSeasonModel = TimeManager.getNextSeason();
        if(mSeasonModel != null){
            mSeason.setText(String.format(getString(R.string.manager_mubiao_season), mSeasonModel.mSeason));
            mSeason.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onMBClick(view);
                }
            });
        }

        mYearModel = TimeManager.getNextYear();
        if(mYearModel != null){
            mYear.setText(String.format(getString(R.string.manager_mubiao_year), mYearModel.mYear));
            mYear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onMBClick(view);
                }
            });
        }

        mJx.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black_60_alpha));

        // Selects the month period by default. If mMonthModel is null, mCurrentModel stays null
        // and the submit button only shows the value toast until another period is chosen.
        onMBClick(mMonth);
    }

    /**
     * Acts as a single-choice group: it clears all three selected states first, then marks the
     * clicked view. Switching period discards the typed value and the pick, so a value entered for
     * one period is never sent for another. A view that matches none of the three leaves
     * mCurrentModel unchanged but still resets the inputs.
     */
    private void onMBClick(View view){
        mMonth.setSelected(false);
        mSeason.setSelected(false);
        mYear.setSelected(false);
        if(view != null){
            view.setSelected(true);
            if(view == mMonth){
                mCurrentModel = mMonthModel;
            }else if(view == mSeason){
                mCurrentModel = mSeasonModel;
            }else if(view == mYear){
                mCurrentModel = mYearModel;
            }

            mYj.setText("");
            mCurrentStar = null;
            mJx.setText(getString(R.string.choose));
            mJx.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black_60_alpha));
        }
    }

    @Override
    protected void initActions() {
        // Limits keyboard input to digits. The text is later sent as a string without parsing, so
        // its length is not checked here.
        mYj.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        mJx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the keyboard opened by the value field before the popup appears.
                KeyboardUtils.hideSoftKeyboard(getActivity());
                onJxClick();
            }

            private void onJxClick() {
                // The window and its list are built on the first tap and reused; later taps only
                // show it again, so the nine strings are read from resources once.
                if (mManagerMBWindow == null) {
                    mManagerMBWindow = new ManagerMBWindow(getActivity());
                    mManagerMBWindow.setOnViewClickListener(new OnViewClickListener() {
                        @Override
                        public void onClick(View view, Object... objects) {
                            // The window passes the picked string as the first argument. It is
                            // stored, and shown in black instead of the placeholder colour to mark
                            // that a choice was made.
                            String star = (String)objects[0];
                            mCurrentStar = star;

                            mJx.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
                            mJx.setText(star);
                        }
                    });

                    List<String> stars = new ArrayList<>();
                    stars.add(getString(R.string.manager_jx_1));
                    stars.add(getString(R.string.manager_jx_2));
                    stars.add(getString(R.string.manager_jx_3));
                    stars.add(getString(R.string.manager_jx_4));
                    stars.add(getString(R.string.manager_jx_5));
                    stars.add(getString(R.string.manager_jx_6));
                    stars.add(getString(R.string.manager_jx_7));
                    stars.add(getString(R.string.manager_jx_8));
                    stars.add(getString(R.string.manager_jx_9));

                    mManagerMBWindow.setStars(stars);
                }

                mManagerMBWindow.showPopupWindow();
            }
        });

        mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String yj = mYj.getText().toString();
                // The checks run in order: an empty value or no period model gives the value
                // toast, and only after that passes is a missing pick reported, so the user sees
                // one message per tap.
                if(TextUtils.isEmpty(yj) || mCurrentModel == null){
                    Toast.makeText(getApplicationContext(), R.string.manager_mubiao_yj_input, Toast.LENGTH_SHORT).show();
                }else{
                    if(TextUtils.isEmpty(mCurrentStar)){
                        Toast.makeText(getApplicationContext(), R.string.manager_mubiao_jx_input, Toast.LENGTH_SHORT).show();
                    }else{
                        request(yj, mCurrentStar);
                    }
                }
            }

            private void request(String yj, String jx) {
                showLoading();
                ManagerRequest managerRequest = RemoteAPIService.getInstance().getManagerRequest();
                // All four model fields are sent whichever period is selected, followed by the
                // value and the pick as strings.
                Call<JSONObject> c = managerRequest.set(
                        mCurrentModel.mType,
                        mCurrentModel.mYear,
                        mCurrentModel.mMonth,
                        mCurrentModel.mSeason,
                        yj,
                        jx
                );
                c.enqueue(new Callback<JSONObject>() {
                    @Override
                    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                        // The callback can arrive after the fragment's view is gone; getView() is
                        // null then and all UI work is skipped, so unbound fields are never
                        // touched.
                        if (getView() != null) {
                            hideLoading();
                            JSONObject jsonObject = response.body();
                            // Retrofit gives a null body for a non-success response, and that case
                            // is routed to onFailure with a null throwable, so it gets the same
                            // failure toast as a network error.
                            if(jsonObject == null){
                                onFailure(null, null);
                            }else{
                                ToastUtils.makeText(R.string.manager_mubiao_set_success);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JSONObject> call, Throwable t) {
                        if (getView() != null) {
                            hideLoading();
                            ToastUtils.makeText(NetworkExceptionUtils.getMsg(t, R.string.friend_check_fail));
                        }
                    }
                });
            }


        });
    }

    /**
     * Both helpers toggle the loading view's refreshing state; request shows it, and each callback
     * hides it only while the view still exists.
     */
    private void showLoading() {
        mSWLoadingView.setRefreshing(true);
    }

    private void hideLoading() {
        mSWLoadingView.setRefreshing(false);
    }
}
