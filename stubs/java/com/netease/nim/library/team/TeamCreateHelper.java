// Stand-in for NetEase IM: NIM demo library (plain, in-process)
package com.netease.nim.library.team;

import android.content.Context;

import com.netease.nim.library.session.SessionHelper;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;

/** Creates the team in-process, then opens its chat unless the caller wants the result back. */
public class TeamCreateHelper {

    private static int sNextId = 1;

    public static void createNormalTeam(Context context, ArrayList<String> accounts, boolean isNeedBack,
                                        RequestCallback<CreateTeamResult> callback) {
        // The NIM demo creates the team on the server through TeamService and gets the result
        // asynchronously. Here the team exists only in memory, its id counts up from 1, and the
        // callback runs before this method returns.
        Team team = create(accounts);
        if (callback != null) {
            callback.onSuccess(new CreateTeamResult(team));
        }
        if (!isNeedBack) {
            SessionHelper.startTeamSession(context, team.getId());
        }
    }

    public static void createAdvancedTeam(Context context, ArrayList<String> accounts) {
        SessionHelper.startTeamSession(context, create(accounts).getId());
    }

    private static Team create(final ArrayList<String> accounts) {
        final String id = String.valueOf(sNextId++);
        StringBuilder name = new StringBuilder();
        for (String account : accounts) {
            name.append(name.length() == 0 ? "" : "、").append(UserInfoHelper.getUserDisplayName(account));
        }
        final String teamName = name.toString();
        Team team = new Team() {
            @Override
            public String getId() {
                return id;
            }

            @Override
            public String getName() {
                return teamName;
            }

            @Override
            public int getMemberCount() {
                return accounts.size() + 1;
            }
        };
        NimUIKit.addTeam(team);
        return team;
    }
}
