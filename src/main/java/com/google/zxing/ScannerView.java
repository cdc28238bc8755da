/*
 * Paints the scanning overlay each time the view draws: a translucent mask around a centred square
 * sized from the smaller view side, corner marks, a laser bar stepping down the square, and dots
 * for the result points queued since the last draw. Nothing is drawn until setCameraManager has
 * supplied a manager and the view has a width. Each draw posts a delayed invalidation of the
 * square, so the laser keeps moving for as long as the view is drawn. Queued points sit in a list
 * guarded by its own lock and are cleared once painted.
 */
package com.google.zxing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.camera.CameraManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Finder overlay over the camera preview: dims all but a centred square, draws its corners, a
 * moving laser line and the possible result points the decoder reports.
 */
final class ScannerView extends View {

    private static final long ANIMATION_DELAY = 20L;
    private static final int MASK_COLOR = 0x60000000;
    private static final int FRAME_COLOR = 0xFF1E88E5;
    private static final int POINT_COLOR = 0xC0FFBD21;

    /**
     * One paint is reused for the mask, corners and points; its colour is set before each group of
     * shapes.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mFrame = new Rect();
    /**
     * Filled by addPossibleResultPoint and emptied by onDraw, both while holding this list's lock.
     */
    private final List<ResultPoint> mPossiblePoints = new ArrayList<>();
    private CameraManager mCameraManager;
    private Bitmap mLaserLineBitmap;
    /**
     * Laser y position, kept between draws so each frame moves it on from the last.
     */
    private int mLaserTop;

    ScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setCameraManager(CameraManager cameraManager) {
        mCameraManager = cameraManager;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A zero width means the view is not laid out yet, so there is no square to place.
        if (mCameraManager == null || getWidth() == 0) {
            return;
        }
        int w = getWidth();
        int h = getHeight();
        // The square is 5/8 of the shorter side; for a 1080x1920 view size is 675 and the frame is
        // 202,622 to 877,1297.
        int size = Math.min(w, h) * 5 / 8;
        mFrame.set((w - size) / 2, (h - size) / 2, (w + size) / 2, (h + size) / 2);
        Rect f = mFrame;

        mPaint.setColor(MASK_COLOR);
        canvas.drawRect(0, 0, w, f.top, mPaint);
        canvas.drawRect(0, f.top, f.left, f.bottom, mPaint);
        canvas.drawRect(f.right, f.top, w, f.bottom, mPaint);
        canvas.drawRect(0, f.bottom, w, h, mPaint);

        // Corner arm length c and bar thickness t scale with the square; for size 675, c is 67 and
        // t is max(4, 11) = 11.
        int c = size / 10;
        int t = Math.max(4, size / 60);
        mPaint.setColor(FRAME_COLOR);
        canvas.drawRect(f.left, f.top, f.left + c, f.top + t, mPaint);
        canvas.drawRect(f.left, f.top, f.left + t, f.top + c, mPaint);
        canvas.drawRect(f.right - c, f.top, f.right, f.top + t, mPaint);
        canvas.drawRect(f.right - t, f.top, f.right, f.top + c, mPaint);
        canvas.drawRect(f.left, f.bottom - t, f.left + c, f.bottom, mPaint);
        canvas.drawRect(f.left, f.bottom - c, f.left + t, f.bottom, mPaint);
        canvas.drawRect(f.right - c, f.bottom - t, f.right, f.bottom, mPaint);
        canvas.drawRect(f.right - t, f.bottom - c, f.right, f.bottom, mPaint);

        // laser line, re-created after laserLineBitmapRecycle()
        if (mLaserLineBitmap == null || mLaserLineBitmap.isRecycled()) {
            // The bar bitmap is as wide as the square and t high, built once and reused until it
            // is recycled.
            mLaserLineBitmap = Bitmap.createBitmap(size, t, Bitmap.Config.ARGB_8888);
            mLaserLineBitmap.eraseColor(FRAME_COLOR);
        }
        // The bar drops t pixels per draw and jumps back to the top once it would pass the bottom
        // edge or lies outside a resized frame.
        mLaserTop = mLaserTop < f.top || mLaserTop > f.bottom - t ? f.top : mLaserTop + t;
        canvas.drawBitmap(mLaserLineBitmap, f.left, mLaserTop, null);

        mPaint.setColor(POINT_COLOR);
        synchronized (mPossiblePoints) {
            for (ResultPoint p : mPossiblePoints) {
                // Point coordinates are scaled by size/w and size/h and offset from the frame's
                // top-left corner.
                canvas.drawCircle(f.left + p.getX() * size / w, f.top + p.getY() * size / h, 6f, mPaint);
            }
            // Points are shown for a single draw only; the next draw shows just those added since.
            mPossiblePoints.clear();
        }
        // Only the square is invalidated, after ANIMATION_DELAY ms, which drives the laser
        // animation.
        postInvalidateDelayed(ANIMATION_DELAY, f.left, f.top, f.right, f.bottom);
    }

    void drawViewfinder() {
        invalidate();
    }

    /**
     * Called from the decoder; drawn and cleared on the next frame.
     */
    void addPossibleResultPoint(ResultPoint point) {
        synchronized (mPossiblePoints) {
            mPossiblePoints.add(point);
        }
    }

    /**
     * The next onDraw builds a new bitmap when this one is null or recycled.
     */
    void laserLineBitmapRecycle() {
        if (mLaserLineBitmap != null) {
            mLaserLineBitmap.recycle();
            mLaserLineBitmap = null;
        }
    }
}
