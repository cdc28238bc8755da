// Stand-in for NetEase IM: NIM UIKit (plain, in-process)
package com.netease.nim.uikit.business.team.helper;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;

public class TeamHelper {

    public static ContactSelectActivity.Option getCreateContactSelectOption(ArrayList<String> memberAccounts, int teamCapacity) {
        ContactSelectActivity.Option option = new ContactSelectActivity.Option();
        option.title = "创建群组";
        option.maxSelectNum = teamCapacity - 1;
        option.alreadySelectedAccounts = memberAccounts;
        return option;
    }

    /**
     * The teamId argument is ignored in this stub, so only the account's display name is returned;
     * the UIKit checks the member's nickname in that team first.
     */
    public static String getTeamMemberDisplayName(String teamId, String account) {
        return UserInfoHelper.getUserDisplayName(account);
    }

    public static String getDisplayNameWithoutMe(String teamId, String account) {
        Team team = NimUIKit.getTeamProvider().getTeamById(teamId);
        return team != null ? team.getName() : getTeamMemberDisplayName(teamId, account);
    }
}
