/*
 * A popup with like and comment buttons. It closes when either is tapped or when the user touches
 * outside, then passes the tap to one registered listener. The like callback also receives the
 * like label, so the caller can change its text. It opens anchored to the given view, with no show
 * animation.
 */
package com.welsarix.edu.ui.widget.basepop;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.welsarix.edu.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Small "like / comment" menu shown beside a moment's menu button.
 */
public class CommentPopup extends BasePopupWindow implements View.OnClickListener {

    private TextView mLikeText;
    private OnCommentPopupClickListener mOnCommentPopupClickListener;

    public CommentPopup(Activity context) {
        super(context);
        mLikeText = (TextView) findViewById(R.id.comment_popup_like);
        mLikeText.setOnClickListener(this);
        findViewById(R.id.comment_popup_comment).setOnClickListener(this);
        setDismissWhenTouchOutside(true);
    }

    public void setOnCommentPopupClickListener(OnCommentPopupClickListener listener) {
        mOnCommentPopupClickListener = listener;
    }

    public void showPopupWindowForRecycler(View anchor) {
        showPopupWindow(anchor);
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_comment);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.comment_popup_container);
    }

    @Override
    protected Animation initShowAnimation() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // Dismissing first means the popup closes even when no listener is set.
        dismiss();
        if (mOnCommentPopupClickListener == null) {
            return;
        }
        // Any tapped view other than the like label is treated as the comment button.
        if (v.getId() == R.id.comment_popup_like) {
            mOnCommentPopupClickListener.onLikeClick(v, mLikeText);
        } else {
            mOnCommentPopupClickListener.onCommentClick(v);
        }
    }

    public interface OnCommentPopupClickListener {
        void onLikeClick(View v, TextView likeText);

        void onCommentClick(View v);
    }
}
