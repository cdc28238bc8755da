/*
 * Declares the accessors a comment item provides, typed by its attached data.
 */
package com.welsarix.edu.ui.widget.moments.commentwidget;

public interface IComment<T> {
  String getCommentCreatorName();
  
  String getReplyName();
  
  String getCommentContent();
  
  T getData();
}
