/*
 * Lets the user pick a sex from two rows and saves the choice to the server. initData reads the
 * UserModel from the arguments and installs the adapter's tap handler. initActions attaches the
 * adapter and loadData fills it with a man row (type 1) and a woman row (type 2), preselecting the
 * one that matches mUserModel.mSex. A tap stores the chosen model, writes its type into
 * mUserModel, maps it to a gender code and sends it. On a non-empty response, onSuccess sets the
 * activity result, saves the sex locally and moves the selection mark.
 */
package com.welsarix.edu.ui.personal;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.welsarix.edu.R;
import com.welsarix.edu.data.models.UserModel;
import com.welsarix.edu.data.models.UserSexModel;
import com.welsarix.edu.data.remote.RemoteAPIService;
import com.welsarix.edu.data.remote.api.UserRequest;
import com.welsarix.edu.ui.base.fragment.AbsFragment;
import com.welsarix.edu.ui.base.misc.OnViewClickListener;
import com.welsarix.edu.ui.widget.md.SWLoadingView;
import com.welsarix.edu.utils.NetworkExceptionUtils;
import com.welsarix.edu.utils.ToastUtils;
import com.welsarix.edu.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserSexFragment extends AbsFragment {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.loading_layout)
    SWLoadingView mSWLoadingView;
    private UserSexAdapter mAdapter;
    private UserModel mUserModel;
    /**
     * Model of the last tapped row. onSuccess reads it, so it must be set before changeInfo is
     * called.
     */
    private UserSexModel mSexModel;

    public static UserSexFragment newInstance(Intent intent) {
        UserSexFragment fragment = new UserSexFragment();
        // The launching intent's extras become the arguments. initData reads "model" from them and
        // onSuccess reads "Integer".
        fragment.setArguments(intent.getExtras());
        return fragment;
    }

    void showLoading() {
        mSWLoadingView.setRefreshing(true);
    }

    void hideLoading() {
        mSWLoadingView.setRefreshing(false);
    }

    /**
     * gender is the one-letter code built in the tap handler: "m", "f" or "n".
     */
    private void changeInfo(String gender) {
        showLoading();
        final UserRequest userRequest = RemoteAPIService.getInstance().getLoginedUserRequest();
        final Call<JSONObject> c = userRequest.editGender(gender);
        c.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // The callback can arrive after the screen has gone, so the UI is touched only
                // while the activity exists and is not finishing.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    hideLoading();
                    JSONObject jsonObject = response.body();
                    // A response with no body is handled as a failure with a null throwable, so
                    // the toast text comes from NetworkExceptionUtils.getMsg with
                    // R.string.modify_fail as its fallback id.
                    if (jsonObject == null) {
                        onFailure(null, null);
                    } else {
                        ToastUtils.makeText(getString(R.string.modify_success));
                        onSuccess();
                    }
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    hideLoading();
                    ToastUtils.makeText(NetworkExceptionUtils.getMsg(t, R.string.modify_fail));
                }
            }
        });
    }

    private void onSuccess() {
        Intent intent = new Intent();
        // The result carries mUserModel, whose mSex was already set at tap time, and echoes back
        // the caller's "Integer" argument.
        intent.putExtra("Model", mUserModel);
        intent.putExtra("Integer", getArguments().getInt("Integer"));
        getActivity().setResult(Activity.RESULT_OK, intent);
        // The activity is not finished here, so the screen stays open showing the newly selected
        // row.
        UserModel.saveSex(mSexModel.sexType);
        mAdapter.notifyDataSetChanged(mSexModel);
    }

    @Override
    protected void initData() {
        // mUserModel is set here and dereferenced in loadData and in the tap handler.
        mUserModel = (UserModel) getArguments().getSerializable("model");
        mAdapter = new UserSexAdapter(getApplicationContext());
        mAdapter.setOnViewClickListener(new OnViewClickListener() {
            @Override
            public void onClick(View v, Object... parameters) {
                // The adapter passes the tapped row's model as the sole parameter.
                UserSexModel model = (UserSexModel) parameters[0];
                mSexModel = model;
                // This write happens before the request runs, so mUserModel keeps the tapped value
                // whether or not the save succeeds.
                mUserModel.mSex = model.sexType;
                String sex;
                // Type 1 maps to "m", type 2 to "f", and anything else to "n". loadData only
                // creates types 1 and 2.
                if (model.sexType == 1) {
                    sex = "m";
                } else if (model.sexType == 2) {
                    sex = "f";
                } else {
                    sex = "n";
                }

                changeInfo(sex);
            }
        });

    }

    @Override
    protected void initActions() {
        // With no item animator, the full notifyDataSetChanged after a selection redraws the rows
        // without a change animation.
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mRecyclerView.setAdapter(mAdapter);

        loadData();
    }

    private void loadData() {
        List<UserSexModel> models = new ArrayList<>();
        int sexType = mUserModel.mSex;
        // The comparison passed to each row is true only for the row whose type equals mSex. For
        // example, mSex 2 gives false then true, and mSex 0 leaves both rows unselected.
        models.add(new UserSexModel(getString(R.string.personal_sex_man), 1, sexType == 1, false, UIUtils.getDividerTop(), 0));
        models.add(new UserSexModel(getString(R.string.personal_sex_woman), 2, sexType == 2, false, 0, 0));
        mAdapter.setModels(models);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_user_sex;
    }
}
