// Stand-in for NetEase IM: NIM UIKit (plain, in-process)
package com.netease.nim.uikit.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.netease.nim.uikit.api.model.contact.ContactEventListener;
import com.netease.nim.uikit.api.model.contact.ContactProvider;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.impl.cache.NimUserInfoCache;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class NimUIKit {

    public interface UserInfoProvider {
        UserInfo getUserInfo(String account);
    }

    public interface TeamProvider {
        Team getTeamById(String teamId);
    }

    private static Context sContext;
    private static UIKitOptions sOptions;
    private static UserInfoProvider sUserInfoProvider;
    private static ContactProvider sContactProvider;
    private static ContactEventListener sContactEventListener;
    private static final Map<String, Team> sTeams = new HashMap<>();
    /**
     * Only teams passed to addTeam can be found, so any other id gives null. The real kit looks
     * teams up in the SDK's team cache.
     */
    private static final TeamProvider sTeamProvider = new TeamProvider() {
        @Override
        public Team getTeamById(String teamId) {
            return sTeams.get(teamId);
        }
    };

    /** A null user info provider means the kit's own, built on the contact provider. */
    public static void init(Context context, UIKitOptions options, UserInfoProvider userInfoProvider,
                            ContactProvider contactProvider) {
        sContext = context.getApplicationContext();
        sOptions = options;
        sContactProvider = contactProvider;
        sUserInfoProvider = userInfoProvider != null ? userInfoProvider : new UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String account) {
                return NimUserInfoCache.getInstance().getUserInfo(account);
            }
        };
    }

    public static Context getContext() {
        return sContext;
    }

    public static UIKitOptions getOptions() {
        return sOptions;
    }

    public static UserInfoProvider getUserInfoProvider() {
        return sUserInfoProvider;
    }

    public static ContactProvider getContactProvider() {
        return sContactProvider;
    }

    public static TeamProvider getTeamProvider() {
        return sTeamProvider;
    }

    public static void addTeam(Team team) {
        sTeams.put(team.getId(), team);
    }

    public static void setContactEventListener(ContactEventListener listener) {
        sContactEventListener = listener;
    }

    public static ContactEventListener getContactEventListener() {
        return sContactEventListener;
    }

    /**
     * These three setters ignore their argument, while the real NimUIKit stores each provider for
     * its location, push and online-state features.
     */
    public static void setLocationProvider(Object provider) {
    }

    public static void setCustomPushContentProvider(Object provider) {
    }

    public static void setOnlineStateContentProvider(Object provider) {
    }

    public static void startContactSelector(Context context, ContactSelectActivity.Option option, int requestCode) {
        ((Activity) context).startActivityForResult(selectorIntent(context, option), requestCode);
    }

    /** The result (RESULT_DATA) goes to the fragment. */
    public static void startContactSelector(Context context, Fragment fragment, ContactSelectActivity.Option option,
                                            int requestCode) {
        fragment.startActivityForResult(selectorIntent(context, option), requestCode);
    }

    private static Intent selectorIntent(Context context, ContactSelectActivity.Option option) {
        Intent intent = new Intent(context, ContactSelectActivity.class);
        intent.putExtra(ContactSelectActivity.EXTRA_DATA, option);
        return intent;
    }
}
