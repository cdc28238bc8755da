/*
 * Adds space after each item of a linear list and, when a drawable is set, paints the divider into
 * that space. getItemOffsets and onDraw follow the same rules: positions in mIgnoreItems get
 * neither space nor drawing, the first item gets mDividerTop before it, and the last item gets
 * mDividerBottom after its divider. Any orientation other than LinearLayoutManager.VERTICAL is
 * laid out as horizontal.
 */
package com.welsarix.edu.ui.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a divider after each row (vertical lists) or column (horizontal), except after the
 * ignored adapter positions; optional space before the first and after the last item.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable mDivider;
    /**
     * Thickness of the divider space in pixels; 1 unless it is set.
     */
    private int mDividerHeight = 1;
    private int mOrientation;
    private int mDividerTop;
    private int mDividerBottom;
    /**
     * Empty by default, so no position is skipped until setIgnoreItems is called.
     */
    private int[] mIgnoreItems = new int[0];

    public DividerItemDecoration(Context context, int orientation) {
        mOrientation = orientation;
    }

    public void setDivider(Drawable divider) {
        mDivider = divider;
    }

    public void setDividerHeight(int dividerHeight) {
        mDividerHeight = dividerHeight;
    }

    public void setDividerTop(int dividerTop) {
        mDividerTop = dividerTop;
    }

    public void setDividerBottom(int dividerBottom) {
        mDividerBottom = dividerBottom;
    }

    public void setIgnoreItems(int... ignoreItems) {
        mIgnoreItems = ignoreItems;
    }

    private boolean isIgnored(int position) {
        for (int i : mIgnoreItems) {
            if (i == position) {
                return true;
            }
        }
        return false;
    }

    private boolean isVertical() {
        return mOrientation == LinearLayoutManager.VERTICAL;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int count = state.getItemCount();
        int start = position == 0 ? mDividerTop : 0;
        // Example with top 10, height 1, bottom 20 and 5 items: position 0 gets 10 before and 1
        // after, and position 4 gets 21 after, or 20 if it is ignored.
        int end = isIgnored(position) ? 0 : mDividerHeight;
        if (position == count - 1) {
            end += mDividerBottom;
        }
        if (isVertical()) {
            outRect.set(0, start, 0, end);
        } else {
            outRect.set(start, 0, end, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Without a drawable the spaces are kept but left empty.
        if (mDivider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || isIgnored(position)) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (isVertical()) {
                // The divider starts below the child's bottom margin and fills the first
                // mDividerHeight of the offset; the last item's extra mDividerBottom stays empty.
                int top = child.getBottom() + lp.bottomMargin;
                mDivider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mDividerHeight);
            } else {
                int left = child.getRight() + lp.rightMargin;
                mDivider.setBounds(left, parent.getPaddingTop(), left + mDividerHeight, parent.getHeight() - parent.getPaddingBottom());
            }
            mDivider.draw(c);
        }
    }
}
