// Stand-in for NetEase IM: NIM SDK (plain, in-process)
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.InvocationFuture;

/** Login succeeds for the account given; the account is kept until logout. */
public class AuthService {

    private String mAccount;

    /**
     * Accepts any token, unlike the real server login.
     */
    public InvocationFuture<LoginInfo> login(LoginInfo info) {
        mAccount = info.getAccount();
        return new InvocationFuture<>(info);
    }

    public void logout() {
        mAccount = null;
    }

    public String getAccount() {
        return mAccount;
    }
}
