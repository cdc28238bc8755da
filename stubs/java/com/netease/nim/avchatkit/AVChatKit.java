// Stand-in for NetEase IM: NIM AV chat kit (plain, in-process)
package com.netease.nim.avchatkit;

import android.content.Context;
import android.content.Intent;

import com.netease.nim.avchatkit.activity.AVChatActivity;
import com.netease.nim.avchatkit.config.AVChatOptions;
import com.netease.nim.avchatkit.constant.AVChatExtras;
import com.netease.nim.avchatkit.model.ITeamDataProvider;
import com.netease.nim.avchatkit.model.IUserInfoProvider;

public class AVChatKit {

    private static AVChatOptions sOptions;
    private static IUserInfoProvider sUserInfoProvider;
    private static ITeamDataProvider sTeamDataProvider;

    public static void init(AVChatOptions options) {
        sOptions = options;
    }

    public static AVChatOptions getAvChatOptions() {
        return sOptions;
    }

    public static void setUserInfoProvider(IUserInfoProvider provider) {
        sUserInfoProvider = provider;
    }

    public static IUserInfoProvider getUserInfoProvider() {
        return sUserInfoProvider;
    }

    public static void setTeamDataProvider(ITeamDataProvider provider) {
        sTeamDataProvider = provider;
    }

    public static ITeamDataProvider getTeamDataProvider() {
        return sTeamDataProvider;
    }

    /** Opens the call screen for the account. */
    public static void outgoingCall(Context context, String account, String displayName, int callType, int source) {
        Intent intent = new Intent(context, AVChatActivity.class)
                .putExtra(AVChatExtras.EXTRA_ACCOUNT, account)
                .putExtra("displayName", displayName)
                .putExtra("callType", callType)
                .putExtra("source", source);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
