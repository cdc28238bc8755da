/*
 * Signs a user in with a number and password, or through a WeChat authorization handed to the
 * server. It then logs the same user in to the NIM messaging service before opening the main
 * screen. Both paths share request, which keeps the loading view spinning, stores the server's
 * user object with saveUser and starts loginIM. Only the result of the IM login ends the flow,
 * with MainActivity or an error toast. Register and forgot-password open a checking screen with a
 * type extra.
 */
package com.welsarix.edu.ui.home;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.netease.nim.library.NimKitCache;
import com.netease.nim.library.config.preference.Preferences;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.welsarix.edu.R;
import com.welsarix.edu.data.persistence.sp.UIConfigManager;
import com.welsarix.edu.data.remote.RemoteAPIService;
import com.welsarix.edu.ui.base.activity.AbsActivity;
import com.welsarix.edu.ui.contact.ContactActivity;
import com.welsarix.edu.ui.widget.md.SWLoadingView;
import com.welsarix.edu.utils.NetworkExceptionUtils;
import com.welsarix.edu.utils.PhoneUtils;
import com.welsarix.edu.utils.ToastUtils;
import com.welsarix.edu.utils.concurrent.MainHandler;

import org.json.JSONObject;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Log in with student number and password, or with WeChat; links to register and forgot
 * password.
 */
public class LoginActivity extends AbsActivity {

    @BindView(R.id.no_edit) EditText mNoEdit;
    @BindView(R.id.pwd_edit) EditText mPwdEdit;
    @BindView(R.id.btn) TextView mBtn;
    @BindView(R.id.register_text) TextView mRegisterText;
    @BindView(R.id.forgot_text) TextView mForgotText;
    @BindView(R.id.wechat_btn) TextView mWechatBtn;
    @BindView(R.id.loading_layout) SWLoadingView mSWLoadingView;

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // Starting an activity from an application context requires a new task, so the flag is
        // added only in that case.
        if (context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Stores the signed-in user (the server's user object) where the app reads it later.
     */
    public static void saveUser(JSONObject data) {
        UIConfigManager manager = UIConfigManager.getInstance();
        // optString and optBoolean fall back to an empty string and false when a key is missing,
        // so a partial reply still saves without throwing.
        manager.setUserId(data.optString("user_id"));
        manager.setUserToken(data.optString("token"));
        // The whole object is stored as text as well as in the separate fields.
        manager.setUserInfo(data.toString());
        manager.setVisitor(data.optBoolean("is_visitor"));
        manager.setShowManage(data.optBoolean("show_manage"));
        manager.bindWechat(data.optBoolean("is_wechat_bind"));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initActions() {
        mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        mWechatBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wechatLogin();
            }
        });
        mRegisterText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCheck(RegisterUserNoFragment.TYPE_REGISTER);
            }
        });
        mForgotText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCheck(RegisterUserNoFragment.TYPE_FORGOT);
            }
        });
    }

    private void startCheck(int type) {
        // The type extra tells the opened screen whether it registers a user or recovers a
        // password.
        Intent intent = ContactActivity.getIntent(this, 7);
        intent.putExtra(RegisterUserNoFragment.TYPE, type);
        startActivity(intent);
    }

    private void login() {
        // The number is trimmed; the password is sent as typed, spaces included.
        String no = mNoEdit.getText().toString().trim();
        String pwd = mPwdEdit.getText().toString();
        // An empty number or password sends nothing.
        if (TextUtils.isEmpty(no) || TextUtils.isEmpty(pwd)) {
            return;
        }
        // The keyboard is hidden before the request so the loading view is visible.
        PhoneUtils.hideKeyboard(mNoEdit);
        request(RemoteAPIService.getInstance().getUnLoginUserRequest().login(no, pwd), R.string.login_fail);
    }

    private void wechatLogin() {
        ShareSDK.initSDK(this);
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.SSOSetting(false);
        if (wechat.isAuthValid()) {
            // Dropping an existing authorization forces a fresh one each time, so the server
            // receives the current account's id and token.
            wechat.removeAccount(true);
        }
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(final Platform platform, int action, HashMap<String, Object> hashMap) {
                // Only the user-info action continues; other completions are ignored.
                if (action == Platform.ACTION_USER_INFOR) {
                    // The SDK may call back off the main thread.
                    MainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (isFinishing()) {
                                return;
                            }
                            // Sends the id and token that the platform stored after authorization.
                            request(RemoteAPIService.getInstance().getUnLoginUserRequest().loginViaWechat(
                                    platform.getDb().getUserId(), platform.getDb().getToken()), R.string.login_wechat_fail);
                        }
                    });
                }
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                // These callbacks only show a toast; the loading view has not been started for
                // WeChat at this point, so nothing needs stopping.
                ToastUtils.makeText(R.string.login_wechat_fail);
            }

            @Override
            public void onCancel(Platform platform, int action) {
                ToastUtils.makeText(R.string.login_wechat_cancel);
            }
        });
        // Starts the authorization and the user-info request that ends in onComplete above.
        wechat.showUser(null);
    }

    private void request(Call<JSONObject> call, final int failRes) {
        // Stays on through the IM login; only a failure or the IM callbacks turn it off.
        mSWLoadingView.setRefreshing(true);
        call.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (isFinishing()) {
                    return;
                }
                JSONObject data = response.body();
                if (data == null) {
                    // A missing body is treated as a failure with no throwable, so the failure
                    // message given in failRes is shown.
                    onFailure(call, null);
                    return;
                }
                // The user is saved before the IM login, so it stays saved even if that login then
                // fails.
                saveUser(data);
                loginIM(data.optString("im_accid"), data.optString("im_token"));
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                if (isFinishing()) {
                    return;
                }
                mSWLoadingView.setRefreshing(false);
                ToastUtils.makeText(NetworkExceptionUtils.getMsg(t, failRes));
            }
        });
    }

    private void loginIM(final String account, final String token) {
        NIMClient.getService(AuthService.class).login(new LoginInfo(account, token)).setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                Preferences.saveUserAccount(account);
                Preferences.saveUserToken(token);
                // The cache keeps the account in lower case, while the preferences keep it as
                // returned.
                NimKitCache.setAccount(account.toLowerCase());
                mSWLoadingView.setRefreshing(false);
                startActivity(MainActivity.getIntent(LoginActivity.this, null));
                // Finishing removes the login screen, so back does not return to it.
                finish();
            }

            @Override
            public void onFailed(int code) {
                mSWLoadingView.setRefreshing(false);
                // The IM error code is appended in brackets, for example "(-1)" when onException
                // reports.
                ToastUtils.makeText(getString(R.string.login_fail) + "(" + code + ")");
            }

            @Override
            public void onException(Throwable exception) {
                // Exceptions reuse the failure path with -1 as the code.
                onFailed(-1);
            }
        });
    }

    @Override
    protected int getStatusBarDefaultColor() {
        // A white status bar.
        return R.color.white;
    }
}
