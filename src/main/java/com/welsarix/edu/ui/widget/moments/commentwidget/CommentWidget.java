/*
 * Renders one comment as styled text: the creator name, an optional reply marker and reply name,
 * then a colon and the content. Both names carry click spans that report this row's comment to the
 * listener. The link movement method set in the constructor is what makes those spans respond to
 * taps.
 */
package com.welsarix.edu.ui.widget.moments.commentwidget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

/**
 * One comment line, "creator回复reply: content"; the names are clickable.
 */
public class CommentWidget extends TextView {

    private IComment mComment;

    public CommentWidget(Context context) {
        super(context);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setComment(IComment comment, final CommentContentsLayout.OnCommentWidgetItemClickListener listener) {
        mComment = comment;
        SpannableStringBuilder text = new SpannableStringBuilder();
        appendName(text, comment.getCommentCreatorName(), listener);
        // With no reply name, the text is just "creator: content".
        if (!TextUtils.isEmpty(comment.getReplyName())) {
            text.append("回复");
            appendName(text, comment.getReplyName(), listener);
        }
        text.append(": ").append(comment.getCommentContent());
        setText(text);
    }

    private void appendName(SpannableStringBuilder text, String name, final CommentContentsLayout.OnCommentWidgetItemClickListener listener) {
        int start = text.length();
        // A null name appends nothing, so the span covers zero characters and cannot be tapped.
        text.append(name == null ? "" : name);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (listener != null) {
                    // The span reads the field at click time, so both spans report the comment
                    // most recently set on this row.
                    listener.onCommentItemClicked(mComment);
                }
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public IComment getData() {
        return mComment;
    }
}
