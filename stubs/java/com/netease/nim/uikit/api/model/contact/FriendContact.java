// Stand-in for NetEase IM: NIM UIKit (plain, in-process)
package com.netease.nim.uikit.api.model.contact;

import java.io.Serializable;

public class FriendContact implements Serializable {
    public long mId;
    public String mAccId;
    public String mUsername;
    public String mAvatarUrl;
    public String mPhone;
    public String mRelation;
    public boolean mLecturer;
    public boolean mLogin;
    public boolean mInvited;
    public String mName;
    public String mStatus;
}
