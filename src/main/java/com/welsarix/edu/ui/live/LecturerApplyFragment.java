/*
 * Shows whether the current user may act as a live lecturer. initActions hides the title,
 * description box and button, starts the refresh spinner, and sends the check_apply request. The
 * asynchronous callback stops the spinner and shows the title and description with either the
 * approved or the rejected texts. Only the approved case reveals the button, which opens
 * LiveActivity with type 4 and closes the host activity. A missing body or a network error ends in
 * a toast instead.
 */
package com.welsarix.edu.ui.live;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.welsarix.edu.R;
import com.welsarix.edu.data.remote.RemoteAPIService;
import com.welsarix.edu.data.remote.api.LiveRequest;
import com.welsarix.edu.ui.base.fragment.AbsFragment;
import com.welsarix.edu.ui.widget.support.CustomRefreshLayout;
import com.welsarix.edu.utils.NetworkExceptionUtils;
import com.welsarix.edu.utils.ToastUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LecturerApplyFragment extends AbsFragment {

    @BindView(R.id.refresh_layout)
    CustomRefreshLayout mRefreshLayout;

    @BindView(R.id.title)
    TextView mTitle;

    @BindView(R.id.desc_box)
    ViewGroup mDescBox;

    @BindView(R.id.desc)
    ImageView mImage;

    @BindView(R.id.apply_title)
    TextView mApplyTitle;

    @BindView(R.id.apply_desc)
    TextView mApplyDesc;

    @BindView(R.id.btn)
    TextView mBtn;

    /**
     * The arguments are the launching intent's extras, so everything LiveActivity received,
     * including its "Integer" type key, is visible to this fragment.
     */
    public static LecturerApplyFragment newInstance(Intent intent) {
        LecturerApplyFragment fragment = new LecturerApplyFragment();
        fragment.setArguments(intent.getExtras());
        return fragment;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initActions() {
        // These views stay hidden until the check answers, so no outcome and no button appear
        // before eligibility is known.
        mTitle.setVisibility(View.GONE);
        mDescBox.setVisibility(View.GONE);
        mBtn.setVisibility(View.GONE);
        mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // type 4 opens the lecturer profile editor
                Intent intent = LiveActivity.getIntent(getApplicationContext(), 4);
                startActivity(intent);
                // The host is finished after the editor starts, so pressing back in the editor
                // does not return to this screen.
                getActivity().finish();
            }
        });
        request();
    }

    private void showLoading() {
        mRefreshLayout.setRefreshing(true);
    }

    private void hideLoading() {
        mRefreshLayout.setRefreshing(false);
        // The layout stays disabled afterwards, so a pull gesture cannot bring the spinner back;
        // the check runs once per initActions call.
        mRefreshLayout.setEnabled(false);
    }

    private void request() {
        showLoading();
        LiveRequest request = RemoteAPIService.getInstance().getLiveRequest();
        Call<JSONObject> call = request.check_apply();
        call.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // The reply can arrive after the fragment's view is destroyed, and the bound view
                // fields would then refer to views that are gone.
                if (getView() == null) {
                    return;
                }
                hideLoading();
                JSONObject jsonObject = response.body();
                if (jsonObject == null) {
                    // A null body is handled like a transport failure with a null throwable. In
                    // that case hideLoading runs a second time, which only resets the same two
                    // flags.
                    onFailure(null, null);
                    return;
                }
                boolean checkResult = false;

                try {
                    // optBoolean yields false when the key is absent or not a boolean, so a reply
                    // without "check_result" shows the rejected texts.
                    checkResult = jsonObject.optBoolean("check_result");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (checkResult) {
                    mTitle.setVisibility(View.VISIBLE);
                    mDescBox.setVisibility(View.VISIBLE);
                    mBtn.setVisibility(View.VISIBLE);
                    mApplyTitle.setText(getString(R.string.live_apply_ok_title));
                    mApplyDesc.setText(getString(R.string.live_apply_ok_desc));
                } else {
                    // In the rejected case the button stays GONE, so there is no path from here to
                    // the profile editor.
                    mTitle.setVisibility(View.VISIBLE);
                    mDescBox.setVisibility(View.VISIBLE);
                    mApplyTitle.setText(getString(R.string.live_apply_fail_title));
                    mApplyDesc.setText(getString(R.string.live_apply_fail_desc));
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                if (getView() == null) {
                    return;
                }
                hideLoading();
                // The toast text comes from NetworkExceptionUtils, with live_apply_lecturer_fail
                // passed as the fallback string resource.
                ToastUtils.makeText(
                        NetworkExceptionUtils.getMsg(t, R.string.live_apply_lecturer_fail));
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_lec_apply;
    }
}
