/*
 * Blurs a bitmap by shrinking it to an eighth of each side, then setting each pixel of the small
 * copy to the plain average of the up to 9×9 pixels around it, channel by channel. The small
 * blurred bitmap is returned and is not scaled back up.
 */
package com.welsarix.edu.utils.blur;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Box blur of a scaled-down copy (background images).
 */
public class FastBlur {

    private static final int SCALE = 8;
    private static final int RADIUS = 4;

    public static Bitmap blur(Context context, Bitmap source) {
        // Clamped to 1 so a source narrower than SCALE still gives a one-pixel side; for example,
        // 800×600 becomes 100×75.
        int w = Math.max(1, source.getWidth() / SCALE);
        int h = Math.max(1, source.getHeight() / SCALE);
        // copy gives a mutable ARGB_8888 bitmap, which setPixels needs.
        Bitmap bitmap = Bitmap.createScaledBitmap(source, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pix = new int[w * h];
        int[] out = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int dy = -RADIUS; dy <= RADIUS; dy++) {
                    int yy = y + dy;
                    // Neighbours outside the image are skipped, so a corner pixel averages only
                    // 5×5 = 25 pixels; n is never zero because the centre pixel is always counted.
                    if (yy < 0 || yy >= h) continue;
                    for (int dx = -RADIUS; dx <= RADIUS; dx++) {
                        int xx = x + dx;
                        if (xx < 0 || xx >= w) continue;
                        int p = pix[yy * w + xx];
                        a += p >>> 24;
                        r += (p >> 16) & 0xff;
                        g += (p >> 8) & 0xff;
                        b += p & 0xff;
                        n++;
                    }
                }
                // Sums are read from pix and written to out, so already-blurred pixels never feed
                // later ones; each channel's average is truncated by integer division.
                out[y * w + x] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        bitmap.setPixels(out, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
