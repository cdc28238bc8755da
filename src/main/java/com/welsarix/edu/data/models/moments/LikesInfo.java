package com.welsarix.edu.data.models.moments;

/**
 * One like of a moment.
 */
public class LikesInfo {
    /**
     * The user who gave the like.
     */
    public UserInfo userInfo;
}
