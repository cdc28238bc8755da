/*
 * Collects a password twice and creates the account with the cn token and student number taken
 * from the fragment arguments. A tap on the button runs loadData, which validates locally, shows
 * the loading view and sends user_new asynchronously. On success the callback stores the returned
 * user through LoginActivity.saveUser, opens the next ContactActivity screen and finishes the host
 * activity. Both callbacks stop early once the fragment is detached.
 */
package com.welsarix.edu.ui.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.welsarix.edu.R;
import com.welsarix.edu.data.remote.RemoteAPIService;
import com.welsarix.edu.ui.base.fragment.AbsFragment;
import com.welsarix.edu.ui.contact.ContactActivity;
import com.welsarix.edu.ui.widget.md.SWLoadingView;
import com.welsarix.edu.utils.NetworkExceptionUtils;
import com.welsarix.edu.utils.PhoneUtils;
import com.welsarix.edu.utils.ToastUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registration step 2: sets the password of the checked student number ("String" cn token,
 * "String2" student number), creates the account, then goes on to bind a phone.
 */
public class RegisterUserPwdFragment extends AbsFragment {

    @BindView(R.id.warning) TextView mWarning;
    @BindView(R.id.pwd_edit) EditText mPwdEdit;
    @BindView(R.id.pwd_2_edit) EditText mPwdEdit2;
    @BindView(R.id.btn) TextView mBtn;
    @BindView(R.id.loading_layout) SWLoadingView mSWLoadingView;
    /**
     * Read once in initData; set to empty strings when the fragment has no arguments.
     */
    private String mToken;
    private String mStuNo;

    public static RegisterUserPwdFragment newInstance(Intent intent) {
        RegisterUserPwdFragment fragment = new RegisterUserPwdFragment();
        fragment.setArguments(intent.getExtras());
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        // Reuses the forgot-password layout, so initData relabels its hint, warning and button for
        // registration.
        return R.layout.fragment_forgot_pwd;
    }

    @Override
    protected void initData() {
        mToken = getArguments() != null ? getArguments().getString("String") : "";
        mStuNo = getArguments() != null ? getArguments().getString("String2") : "";
        mPwdEdit.setHint(R.string.register_user_pwd_pwd_1);
        // The student number is filled into the warning's format string.
        mWarning.setText(String.format(getString(R.string.register_user_pwd_warning), mStuNo));
        mBtn.setText(R.string.register_user_next);
    }

    @Override
    protected void initActions() {
        mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    public void loadData() {
        String pwd = mPwdEdit.getText().toString();
        // Empty fields return without a message; only a short or mismatched password shows a
        // toast.
        if (TextUtils.isEmpty(pwd)) {
            return;
        }
        // At least 6 characters: 'abc12' (5) is rejected, 'abc123' passes.
        if (pwd.length() < 6) {
            ToastUtils.makeText(R.string.register_user_pwd_pwd_limit);
            return;
        }
        String pwd2 = mPwdEdit2.getText().toString();
        if (TextUtils.isEmpty(pwd2)) {
            return;
        }
        // Compared exactly, so 'abc123' and 'abc123 ' differ.
        if (!pwd.equals(pwd2)) {
            ToastUtils.makeText(R.string.register_user_pwd_no_equals);
            return;
        }
        PhoneUtils.hideKeyboard(mPwdEdit);
        mSWLoadingView.setRefreshing(true);
        // Uses the request for users who are not logged in; the user is saved only after this call
        // succeeds.
        Call<JSONObject> c = RemoteAPIService.getInstance().getUnLoginUserRequest().user_new(mToken, mStuNo, pwd);
        c.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (!isAttach()) {
                    return;
                }
                JSONObject jsonObject = response.body();
                if (jsonObject == null) {
                    // An empty body is handled as a failure: the null throwable goes to onFailure,
                    // which hides the loading view and passes R.string.register_fail to
                    // NetworkExceptionUtils.getMsg.
                    onFailure(call, null);
                    return;
                }
                mSWLoadingView.setRefreshing(false);
                // The new account's user id and token let the phone step bind the phone to it;
                // the IM session starts only at login.
                LoginActivity.saveUser(jsonObject);
                ToastUtils.makeText(R.string.register_success);
                Intent intent = ContactActivity.getIntent(getApplicationContext(), 8);
                // The student number travels on under the same 'String2' key this fragment read it
                // from.
                intent.putExtra("String2", mStuNo);
                startActivity(intent);
                // Closes the host activity, so going back from the next screen does not return
                // here.
                getActivity().finish();
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                if (!isAttach()) {
                    return;
                }
                mSWLoadingView.setRefreshing(false);
                ToastUtils.makeText(NetworkExceptionUtils.getMsg(t, R.string.register_fail));
            }
        });
    }
}
