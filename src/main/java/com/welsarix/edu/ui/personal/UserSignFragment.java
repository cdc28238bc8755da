/*
 * Edits the user's sign text, stored as the brief. initData loads the stored brief. initActions
 * puts it in the field with the cursor at the end and opens the keyboard after 150 ms. onSaveClick
 * accepts 1 to 140 characters, hides the keyboard and sends the text. On a non-empty response,
 * onSuccess saves it locally, returns it with the echoed "Integer" argument as the activity
 * result, and closes the activity.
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
import com.welsarix.edu.data.remote.api.UserRequest;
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

public class UserSignFragment extends AbsFragment {
    /**
     * Compared with String.length, which counts UTF-16 units, so a character outside the Basic
     * Multilingual Plane counts as 2 toward the limit.
     */
    private static final int MAX_LIMIT = 140;
    @BindView(R.id.content_edit)
    EditText mEditText;
    @BindView(R.id.loading_layout)
    SWLoadingView mSWLoadingView;
    private String mSignText;

    public static UserSignFragment newInstance(Intent intent) {
        UserSignFragment fragment = new UserSignFragment();
        fragment.setArguments(intent.getExtras());
        return fragment;
    }

    @Override
    protected void initData() {
        mSignText = UserModel.getBrief();
    }

    @Override
    protected void initActions() {
        mEditText.setText(mSignText);
        // Places the cursor after the last character, so typing continues the existing text.
        mEditText.setSelection(mEditText.getText().length());
        // The 150 ms delay postpones the keyboard request. If isFinishing reports true when the
        // runnable fires, the keyboard is not shown.
        MainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    KeyboardUtils.showSoftKeyboard(mEditText, getActivity());
                }
            }
        }, 150);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_user_sign;
    }

    public void onSaveClick() {
        String text = mEditText.getText().toString();
        // TextUtils.isEmpty treats null and "" as empty but does not trim, so whitespace-only text
        // passes this check.
        if (TextUtils.isEmpty(text)) {
            ToastUtils.makeText(R.string.personal_info_sign_min_limit);
        } else if (text.length() > MAX_LIMIT) {
            // MAX_LIMIT is passed as a format argument, so the message shows the number 140.
            ToastUtils.makeText(R.string.personal_info_sign_max_limit, MAX_LIMIT);
        } else {
            PhoneUtils.hideKeyboard(mEditText);
            changeInfo(text);
        }
    }

    void showLoading() {
        mSWLoadingView.setRefreshing(true);
    }

    void hideLoading() {
        mSWLoadingView.setRefreshing(false);
    }

    /**
     * brief is final so the callback can hand it to onSuccess on success.
     */
    private void changeInfo(final String brief) {

        showLoading();
        final UserRequest userRequest = RemoteAPIService.getInstance().getLoginedUserRequest();
        final Call<JSONObject> c = userRequest.editBrief(brief);
        c.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    hideLoading();
                    JSONObject jsonObject = response.body();
                    // A response with no body becomes a failure with a null throwable, so the
                    // toast text comes from NetworkExceptionUtils.getMsg with R.string.modify_fail
                    // as its fallback id.
                    if (jsonObject == null) {
                        onFailure(null, null);
                    } else {
                        ToastUtils.makeText(getString(R.string.modify_success));
                        onSuccess(brief);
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

    private void onSuccess(String brief) {
        // The local copy is updated only after the server returned a body.
        UserModel.saveSign(brief);
        Intent intent = new Intent();
        intent.putExtra("Integer", getArguments().getInt("Integer"));
        intent.putExtra("result", brief);
        getActivity().setResult(Activity.RESULT_OK, intent);
        // setResult runs before finish, so the launching screen receives the new brief.
        getActivity().finish();
    }
}
