/*
 * Connects the view fields of an AbsMomentsViewHolder to views in its row, and clears them again.
 * The constructor looks up each id in the source view with a required lookup. That lookup throws
 * if the view is absent or of another type, so every layout bound this way must contain all of
 * these ids. unbind nulls the fields and the stored target. Calling unbind a second time finds the
 * target already null and throws IllegalStateException.
 */
package com.welsarix.edu.ui.contact.moments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsarix.edu.R;
import com.welsarix.edu.ui.widget.moments.ClickShowMoreLayout;
import com.welsarix.edu.ui.widget.moments.PraiseWidget.PraiseWidget;
import com.welsarix.edu.ui.widget.moments.commentwidget.CommentContentsLayout;

public class AbsMomentsViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and held until unbind, which sets it back to null.
   */
  private AbsMomentsViewHolder target;

  @UiThread
  public AbsMomentsViewHolder_ViewBinding(AbsMomentsViewHolder target, View source) {
    this.target = target;

    target.mClickShowMoreLayout = Utils.findRequiredViewAsType(source, R.id.item_text_field, "field 'mClickShowMoreLayout'", ClickShowMoreLayout.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", ImageView.class);
    target.mUserText = Utils.findRequiredViewAsType(source, R.id.nick, "field 'mUserText'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'mTime'", TextView.class);
    target.mPraiseWidget = Utils.findRequiredViewAsType(source, R.id.praise, "field 'mPraiseWidget'", PraiseWidget.class);
    target.mCommentContentsLayout = Utils.findRequiredViewAsType(source, R.id.comment_layout, "field 'mCommentContentsLayout'", CommentContentsLayout.class);
    target.mCommentAndPraiseLayout = Utils.findRequiredViewAsType(source, R.id.comment_praise_layout, "field 'mCommentAndPraiseLayout'", LinearLayout.class);
    // The divider is kept as a plain View, so only its presence is checked, not its type.
    target.mLine = Utils.findRequiredView(source, R.id.divider, "field 'mLine'");
    target.mDeleteText = Utils.findRequiredViewAsType(source, R.id.tv_delete_moment, "field 'mDeleteText'", TextView.class);
    target.mMenuBtn = Utils.findRequiredViewAsType(source, R.id.menu_button, "field 'mMenuBtn'", ViewGroup.class);
    target.mMenuImage = Utils.findRequiredViewAsType(source, R.id.menu_img, "field 'mMenuImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AbsMomentsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClickShowMoreLayout = null;
    target.mAvatar = null;
    target.mUserText = null;
    target.mTime = null;
    target.mPraiseWidget = null;
    target.mCommentContentsLayout = null;
    target.mCommentAndPraiseLayout = null;
    target.mLine = null;
    target.mDeleteText = null;
    target.mMenuBtn = null;
    target.mMenuImage = null;
  }
}
