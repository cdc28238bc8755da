/*
 * Encodes the content with QRCodeWriter at the requested square size, then copies the bit matrix
 * into an ARGB bitmap one pixel per module cell, black for set bits and white otherwise.
 */
package com.google.zxing.encode;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws a text as a black-on-white square QR bitmap.
 */
public class QRCodeUtil {

    /**
     * @return a widthPix x widthPix bitmap, or null when the text cannot be encoded
     */
    public static Bitmap createQRCode(String content, int widthPix) {
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // A margin of 1 keeps a thin quiet zone around the code inside the widthPix square.
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, widthPix, hints);
            int[] pixels = new int[widthPix * widthPix];
            for (int y = 0; y < widthPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    // Pixels are stored row by row; for widthPix 200, x=3 and y=2 land at index
                    // 403.
                    pixels[y * widthPix + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(widthPix, widthPix, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, widthPix);
            return bitmap;
        } catch (WriterException e) {
            // Only a WriterException becomes null; other exceptions reach the caller.
            return null;
        }
    }
}
