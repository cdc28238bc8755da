// Stand-in for NetEase IM: NIM demo library (plain, in-process)
package com.netease.nim.library.session;

import android.content.Context;

import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.business.session.activity.TeamMessageActivity;

public class SessionHelper {

    /**
     * This init does nothing, while the NIM demo's SessionHelper.init registers session
     * customizations and message view holders.
     */
    public static void init() {
    }

    public static void startP2PSession(Context context, String account) {
        P2PMessageActivity.start(context, account);
    }

    public static void startTeamSession(Context context, String teamId) {
        TeamMessageActivity.start(context, teamId);
    }
}
