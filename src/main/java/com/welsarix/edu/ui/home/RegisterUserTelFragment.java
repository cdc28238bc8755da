/*
 * Lets the new user bind a phone number in two requests: the send button checks the number and
 * asks for an SMS code, and the confirm button sends number and code for verification. Both go
 * through request, which shows the loading view and on success either focuses the code field or
 * finishes the host activity. A failure leaves the form as it is and shows a toast. Skip finishes
 * the activity without any request.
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
import com.welsarix.edu.ui.widget.md.SWLoadingView;
import com.welsarix.edu.utils.NetworkExceptionUtils;
import com.welsarix.edu.utils.PhoneUtils;
import com.welsarix.edu.utils.ToastUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registration step 3: binds a phone to the new account with an SMS code, then returns to the
 * login screen (skipping is allowed).
 */
public class RegisterUserTelFragment extends AbsFragment {

    @BindView(R.id.tel_edit) EditText mTelEdit;
    @BindView(R.id.send_btn) TextView mSendBtn;
    @BindView(R.id.code_edit) EditText mCodeEdit;
    @BindView(R.id.btn) TextView mBtn;
    @BindView(R.id.skip_text) TextView mSkipText;
    @BindView(R.id.loading_layout) SWLoadingView mSWLoadingView;

    public static RegisterUserTelFragment newInstance(Intent intent) {
        RegisterUserTelFragment fragment = new RegisterUserTelFragment();
        fragment.setArguments(intent.getExtras());
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_register_user_tel;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initActions() {
        mSendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
            }
        });
        mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verify();
            }
        });
        mSkipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    /**
     * Returns the trimmed number if it is 11 digits starting with 1, else shows the error toast
     * and returns null: ' 12345678901 ' passes as 12345678901, while 1234567890 (10 digits) and
     * 22345678901 fail.
     */
    private String getPhone() {
        String phone = mTelEdit.getText().toString().trim();
        if (!phone.matches("1\\d{10}")) {
            ToastUtils.makeText(R.string.register_user_tel_error);
            return null;
        }
        return phone;
    }

    private void sendCode() {
        String phone = getPhone();
        if (phone == null) {
            return;
        }
        // Sent with the fixed 'register' argument through the logged-in request, which relies on
        // the user saved by the password step.
        request(RemoteAPIService.getInstance().getLoginedUserRequest().phone_send(phone, "register"), true);
    }

    private void verify() {
        // The phone is checked first, so an invalid number shows its toast even when the code is
        // empty; an empty code alone returns silently.
        String phone = getPhone();
        String code = mCodeEdit.getText().toString().trim();
        if (phone == null || TextUtils.isEmpty(code)) {
            return;
        }
        PhoneUtils.hideKeyboard(mCodeEdit);
        request(RemoteAPIService.getInstance().getLoginedUserRequest().phone_verify(phone, code), false);
    }

    private void request(Call<JSONObject> call, final boolean send) {
        mSWLoadingView.setRefreshing(true);
        call.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (!isAttach()) {
                    return;
                }
                if (response.body() == null) {
                    // A null body goes through onFailure with a null throwable, which shows the
                    // register_user_tel_fail message.
                    onFailure(call, null);
                    return;
                }
                mSWLoadingView.setRefreshing(false);
                // send picks the outcome: a sent code moves focus to the code field and keeps the
                // screen, while a verified phone closes it.
                if (send) {
                    ToastUtils.makeText(R.string.register_user_code_sent);
                    mCodeEdit.requestFocus();
                } else {
                    ToastUtils.makeText(R.string.register_user_tel_success);
                    getActivity().finish();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                if (!isAttach()) {
                    return;
                }
                mSWLoadingView.setRefreshing(false);
                ToastUtils.makeText(NetworkExceptionUtils.getMsg(t, R.string.register_user_tel_fail));
            }
        });
    }
}
