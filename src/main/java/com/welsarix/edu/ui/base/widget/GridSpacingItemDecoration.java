/*
 * Splits a fixed column gap across the cells of a grid so that every column gets the same total
 * inset, and adds a row gap below each row except the last. The column is the position modulo the
 * span count, which matches the layout only when every item takes one span. With a layout manager
 * that is not a grid, the span count is 1.
 */
package com.welsarix.edu.ui.base.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Equal spacing between the cells of a grid; optionally also above the first row
 * (start spacing) and at the left/right borders (edge spacing).
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int mSpacing;
    private int mRowSpacing;
    private Drawable mDivider;
    private int mDividerBottom;
    private boolean mStartSpacingEnable;
    private boolean mEdgeSpacingEnable;

    public GridSpacingItemDecoration(int spacing) {
        this(spacing, spacing);
    }

    /**
     * @param spacing    space between columns
     * @param rowSpacing space between rows
     */
    public GridSpacingItemDecoration(int spacing, int rowSpacing) {
        mSpacing = spacing;
        mRowSpacing = rowSpacing;
    }

    public void setDivider(Drawable divider) {
        mDivider = divider;
    }

    public void setDividerHeight(int dividerHeight) {
        // Sets both the column and the row spacing, replacing the values given to the constructor.
        mSpacing = dividerHeight;
        mRowSpacing = dividerHeight;
    }

    public void setDividerBottom(int dividerBottom) {
        mDividerBottom = dividerBottom;
    }

    public void setStartSpacingEnable(boolean startSpacingEnable) {
        mStartSpacingEnable = startSpacingEnable;
    }

    public void setEdgeSpacingEnable(boolean edgeSpacingEnable) {
        mEdgeSpacingEnable = edgeSpacingEnable;
    }

    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        return lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = getSpanCount(parent);
        int column = position % spanCount;
        int count = state.getItemCount();
        if (mEdgeSpacingEnable) {
            // With edges, spacing 12 and 3 columns, left/right are 12/4, 8/8 and 4/12, so every
            // gap and both borders are 12; with spacing 10 they are 10/3, 7/6 and 4/10, and the
            // gaps still add up to 10.
            outRect.left = mSpacing - column * mSpacing / spanCount;
            outRect.right = (column + 1) * mSpacing / spanCount;
        } else {
            // Without edges, spacing 12 and 3 columns give 0/8, 4/4 and 8/0, so inner gaps are 12
            // and the borders are 0.
            outRect.left = column * mSpacing / spanCount;
            outRect.right = mSpacing - (column + 1) * mSpacing / spanCount;
        }
        if (position < spanCount) {
            // Rows after the first keep a top of 0, since RecyclerView clears the rect before
            // calling this.
            outRect.top = mStartSpacingEnable ? mRowSpacing : 0;
        }
        // The last row starts at the count minus the number of items in it: with 7 items and 3
        // columns it starts at 6, and with 6 items it starts at 3.
        boolean lastRow = position >= count - (count % spanCount == 0 ? spanCount : count % spanCount);
        outRect.bottom = lastRow ? mDividerBottom : mRowSpacing;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Drawn below every visible child, last row included, across the child's own width and
            // mRowSpacing deep.
            mDivider.setBounds(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + mRowSpacing);
            mDivider.draw(c);
        }
    }
}
