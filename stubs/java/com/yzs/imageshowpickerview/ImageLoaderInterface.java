// Stand-in for com.yzs.imageshowpickerview (ImageShowPickerView library): loads one image into a cell's view.
package com.yzs.imageshowpickerview;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoaderInterface {

    void displayImage(Context context, String path, ImageView imageView);

    ImageView createImageView(Context context);
}
