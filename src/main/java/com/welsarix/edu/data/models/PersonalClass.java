/*
 * Class entry model with a state and a group index used for ordering. updateGroupIndex must be
 * called before sorting, because compareTo reads only mGroupIndex and neither constructor sets it.
 * Equality and hashing use only mUniqueId.
 */
package com.welsarix.edu.data.models;

import android.support.annotation.NonNull;

public class PersonalClass extends AbsModel implements Comparable<PersonalClass> {

    public static final int STATE_B = 1;
    public static final int STATE_B_S = 2;
    public static final int STATE_S = 3;

    public String mGroupInfo;

    public String mUniqueId;
    public String mTitle;
    public String mAddress;
    public String mTime;
    public String mInfo;
    public String mInfoLink;
    public String mSMoney;
    public double mMoney;
    public String mDeadLine;
    public int mState;

    public String mSInfo;
    public String mStudent;
    public boolean removeDivider;
    public int mGroupIndex;

    /**
     * STATE_B maps to group 1, and every other state, including STATE_B_S and STATE_S, maps to
     * group 2. An ascending sort therefore puts STATE_B entries first.
     */
    public void updateGroupIndex() {
        if (mState == STATE_B) {
            mGroupIndex = 1;
        } else {
            mGroupIndex = 2;
        }
    }

    public PersonalClass() {

    }

    public PersonalClass(String mGroupInfo, String mUniqueId, String mTitle, String mAddress, String mTime, String mInfo, String mInfoLink, String mSMoney, double mMoney, String mDeadLine, int mState) {
        this.mGroupInfo = mGroupInfo;
        this.mUniqueId = mUniqueId;
        this.mTitle = mTitle;
        this.mAddress = mAddress;
        this.mTime = mTime;
        this.mInfo = mInfo;
        this.mInfoLink = mInfoLink;
        this.mSMoney = mSMoney;
        this.mMoney = mMoney;
        this.mDeadLine = mDeadLine;
        this.mState = mState;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PersonalClass)) return false;

        PersonalClass temp = (PersonalClass) o;
        return this.hashCode() == temp.hashCode();
    }

    @Override
    public int hashCode() {
        int result = 17;
        if (mUniqueId != null) {
            result = 31 * 17 * mUniqueId.hashCode();
        }
        return result;
    }

    @Override
    public int compareTo(@NonNull PersonalClass another) {
        // Entries that share a group index compare as equal; no other field breaks the tie.
        return (mGroupIndex < another.mGroupIndex) ? -1 : ((mGroupIndex > another.mGroupIndex) ? 1 : 0);
    }
}
