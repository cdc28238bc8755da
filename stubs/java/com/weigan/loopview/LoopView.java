// Stand-in for com.weigan.loopview.LoopView: a small wheel list showing five rows around the selected item, scrolled by dragging.
package com.weigan.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class LoopView extends View {

    private static final int VISIBLE_ROWS = 5;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mItemHeight;
    private List<String> mItems = new ArrayList<>();
    private int mSelected;
    private float mOffset;
    private float mLastY;
    private OnItemSelectedListener mListener;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics()));
        mPaint.setTextAlign(Paint.Align.CENTER);
        mItemHeight = (int) (mPaint.getTextSize() * 2.2f);
    }

    /**
     * Replaces the rows; the selection is kept, moved back inside the new list when it is shorter.
     */
    public void setItems(List<String> items) {
        mItems = items;
        mSelected = Math.max(0, Math.min(mSelected, items.size() - 1));
        mOffset = 0;
        invalidate();
    }

    public void setInitPosition(int position) {
        mSelected = Math.max(0, Math.min(position, mItems.size() - 1));
        invalidate();
    }

    public int getSelectedItem() {
        return mSelected;
    }

    public void setListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(mItemHeight * VISIBLE_ROWS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f;
        mPaint.setColor(Color.LTGRAY);
        canvas.drawLine(0, centerY - mItemHeight / 2f, getWidth(), centerY - mItemHeight / 2f, mPaint);
        canvas.drawLine(0, centerY + mItemHeight / 2f, getWidth(), centerY + mItemHeight / 2f, mPaint);
        int shift = Math.round(mOffset / mItemHeight);
        for (int i = -VISIBLE_ROWS / 2 - 1; i <= VISIBLE_ROWS / 2 + 1; i++) {
            int index = mSelected - shift + i;
            // Rows beyond either end stay blank, so this wheel never wraps, while the library's
            // LoopView loops unless setNotLoop is called.
            if (index < 0 || index >= mItems.size()) {
                continue;
            }
            float y = centerY + (i * mItemHeight) + (mOffset - shift * mItemHeight);
            mPaint.setColor(index == currentIndex() ? Color.BLACK : Color.GRAY);
            canvas.drawText(mItems.get(index), x, y - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
        }
    }

    private int currentIndex() {
        int index = mSelected - Math.round(mOffset / mItemHeight);
        return Math.max(0, Math.min(index, mItems.size() - 1));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                mOffset += event.getY() - mLastY;
                mLastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mOffset == 0 && event.getAction() == MotionEvent.ACTION_UP) {
                    // A tap above or below the middle row moves the wheel by that many rows.
                    mOffset = (getHeight() / 2f - event.getY());
                }
                // Release snaps at once to the nearest row; the library's LoopView instead flings
                // with inertia and eases into place.
                int index = currentIndex();
                mOffset = 0;
                invalidate();
                if (index != mSelected) {
                    mSelected = index;
                    if (mListener != null) {
                        mListener.onItemSelected(index);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
