package com.welsarix.edu.data.models.moments;

import com.welsarix.edu.data.persistence.sp.UIConfigManager;

import java.util.List;

/**
 * One moment: content, author, time ("yyyy-MM-dd HH:mm:ss"), likes and comments.
 */
public class MomentsInfo {
    public MomentContent content;
    public UserInfo author;
    /**
     * Kept as text; it must be parsed before times can be compared.
     */
    public String mTime;
    public List<LikesInfo> likesList;
    public List<CommentInfo> commentList;

    /**
     * Only one's own moments can be deleted.
     */
    public boolean canDelete() {
        // Same rule as CommentInfo: the ids are compared as strings, and a moment with no author
        // can't be deleted.
        return author != null && UIConfigManager.getInstance().getUserId().equals(author.userId);
    }
}
