/*
 * Prefills an edit box with the logged-in name, opens the keyboard shortly afterwards, and on
 * onSaveClick sends the trimmed text to the server. The page type from the "Integer" argument is
 * echoed back with the name, so the caller can tell which field the result belongs to;
 * UserInfoFragment reads 14 as the nickname. The name is saved locally and the page closes only
 * when the request returns a body.
 */
package com.welsarix.edu.ui.personal;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;

import com.welsarix.edu.R;
import com.welsarix.edu.data.models.UserModel;
import com.welsarix.edu.data.remote.RemoteAPIService;
import com.welsarix.edu.ui.base.fragment.AbsFragment;
import com.welsarix.edu.ui.widget.md.SWLoadingView;
import com.welsarix.edu.utils.KeyboardUtils;
import com.welsarix.edu.utils.NetworkExceptionUtils;
import com.welsarix.edu.utils.PhoneUtils;
import com.welsarix.edu.utils.ToastUtils;
import com.welsarix.edu.utils.concurrent.MainHandler;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Edits the nickname; once the server saves it, returns "Integer" and "result" and finishes.
 */
public class UserNickFragment extends AbsFragment {
    @BindView(R.id.content_edit)
    EditText mEditText;
    @BindView(R.id.loading_layout)
    SWLoadingView mSWLoadingView;

    /**
     * The arguments are the starting intent's extras; if "Integer" is missing, getInt yields 0,
     * which UserInfoFragment would treat as a signature.
     */
    public static UserNickFragment newInstance(Intent intent) {
        UserNickFragment fragment = new UserNickFragment();
        fragment.setArguments(intent.getExtras());
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_user_nick;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initActions() {
        mEditText.setText(UserModel.getLoginedName());
        // Puts the cursor at the end of the prefilled name.
        mEditText.setSelection(mEditText.getText().length());
        // Shows the keyboard after 150 ms, and the isFinishing check skips this if the page is
        // already closing by then.
        MainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    KeyboardUtils.showSoftKeyboard(mEditText, getActivity());
                }
            }
        }, 150);
    }

    public void onSaveClick() {
        // Leading and trailing spaces are dropped, so "  Ann " is saved as "Ann" and input of only
        // spaces counts as empty.
        final String name = mEditText.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.makeText(R.string.personal_info_nick_min_limit);
            return;
        }
        // The keyboard is hidden and the loading view shown only after the input passes the check.
        PhoneUtils.hideKeyboard(mEditText);
        mSWLoadingView.setRefreshing(true);
        RemoteAPIService.getInstance().getLoginedUserRequest().editUsername(name).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (isAttach()) {
                    if (response.body() == null) {
                        onFailure(call, null);
                        return;
                    }
                    mSWLoadingView.setRefreshing(false);
                    ToastUtils.makeText(R.string.modify_success);
                    // The local name is updated before the page finishes, and the caller also gets
                    // the name in "result".
                    UserModel.saveUsername(name);
                    Intent intent = new Intent();
                    // Echoes the page type it was opened with, which decides how UserInfoFragment
                    // applies "result".
                    intent.putExtra("Integer", getArguments().getInt("Integer"));
                    intent.putExtra("result", name);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                // A failure leaves the page open with the typed text intact.
                if (isAttach()) {
                    mSWLoadingView.setRefreshing(false);
                    ToastUtils.makeText(NetworkExceptionUtils.getMsg(t, R.string.modify_fail));
                }
            }
        });
    }
}
