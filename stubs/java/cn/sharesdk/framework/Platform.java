// Stand-in for ShareSDK's Platform: sign-in through showUser ends in onComplete (action 8) with the test's account, else in onCancel.
package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * showUser answers at once from ShareSDK.account with onComplete or onCancel; unlike ShareSDK, it
 * makes no request and never calls onError.
 */
public class Platform {

    public static final int ACTION_USER_INFOR = 8;

    private final String mName;
    private final PlatformDb mDb = new PlatformDb();
    private PlatformActionListener mListener;

    protected Platform(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    public void SSOSetting(boolean disable) {
    }

    public boolean isAuthValid() {
        return mDb.getToken() != null;
    }

    public void removeAccount(boolean removeCookie) {
        mDb.set(null, null);
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    public PlatformDb getDb() {
        return mDb;
    }

    public void showUser(String account) {
        String[] signedIn = ShareSDK.account(mName);
        if (mListener == null) {
            return;
        }
        if (signedIn == null) {
            mListener.onCancel(this, ACTION_USER_INFOR);
            return;
        }
        mDb.set(signedIn[0], signedIn[1]);
        HashMap<String, Object> user = new HashMap<>();
        user.put("openid", signedIn[0]);
        mListener.onComplete(this, ACTION_USER_INFOR, user);
    }
}
