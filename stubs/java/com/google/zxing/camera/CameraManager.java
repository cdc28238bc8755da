// Stand-in for the zxing scanner's camera device (com.google.zxing.camera.CameraManager): no camera is opened;
// the preview frames are images set by a test through setFrame, each handed once to the pending preview request.
package com.google.zxing.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;

public final class CameraManager {

    private static byte[] sFrame;
    private static int sWidth;
    private static int sHeight;
    private static CameraManager sOpened;

    private boolean mOpen;
    private boolean mPreviewing;
    private boolean mTorch;
    private Handler mPreviewHandler;
    private int mPreviewMessage;

    public CameraManager(Context context) {
    }

    /**
     * Puts an image in front of the camera (its luminance is the preview frame).
     */
    public static void setFrame(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        byte[] y = new byte[w * h];
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            y[i] = (byte) ((77 * ((c >> 16) & 0xff) + 150 * ((c >> 8) & 0xff) + 29 * (c & 0xff)) >> 8);
        }
        setFrame(y, w, h);
    }

    /**
     * Puts a luminance frame (one byte a pixel, row by row) in front of the camera.
     */
    public static void setFrame(byte[] luminance, int width, int height) {
        synchronized (CameraManager.class) {
            sFrame = luminance;
            sWidth = width;
            sHeight = height;
            if (sOpened != null) {
                sOpened.deliverFrame();
            }
        }
    }

    public boolean isOpen() {
        return mOpen;
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        synchronized (CameraManager.class) {
            mOpen = true;
            sOpened = this;
        }
    }

    public void closeDriver() {
        synchronized (CameraManager.class) {
            stopPreview();
            mOpen = false;
            mTorch = false;
            if (sOpened == this) {
                sOpened = null;
            }
        }
    }

    public void startPreview() {
        mPreviewing = true;
    }

    public void stopPreview() {
        synchronized (CameraManager.class) {
            mPreviewing = false;
            mPreviewHandler = null;
        }
    }

    public void setTorch(boolean newSetting) {
        mTorch = mOpen && newSetting;
    }

    /**
     * One-shot: the next frame goes to handler as Message(message, width, height, byte[]).
     */
    public void requestPreviewFrame(Handler handler, int message) {
        synchronized (CameraManager.class) {
            mPreviewHandler = handler;
            mPreviewMessage = message;
            deliverFrame();
        }
    }

    /**
     * Uses the whole frame; zxing's CameraManager crops to the framing rectangle.
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
    }

    private void deliverFrame() {
        if (mPreviewing && mPreviewHandler != null && sFrame != null) {
            mPreviewHandler.obtainMessage(mPreviewMessage, sWidth, sHeight, sFrame).sendToTarget();
            mPreviewHandler = null;
            sFrame = null;
        }
    }
}
