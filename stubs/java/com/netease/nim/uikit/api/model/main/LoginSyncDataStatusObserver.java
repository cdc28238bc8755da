// Stand-in for NetEase IM: NIM UIKit (plain, in-process)
package com.netease.nim.uikit.api.model.main;

import com.netease.nimlib.sdk.Observer;

/** Nothing is synced from a server here, so the data is always complete. */
public class LoginSyncDataStatusObserver {

    private static final LoginSyncDataStatusObserver INSTANCE = new LoginSyncDataStatusObserver();

    public static LoginSyncDataStatusObserver getInstance() {
        return INSTANCE;
    }

    /** Returns true: the sync has completed, and the observer is not called later. */
    public boolean observeSyncDataCompletedEvent(Observer<Void> observer) {
        return true;
    }
}
