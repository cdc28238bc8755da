// Stand-in for ShareSDK's PlatformDb: the signed-in user id and token of a platform.
package cn.sharesdk.framework;

public class PlatformDb {

    private String mUserId;
    private String mToken;

    void set(String userId, String token) {
        mUserId = userId;
        mToken = token;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getToken() {
        return mToken;
    }
}
