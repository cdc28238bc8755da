// Stand-in for NetEase IM: NIM UIKit (plain, in-process)
package com.netease.nim.uikit.common.ui.imageview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.model.contact.FriendContact;
import com.netease.nim.uikit.impl.cache.NimUserInfoCache;
import com.netease.nimlib.sdk.team.model.Team;

public class HeadImageView extends ImageView {

    public static int DEFAULT_AVATAR_RES_ID = R.drawable.nim_avatar_default;

    public HeadImageView(Context context) {
        super(context);
    }

    public HeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The friend's avatar URL from the contact provider, or the default avatar. */
    public void loadBuddyAvatar(String account) {
        FriendContact friend = NimUserInfoCache.getInstance().getFriend(account);
        if (friend == null || TextUtils.isEmpty(friend.mAvatarUrl)) {
            setImageResource(DEFAULT_AVATAR_RES_ID);
            return;
        }
        Glide.with(getContext().getApplicationContext()).load(friend.mAvatarUrl).asBitmap().centerCrop()
                .placeholder(DEFAULT_AVATAR_RES_ID).error(DEFAULT_AVATAR_RES_ID).into(this);
    }

    /**
     * The team argument is ignored in this stub and the default group icon is always set, unlike
     * the UIKit, which loads the team's own icon.
     */
    public void loadTeamIconByTeam(Team team) {
        setImageResource(R.drawable.nim_avatar_group);
    }
}
