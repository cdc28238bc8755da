/*
 * Loads each picker thumbnail from its path with Glide, centre-cropped to fill the image view.
 * Glide does the fetching and caching off the main thread.
 */
package com.welsarix.edu.ui.widget.imagePicker;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yzs.imageshowpickerview.ImageLoader;

/**
 * Loads the picker's thumbnails with Glide.
 */
public class ImagePickerLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).centerCrop().into(imageView);
    }

}
