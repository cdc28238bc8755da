/*
 * Account security screen that shows the bound phone and CN number, a WeChat bind/unbind toggle
 * and a change-password entry. updateWXUI reads the bind flag from UIConfigManager and picks the
 * click action for the WeChat box. Binding runs a ShareSDK WeChat authorization and posts the
 * returned user id and token to bindWechat; unbinding calls unbindWechat directly. Each success
 * flips the stored flag and runs updateWXUI again. Changing the password opens ContactActivity for
 * a result, and on RESULT_OK the user is logged out of the app and the NIM service and the
 * activity is closed.
 */
package com.welsarix.edu.ui.personal;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.welsarix.edu.R;
import com.welsarix.edu.data.models.UserModel;
import com.welsarix.edu.data.persistence.sp.UIConfigManager;
import com.welsarix.edu.data.remote.RemoteAPIService;
import com.welsarix.edu.data.remote.api.LiveRequest;
import com.welsarix.edu.ui.base.fragment.AbsFragment;
import com.welsarix.edu.ui.contact.ContactActivity;
import com.welsarix.edu.ui.home.MainActivity;
import com.welsarix.edu.ui.widget.md.SWLoadingView;
import com.welsarix.edu.utils.ToastUtils;
import com.welsarix.edu.utils.concurrent.MainHandler;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SecurityFragment extends AbsFragment {

    public static SecurityFragment newInstance(Intent intent) {
        SecurityFragment f = new SecurityFragment();
        f.setArguments(intent.getExtras());
        return f;
    }

    /**
     * onActivityResult matches this code to treat a completed password change as a logout.
     */
    public static final int REQUEST_CODE_PWD = 2;

    @BindView(R.id.security_bind_wechat_box)
    View mWechatBox;
    @BindView(R.id.security_bind_cn_box)
    View mCNBox;
    @BindView(R.id.security_bind_phone_box)
    View mPhoneBox;
    @BindView(R.id.security_change_pwd_box)
    View mPwdBox;

    @BindView(R.id.security_bind_wechat_value)
    TextView mWechatText;
    @BindView(R.id.security_bind_cn_value)
    TextView mCNText;
    @BindView(R.id.security_bind_phone_value)
    TextView mPhoneText;
    @BindView(R.id.security_change_pwd_key)
    TextView mPwdText;

    @BindView(R.id.loading_layout)
    SWLoadingView mSWLoadingView;

    /**
     * Read once in initData; the phone and CN texts are set from it only in initActions and are
     * not refreshed later.
     */
    private UserModel mUserModel;

    @Override
    protected void initData() {
        mUserModel = UserModel.getUserModel();
    }

    private void updateWXUI() {
        // The click listener is replaced on every call, so after a bind or an unbind the same box
        // switches its action.
        if (UIConfigManager.getInstance().isWechatBind()) {
            mWechatText.setText(R.string.security_bind_wechat_already);
            mWechatBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    unbindRequest();
                }
            });
        } else {
            mWechatText.setText(R.string.security_bind_wechat_no);
            mWechatBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    wechatLogin();
                }
            });
        }
    }

    @Override
    protected void initActions() {
        updateWXUI();
        mPhoneText.setText(mUserModel.mPhone);
        mCNText.setText(mUserModel.mCNNo);
        mPwdBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChangePwdClick();
            }
        });
    }

    private void onChangePwdClick() {
        // The result returns to onActivityResult under REQUEST_CODE_PWD.
        Intent intent = ContactActivity.getIntent(getActivity(), 7);
        intent.putExtra("type", 3);
        startActivityForResult(intent, REQUEST_CODE_PWD);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_security;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the password screen ends the session; a cancel leaves the user
        // logged in.
        if (requestCode == REQUEST_CODE_PWD && resultCode == Activity.RESULT_OK) {
            onLogoutEvent();
        }
    }

    private void onLogoutEvent() {
        // The order of steps is app logout, then closing the host activity, then logging out of
        // the NIM auth service.
        MainActivity.logout(getApplicationContext(), false);
        getActivity().finish();
        NIMClient.getService(AuthService.class).logout();
    }

    private void wechatLogin() {
        // ShareSDK is initialized on every bind attempt, before the platform is fetched.
        ShareSDK.initSDK(getActivity());
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.SSOSetting(false);
        if (wechat.isAuthValid()) {
            // Drops any cached authorization so that showUser goes through a fresh authorization
            // and returns new credentials.
            wechat.removeAccount(true);
        }
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
                // 8: user info action
                if (action == Platform.ACTION_USER_INFOR) {
                    // Posted to the main thread because bindRequest updates views.
                    MainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The screen may have closed between the authorization callback and
                            // the moment the post runs.
                            if (isFinishing()) {
                                return;
                            }
                            PlatformDb platDB = platform.getDb();
                            bindRequest(platDB.getUserId(), platDB.getToken());
                        }
                    });
                }
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                // An authorization error shows a failure toast; a cancel, handled below, shows
                // nothing.
                ToastUtils.makeText(R.string.security_bind_wechat_fail);
            }

            @Override
            public void onCancel(Platform platform, int action) {
            }
        });
        // Asks for the current user's info; success arrives in onComplete above as
        // ACTION_USER_INFOR.
        wechat.showUser(null);
    }


    /**
     * openId and token come from the platform's PlatformDb after a successful authorization.
     */
    private void bindRequest(String openId, String token) {
        showLoading();
        LiveRequest request = RemoteAPIService.getInstance().getLiveRequest();
        Call<JSONObject> c = request.bindWechat(openId, token);
        c.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // Skips all UI work once the fragment is detached, including hiding the spinner.
                if (!isAttach()) {
                    return;
                }
                hideLoading();
                JSONObject jsonObject = response.body();
                if (jsonObject == null) {
                    // A null body leads to the failure branch: the spinner is hidden again and the
                    // failure toast is shown.
                    onFailure(null, null);
                    return;
                }
                ToastUtils.makeText(R.string.security_bind_wechat_success);
                // The stored flag changes only after the server accepts the request; updateWXUI
                // then switches the box text and makes the next click an unbind.
                UIConfigManager.getInstance().bindWechat(true);
                updateWXUI();
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                if (!isAttach()) {
                    return;
                }
                hideLoading();
                ToastUtils.makeText(R.string.security_bind_wechat_fail);
            }
        });
    }

    /**
     * Unbinding needs no third-party step, only the server call.
     */
    private void unbindRequest() {
        showLoading();
        LiveRequest request = RemoteAPIService.getInstance().getLiveRequest();
        Call<JSONObject> c = request.unbindWechat("");
        c.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (!isAttach()) {
                    return;
                }
                hideLoading();
                JSONObject jsonObject = response.body();
                if (jsonObject == null) {
                    onFailure(null, null);
                    return;
                }
                ToastUtils.makeText(R.string.security_unbind_wechat_success);
                // Clearing the flag makes updateWXUI point the next click back to wechatLogin.
                UIConfigManager.getInstance().bindWechat(false);
                updateWXUI();
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                if (!isAttach()) {
                    return;
                }
                hideLoading();
                ToastUtils.makeText(R.string.security_unbind_wechat_fail);
            }
        });
    }

    /**
     * A single spinner serves both the bind and the unbind request.
     */
    private void showLoading() {
        mSWLoadingView.setRefreshing(true);
    }

    private void hideLoading() {
        mSWLoadingView.setRefreshing(false);
    }
}
