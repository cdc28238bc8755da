/*
 * Hands out Retrofit service proxies for the backend's user, video, manager and live endpoints
 * through one process-wide instance. The user getters build a new proxy on every call, each with
 * its own timeout and credential settings. The video, manager and live proxies are built once with
 * RequestAdapter's defaults and then reused.
 */
package com.welsarix.edu.data.remote;

import com.welsarix.edu.data.remote.api.LiveRequest;
import com.welsarix.edu.data.remote.api.ManagerRequest;
import com.welsarix.edu.data.remote.api.UserRequest;
import com.welsarix.edu.data.remote.api.VideoRequest;

import retrofit2.Retrofit;

public class RemoteAPIService {
    /**
     * The JVM initializes this holder only on the first getInstance call, so the single instance
     * is created lazily and exactly once.
     */
    private static class RemoteAPIHolder {
        private static RemoteAPIService mInstance = new RemoteAPIService();
    }

    public static RemoteAPIService getInstance() {
        return RemoteAPIHolder.mInstance;
    }

    private VideoRequest mVideoRequest;
    private ManagerRequest mManagerRequest;
    private LiveRequest mLiveRequest;

    /**
     * Read each time a Retrofit is built, so a change reaches proxies built afterwards but not the
     * cached video, manager and live proxies. Retrofit requires the trailing slash.
     */
    public static String BASE_URL = "https://backend.example/";

    /**
     * Passing true makes the interceptor leave out the user_id and token query parameters.
     */
    public UserRequest getUnLoginUserRequest() {
        Retrofit retrofit = new RequestAdapter().providerRetrofit(BASE_URL, true);
        return retrofit.create(UserRequest.class);
    }

    /**
     * Sends credentials like getLoginedUserRequest, but with 3 * 60 * 1000 = 180000 ms (3 minutes)
     * for the connect, read and write timeouts instead of 10 seconds.
     */
    public UserRequest getSyncUserRequest() {
        Retrofit retrofit = new RequestAdapter().providerRetrofit(BASE_URL, 3 * 60 * 1000, 3 * 60 * 1000, 3 * 60 * 1000, null, false);
        return retrofit.create(UserRequest.class);
    }

    public UserRequest getLoginedUserRequest() {
        Retrofit retrofit = new RequestAdapter().providerRetrofit(BASE_URL, false);
        return retrofit.create(UserRequest.class);
    }

    public VideoRequest getVideoRequest() {
        if(mVideoRequest == null) {
            Retrofit retrofit = new RequestAdapter().providerRetrofit(BASE_URL);
            mVideoRequest = retrofit.create(VideoRequest.class);
        }
        return mVideoRequest;
    }

    public ManagerRequest getManagerRequest() {
        if(mManagerRequest == null) {
            Retrofit retrofit = new RequestAdapter().providerRetrofit(BASE_URL);
            mManagerRequest = retrofit.create(ManagerRequest.class);
        }
        return mManagerRequest;
    }

    public LiveRequest getLiveRequest() {
        if(mLiveRequest == null) {
            Retrofit retrofit = new RequestAdapter().providerRetrofit(BASE_URL);
            mLiveRequest = retrofit.create(LiveRequest.class);
        }
        return mLiveRequest;
    }
}
