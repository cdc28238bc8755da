package com.google.zxing.common;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;

/**
 * Turns a decoded result into zxing's typed result (text, URI, contact...).
 */
public final class Scanner {

    /**
     * Static helpers only.
     */
    private Scanner() {
    }

    /**
     * Null for a null result.
     */
    public static ParsedResult parseResult(Result rawResult) {
        // A null result maps to null rather than being handed to ResultParser.
        return rawResult == null ? null : ResultParser.parseResult(rawResult);
    }
}
