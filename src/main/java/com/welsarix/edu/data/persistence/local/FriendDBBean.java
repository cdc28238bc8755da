/*
 * ActiveAndroid model mapped to table t_friend, storing one contact per row: user id, name, avatar
 * address, phone, relation, the owning current user, an IM account id and three int flag columns.
 */
package com.welsarix.edu.data.persistence.local;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "t_friend")
public class FriendDBBean extends Model{
    /**
     * No column here is declared unique, so saves are not deduplicated by user_id the way the
     * code-keyed tables are.
     */
    @Column(name = "user_id")
    public long mId;
    @Column(name = "username")
    public String mUsername;
    @Column(name = "avatar_url")
    public String mAvatarUrl;
    @Column(name = "phone")
    public String mPhone;
    @Column(name = "relation")
    public String mRelation;
    @Column(name = "current_user")
    public String mCurrentUser;
    /**
     * These flag columns are plain ints, and nothing in the class limits them to 0 or 1.
     */
    @Column(name = "is_invited")
    public int mInvited;
    @Column(name = "is_login")
    public int mLogin;
    @Column(name = "im_accid")
    public String mAccId;
    @Column(name = "is_lecturer")
    public int mLecturer;
}
