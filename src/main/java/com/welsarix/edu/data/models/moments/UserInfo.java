package com.welsarix.edu.data.models.moments;

/**
 * A user of the moments wall (author, liker, commenter).
 */
public class UserInfo {
    /**
     * A string, matched with equals against the logged-in user's id.
     */
    public String userId;
    public String nick;
    public String avatar;
}
