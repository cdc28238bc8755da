/*
 * Screen that sets a new password, either for a forgotten password or for a password change,
 * chosen by the "type" argument. initData reads the type, token and student number from the
 * arguments and adjusts the hint and warning. initActions wires the button to loadData and raises
 * the keyboard. loadData checks both inputs, then sends the token, number and password through the
 * not-logged-in user request. Its callback shows a toast and, on success, finishes the host
 * activity with RESULT_OK.
 */
package com.welsarix.edu.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.welsarix.edu.R;
import com.welsarix.edu.data.remote.RemoteAPIService;
import com.welsarix.edu.data.remote.api.UserRequest;
import com.welsarix.edu.ui.base.fragment.AbsFragment;
import com.welsarix.edu.ui.widget.md.SWLoadingView;
import com.welsarix.edu.utils.NetworkExceptionUtils;
import com.welsarix.edu.utils.PhoneUtils;
import com.welsarix.edu.utils.ToastUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 忘记密码
 */
public class ForgotPwdFragment extends AbsFragment {

    @BindView(R.id.pwd_edit)
    EditText mPwdEdit;
    @BindView(R.id.pwd_2_edit)
    EditText mPwdEdit2;
    @BindView(R.id.btn)
    TextView mBtn;
    @BindView(R.id.loading_layout)
    SWLoadingView mSWLoadingView;
    @BindView(R.id.warning)
    TextView mWarning;
    /**
     * Token and student number come from the "String" and "String2" extras. They are empty when no
     * arguments were set, but null when arguments exist without those keys.
     */
    private String mToken;
    private String mStuNo;
    private int mType;

    public ForgotPwdFragment() {
        // Required empty public constructor
    }

    /**
     * The intent's extras become the arguments, so the caller's extras carry the type, token and
     * number.
     */
    public static ForgotPwdFragment newInstance(Intent intent) {
        ForgotPwdFragment fragment = new ForgotPwdFragment();
        fragment.setArguments(intent.getExtras());
        return fragment;
    }

    @Override
    protected void initData() {

        // Without arguments or without the key, the screen behaves as the forgot-password case.
        mType = getArguments() != null ? getArguments().getInt("type", RegisterUserNoFragment.TYPE_FORGOT) : RegisterUserNoFragment.TYPE_FORGOT;
        mToken = getArguments() != null ? getArguments().getString("String") : "";
        mStuNo = getArguments() != null ? getArguments().getString("String2") : "";

        if (mType == RegisterUserNoFragment.TYPE_FORGOT) {
            mPwdEdit.setHint(R.string.register_user_pwd_pwd_1);
            mWarning.setVisibility(View.VISIBLE);
            mWarning.setText(String.format(getString(R.string.forgot_pwd_warning), mStuNo));
        } else {
            mPwdEdit.setHint(R.string.register_user_pwd_pwd_3);
            mWarning.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initActions() {

        mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });

        // Showing the keyboard is posted with a 100 ms delay rather than called at once, so it
        // runs on a later turn of the UI thread.
        mBtn.postDelayed(new Runnable() {
            @Override
            public void run() {
                PhoneUtils.showKeyboard(mPwdEdit);
            }
        }, 100);

    }

    public void loadData() {

        String pwd = this.mPwdEdit.getText().toString();
        // An empty first or second field returns without a toast, and only a short or mismatched
        // password is reported. For example, "abc12" has 5 characters and shows the length toast.
        if (TextUtils.isEmpty(pwd)) {
            return;
        }
        if (pwd.length() < 6) {
            ToastUtils.makeText(R.string.register_user_pwd_pwd_limit);
            return;
        }
        String pwd2 = this.mPwdEdit2.getText().toString();
        if (TextUtils.isEmpty(pwd2)) {
            return;
        }

        if (!pwd.equals(pwd2)) {
            ToastUtils.makeText(R.string.register_user_pwd_no_equals);
            return;
        }


        PhoneUtils.hideKeyboard(mPwdEdit);
        showLoading();

        UserRequest userRequest = RemoteAPIService.getInstance().getUnLoginUserRequest();
        Call<JSONObject> c = userRequest.user_update(mToken, mStuNo, pwd);
        c.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // The response may arrive after the fragment is detached, and then touching views
                // or the activity is skipped.
                if (!isAttach()) {
                    return;
                }
                JSONObject jsonObject = response.body();
                if (jsonObject == null) {
                    // A null body is treated like a network failure, so the loading view is hidden
                    // and the failure toast is shown with a null throwable.
                    onFailure(null, null);
                } else {
                    hideLoading();
                    success();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                if (!isAttach()) {
                    return;
                }
                hideLoading();
                fail(t);
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_forgot_pwd;
    }


    private void success() {
        if (mType == RegisterUserNoFragment.TYPE_FORGOT) {
            ToastUtils.makeText(R.string.forgot_pwd_success);
        } else {
            ToastUtils.makeText(R.string.change_pwd_success);
        }

        Intent intent = new Intent();
        // RESULT_OK with an empty intent tells the caller the update went through before the
        // activity closes.
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    private void fail(Throwable t) {
        if (mType == RegisterUserNoFragment.TYPE_FORGOT) {
            // The toast message is built from the throwable together with a string resource chosen
            // by type.
            ToastUtils.makeText(NetworkExceptionUtils.getMsg(t, R.string.forgot_pwd_fail));
        } else {
            ToastUtils.makeText(NetworkExceptionUtils.getMsg(t, R.string.change_pwd_fail));
        }

    }

    private void showLoading() {
        mSWLoadingView.setRefreshing(true);
    }

    private void hideLoading() {
        mSWLoadingView.setRefreshing(false);
    }
}
