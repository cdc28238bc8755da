// Stand-in for NetEase IM: NIM SDK (plain, in-process)
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.HashMap;
import java.util.Map;

public class NIMClient {

    private static Context sContext;
    private static SDKOptions sOptions;
    private static boolean sNotification = true;
    private static final Map<Class<?>, Object> sServices = new HashMap<>();

    /** A non-null login info logs in at once (automatic login). */
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        sContext = context.getApplicationContext();
        sOptions = options;
        if (info != null) {
            getService(AuthService.class).login(info);
        }
    }

    /**
     * Each service class is built once through its no-argument constructor and cached. In the NIM
     * SDK the services are interfaces whose implementations the SDK supplies.
     */
    @SuppressWarnings("unchecked")
    public static synchronized <T> T getService(Class<T> clazz) {
        Object service = sServices.get(clazz);
        if (service == null) {
            try {
                service = clazz.newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException(clazz.getName(), e);
            }
            sServices.put(clazz, service);
        }
        return (T) service;
    }

    /**
     * Reports LOGINED as soon as an account is stored, and UNLOGIN otherwise, with no connection
     * state.
     */
    public static StatusCode getStatus() {
        return getService(AuthService.class).getAccount() != null ? StatusCode.LOGINED : StatusCode.UNLOGIN;
    }

    public static void toggleNotification(boolean on) {
        sNotification = on;
    }

    public static boolean isNotificationOn() {
        return sNotification;
    }

    public static String getSdkStorageDirPath() {
        if (sOptions != null && sOptions.sdkStorageRootPath != null) {
            return sOptions.sdkStorageRootPath;
        }
        return sContext == null ? null : sContext.getFilesDir() + "/nim";
    }

    public static Context getContext() {
        return sContext;
    }
}
