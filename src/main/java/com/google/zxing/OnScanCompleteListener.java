package com.google.zxing;

import android.graphics.Bitmap;

import com.google.zxing.client.result.ParsedResult;

/**
 * 当{@link ScannerContainerView}完成解码时调用</br>
 */
public interface OnScanCompleteListener {

    /**
     * 当{@link ScannerContainerView}完成解码时调用</br>
     *
     * @param rawResult 二维码的原始内容
     * @param parsedResult 二维码解析后的结果，结果类型参考 {@link ParsedResult}
     * @param barcode 由rawResult生成的图片
     */
    void OnScannerCompletion(Result rawResult, ParsedResult parsedResult, Bitmap barcode);
}
