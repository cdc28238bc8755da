/*
 * Adapts a moment comment to IComment: the creator and reply names come from the nick of author
 * and reply, the content is returned as stored, and getData returns the comment itself. canDelete
 * compares the author's id with the logged-in user's id.
 */
package com.welsarix.edu.data.models.moments;

import com.welsarix.edu.data.persistence.sp.UIConfigManager;
import com.welsarix.edu.ui.widget.moments.commentwidget.IComment;

/**
 * A comment on a moment, optionally replying to another user.
 */
public class CommentInfo implements IComment<CommentInfo> {
    public String content;
    public UserInfo author;
    public UserInfo reply;

    @Override
    public String getCommentCreatorName() {
        // No author gives a null name.
        return author == null ? null : author.nick;
    }

    @Override
    public String getReplyName() {
        // Null when the comment replies to no one.
        return reply == null ? null : reply.nick;
    }

    @Override
    public String getCommentContent() {
        return content;
    }

    @Override
    public CommentInfo getData() {
        return this;
    }

    /**
     * Only one's own comments can be deleted.
     */
    public boolean canDelete() {
        // False without an author; otherwise the logged-in user id must equal author.userId.
        return author != null && UIConfigManager.getInstance().getUserId().equals(author.userId);
    }
}
