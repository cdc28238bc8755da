/*
 * Loads drawable resources and image URLs into views with Glide, always through the application
 * context. load center-crops the image, while loadNormal shows it without a transformation.
 */
package com.welsarix.edu.data.manager;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.welsarix.edu.entry.DHSApp;

public class GlideManager {

    public static void load(ImageView imageView, int resId) {
        Glide.with(DHSApp.getAppContext())
                .load(resId)
                .into(imageView);
    }

    public static void load(ImageView imageView, String url) {
        if (url.startsWith("file:///")) {
            Glide.with(DHSApp.getAppContext())
                    .load(Uri.parse(url))
                    .centerCrop()
                    .into(imageView);
        } else {
            Glide.with(DHSApp.getAppContext())
                    .load(url)
                    .centerCrop()
                    .into(imageView);
        }
    }

    public static void loadNormal(ImageView imageView, String url) {
        if (url.startsWith("file:///")) {
            Glide.with(DHSApp.getAppContext())
                    .load(Uri.parse(url))
                    .into(imageView);
        } else {
            Glide.with(DHSApp.getAppContext())
                    .load(url)
                    .into(imageView);
        }
    }

}
