/*
 * Holds one personal live entry with its id, display strings, visit count and state, and lets
 * lists of them be grouped and sorted. updateGroupIndex turns mState into mGroupIndex, and
 * compareTo orders by that index, so it must run on each item before sorting. Equality and hashing
 * rest on mUniqueId alone.
 */
package com.welsarix.edu.data.models;

import android.support.annotation.NonNull;

public class PersonalLive extends AbsModel implements Comparable<PersonalLive> {
    public static final int STATE_YU = 1;
    public static final int STATE_HUI = 2;
    public String mUniqueId;
    public String mFlag;
    public String mRecord;
    public String mTime;
    public String mPic;
    public String mAuthor;
    public String mInfo;
    public String mDetail;
    public int mVisit;
    public int mState;
    public int mGroupIndex;
    public String mGroupInfo;

    /**
     * Any state other than STATE_YU falls into group 2, including STATE_HUI or an unset 0, so
     * STATE_YU items sort ahead of all others.
     */
    public void updateGroupIndex() {
        if (mState == STATE_YU)
            mGroupIndex = 1;
        else
            mGroupIndex = 2;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj instanceof PersonalLive) {
            PersonalLive other = (PersonalLive) obj;
            if (this.hashCode() == other.hashCode()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // With a null mUniqueId the hash stays 17, so all entries without an id count as equal to
        // each other.
        int hash = 17;
        if (mUniqueId != null)
            hash = 31 * 17 * mUniqueId.hashCode();
        return hash;
    }

    @Override
    public int compareTo(@NonNull PersonalLive another) {
        // Ties return 0, so under a stable sort items in the same group keep their original order.
        if (this.mGroupIndex < another.mGroupIndex)
            return -1;
        else if (this.mGroupIndex > another.mGroupIndex)
            return 1;
        else
            return 0;
    }
}
