/*
 * Keeps decoded bitmaps in a process-wide in-memory LRU cache and renders QR codes into image
 * views off the main thread. The single instance comes from a lazily loaded holder class. The
 * cache budget and each entry's size are both counted in bytes, so eviction follows real bitmap
 * memory. QR loading encodes on the worker pool, then posts the bitmap to the main handler, where
 * the view is updated.
 */
package com.welsarix.edu.data.manager;

import android.graphics.Bitmap;
import android.support.v4.graphics.BitmapCompat;
import android.util.LruCache;
import android.widget.ImageView;

import com.welsarix.edu.utils.concurrent.MainHandler;
import com.welsarix.edu.utils.concurrent.WorkerRunningPool;
import com.google.zxing.encode.QRCodeUtil;

import java.lang.ref.WeakReference;

public class BitmapManager {
    private LruCache<String, Bitmap> mLruCache;

    public BitmapManager() {
        // One eighth of the heap limit in bytes; with a 256 MB limit the cache holds up to 32 MB
        // before it evicts the least recently used bitmaps.
        int cacheSize = (int) (Runtime.getRuntime().maxMemory()/8);
        mLruCache = new LruCache<String, Bitmap>(cacheSize){
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return BitmapCompat.getAllocationByteCount(value);
            }
        };
    }

    public static BitmapManager getInstance() {
        return BitmapManagerHolder.mInstance;
    }

    public void addBitmapToMemory(String key, Bitmap bitmap) {
        // An entry already stored under the key is kept and not replaced; the lookup also marks
        // that entry as most recently used.
        if (getBitmapFromMemCache(key) == null) {
            mLruCache.put(key, bitmap);
        }
    }

    public Bitmap getBitmapFromMemCache(String key) {
        return mLruCache.get(key);
    }

    public void removeBitmapFromMemory(String key) {
        mLruCache.remove(key);
    }

    /**
     * Appends every argument followed by an underscore, so ("a", "b") gives "a_b_" and no
     * arguments give an empty key.
     */
    public static String getKey(String... args) {
        StringBuilder sb = new StringBuilder();
        for (String s : args) {
            sb.append(s).append("_");
        }
        return sb.toString();
    }

    public void loadQR(ImageView imageView, String qr, int width) {
        QrRunnable runnable = new QrRunnable(imageView, qr, width);
        WorkerRunningPool.execute(runnable);
    }

    private static class QrRunnable implements Runnable {

        /**
         * Weak so the pending task does not keep the view alive; if the view has been collected by
         * the time the QR is ready, the bitmap is dropped.
         */
        private WeakReference<ImageView> reference;

        private String mQr;
        private int mWidth;

        public QrRunnable(ImageView imageView, String qr, int width) {
            reference = new WeakReference<ImageView>(imageView);
            this.mQr = qr;
            this.mWidth = width;
        }

        @Override
        public void run() {
            // Encoding runs on the worker thread; only the view update is posted to the main
            // thread.
            final Bitmap qrBmp = QRCodeUtil.createQRCode(mQr, mWidth);
            try {
                final ImageView imageView = reference.get();

                MainHandler.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (imageView != null) {
                            imageView.setImageBitmap(qrBmp);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private static class BitmapManagerHolder {
        private static BitmapManager mInstance = new BitmapManager();
    }


}
