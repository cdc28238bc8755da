/*
 * Rebuilds a vertical list of comment rows from a list of comments. Taps are forwarded to three
 * optional listeners: a tap on a row, a long press on a row, and a tap on a name inside a row. The
 * rows' callbacks read the listener fields when the event happens. Listeners set after addComments
 * therefore still take effect, and a listener set to null silently drops the event.
 */
package com.welsarix.edu.ui.widget.moments.commentwidget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.welsarix.edu.data.models.moments.CommentInfo;

import java.util.List;

/**
 * The comments of a moment, one CommentWidget each.
 */
public class CommentContentsLayout extends LinearLayout {

    /**
     * Each of the three listeners is optional; null means the event is ignored.
     */
    private OnCommentItemClickListener mOnCommentItemClickListener;
    private OnCommentItemLongClickListener mOnCommentItemLongClickListener;
    private OnCommentWidgetItemClickListener mOnCommentWidgetItemClickListener;

    public CommentContentsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * False (and the old comments kept) for a null or empty list.
     */
    public boolean addComments(List<CommentInfo> comments) {
        if (comments == null || comments.isEmpty()) {
            return false;
        }
        // A non-empty list replaces all existing rows, so calling this twice does not duplicate
        // them.
        removeAllViews();
        for (CommentInfo comment : comments) {
            // Declared final so the anonymous listeners below can pass this same row to the
            // callbacks.
            final CommentWidget widget = new CommentWidget(getContext());
            // This inner listener only forwards to the field, so the row can be built before the
            // outer listener is set.
            widget.setComment(comment, new OnCommentWidgetItemClickListener() {
                @Override
                public void onCommentItemClicked(@NonNull IComment comment) {
                    if (mOnCommentWidgetItemClickListener != null) {
                        mOnCommentWidgetItemClickListener.onCommentItemClicked(comment);
                    }
                }
            });
            widget.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnCommentItemClickListener != null) {
                        mOnCommentItemClickListener.onCommentWidgetClick(widget);
                    }
                }
            });
            widget.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // With no listener this returns false, so the long press is not consumed.
                    return mOnCommentItemLongClickListener != null
                            && mOnCommentItemLongClickListener.onCommentWidgetLongClick(widget);
                }
            });
            // Rows follow the list's order, from top to bottom.
            addView(widget);
        }
        return true;
    }

    public void setOnCommentItemClickListener(OnCommentItemClickListener listener) {
        mOnCommentItemClickListener = listener;
    }

    public void setOnCommentItemLongClickListener(OnCommentItemLongClickListener listener) {
        mOnCommentItemLongClickListener = listener;
    }

    public void setOnCommentWidgetItemClickListener(OnCommentWidgetItemClickListener listener) {
        mOnCommentWidgetItemClickListener = listener;
    }

    public interface OnCommentItemClickListener {
        void onCommentWidgetClick(@NonNull CommentWidget commentWidget);
    }

    public interface OnCommentItemLongClickListener {
        boolean onCommentWidgetLongClick(@NonNull CommentWidget commentWidget);
    }

    /**
     * A user name inside a comment was tapped.
     */
    public interface OnCommentWidgetItemClickListener {
        void onCommentItemClicked(@NonNull IComment comment);
    }
}
