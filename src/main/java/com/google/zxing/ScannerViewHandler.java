/*
 * Runs the decode loop on the main looper: the constructor builds the decode hints, starts the
 * preview and asks for the first frame. Each frame arrives as a MSG_DECODE message, is decoded,
 * and on success a thumbnail and scale factor go to the container's handleDecode. Another frame is
 * then requested while mRunning holds, so scanning continues after a hit. quitSynchronously clears
 * mRunning, stops the preview and drops queued frames.
 */
package com.google.zxing;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.camera.CameraManager;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * Asks the camera for preview frames and decodes each on the main thread; a decoded code goes to
 * {@link ScannerContainerView#handleDecode}, then scanning goes on until {@link #quitSynchronously()}.
 */
final class ScannerViewHandler extends Handler {

    private static final int MSG_DECODE = 1;

    private final ScannerContainerView mContainer;
    private final CameraManager mCameraManager;
    private final MultiFormatReader mReader = new MultiFormatReader();
    /**
     * Cleared by quitSynchronously; handleMessage checks it before decoding and again before
     * asking for the next frame.
     */
    private boolean mRunning = true;

    ScannerViewHandler(ScannerContainerView container, Collection<BarcodeFormat> decodeFormats,
                       Map<DecodeHintType, ?> baseHints, String characterSet, CameraManager cameraManager) {
        super(Looper.getMainLooper());
        mContainer = container;
        mCameraManager = cameraManager;
        // Caller hints are copied first, so the formats, character set and callback set below
        // override any of the same keys.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (baseHints != null) {
            hints.putAll(baseHints);
        }
        // QR codes only unless other formats are asked for
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats == null || decodeFormats.isEmpty()
                ? EnumSet.of(BarcodeFormat.QR_CODE) : decodeFormats);
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        // Points found during decoding are passed to the scanner view, which draws them on its
        // next frame.
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, new ScannerViewResultPointCallback(container.getScannerView()));
        mReader.setHints(hints);
        // The preview must be running before the first frame request below.
        cameraManager.startPreview();
        restartPreviewAndDecode();
    }

    private void restartPreviewAndDecode() {
        // The camera delivers the next preview frame to this handler as a MSG_DECODE message.
        mCameraManager.requestPreviewFrame(this, MSG_DECODE);
        mContainer.drawViewfinder();
    }

    @Override
    public void handleMessage(Message msg) {
        if (!mRunning || msg.what != MSG_DECODE) {
            return;
        }
        // The frame bytes are in msg.obj; both message arguments go to buildLuminanceSource
        // unchanged.
        PlanarYUVLuminanceSource source = mCameraManager.buildLuminanceSource((byte[]) msg.obj, msg.arg1, msg.arg2);
        Result result = null;
        try {
            result = mReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            // no code in this frame
        } finally {
            // Reset runs whether or not a code was found, so no reader state carries into the next
            // frame.
            mReader.reset();
        }
        if (result != null) {
            int w = source.getThumbnailWidth();
            int h = source.getThumbnailHeight();
            // The thumbnail's pixels fill a w by h bitmap with a row stride of w.
            Bitmap barcode = Bitmap.createBitmap(source.renderThumbnail(), 0, w, w, h, Bitmap.Config.ARGB_8888);
            // The last argument is the thumbnail-to-frame width ratio, e.g. 240 / 480 = 0.5.
            mContainer.handleDecode(result, barcode, (float) w / source.getWidth());
        }
        // Checked again so a quitSynchronously made while this message ran ends the loop.
        if (mRunning) {
            restartPreviewAndDecode();
        }
    }

    void quitSynchronously() {
        mRunning = false;
        mCameraManager.stopPreview();
        // Frames already queued are removed so none is decoded after quitting.
        removeMessages(MSG_DECODE);
    }
}
