/*
 * Kinds of list change that showContent can be told about.
 */
package com.welsarix.edu.ui.base.view;

public enum NotifyType {
    ItemChanged, ItemInsert, ItemRemoved, ItemMoved, ItemRangeChanged, ItemRangeInsert, ItemRangeRemoved, DataSetChanged, CommentSetChanged
}
