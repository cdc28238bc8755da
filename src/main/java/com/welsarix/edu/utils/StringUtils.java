/*
 * Reads a whole asset or stream into a string. getJson opens the asset, reads it through the
 * stream helper, and turns any read failure into an empty string.
 */
package com.welsarix.edu.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reading text from assets and streams.
 */
public class StringUtils {

    /**
     * @return the asset file's text (UTF-8), or "" when it cannot be read
     */
    public static String getJson(Context context, String fileName) {
        try {
            return inputSteamToString(context.getAssets().open(fileName), "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String inputSteamToString(InputStream in, String charset) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        try {
            // Reads 4 KB at a time until read returns -1 at the end of the stream.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            // The stream is closed even when reading fails, so the caller hands ownership of it to
            // this method.
            in.close();
        }
        return out.toString(charset);
    }
}
