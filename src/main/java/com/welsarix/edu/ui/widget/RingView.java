/*
 * Draws a ring sized to the view. A full ring in the divider colour comes first, then an accent
 * arc whose sweep is the stored ratio times 360 degrees, starting at twelve o'clock. setPercent
 * clamps the ratio and redraws.
 */
package com.welsarix.edu.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.welsarix.edu.R;

/**
 * Ring chart: a grey full ring with an accent arc for the ratio (0..1), starting at the top.
 */
public class RingView extends View {

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mRect = new RectF();
    private double mPercent;

    public RingView(Context context) {
        this(context, null);
    }

    public RingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        // The stroke is 6 dp converted with the screen density, for example 18 px at density 3.
        mPaint.setStrokeWidth(getResources().getDisplayMetrics().density * 6);
    }

    /**
     * Values outside 0..1 are clamped, so 1.4 draws a full ring and -0.2 draws none.
     */
    public void setPercent(double percent) {
        // NaN/Infinity (max 0) count as empty.
        mPercent = Double.isNaN(percent) || Double.isInfinite(percent) ? 0 : Math.max(0, Math.min(1, percent));
        invalidate();
    }

    public double getPercent() {
        return mPercent;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = mPaint.getStrokeWidth() / 2;
        // Insetting the rectangle by half the stroke keeps the whole stroke inside the view
        // bounds.
        mRect.set(half, half, getWidth() - half, getHeight() - half);
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.divider));
        canvas.drawArc(mRect, 0, 360, false, mPaint);
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
        // -90 degrees is the top, so a ratio of 0.25 sweeps 90 degrees clockwise to the right
        // side.
        canvas.drawArc(mRect, -90, (float) (mPercent * 360), false, mPaint);
    }
}
