package com.welsarix.edu.ui.widget.moments.commentwidget;

import android.support.annotation.NonNull;

/**
 * Listener for clicks on a comment.
 */

public interface OnCommentUserClickListener {
  /**
   * Receives the clicked comment itself, so the handler can read its names or payload.
   */
  void onCommentClicked(@NonNull IComment comment);
}
