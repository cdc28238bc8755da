package com.welsarix.edu.ui.widget.matisse;

import com.yzs.imageshowpickerview.ImageShowPickerBean;

/**
 * A picked image file shown in the picker.
 */
public class ImageBean extends ImageShowPickerBean {

    private String mPath;

    public ImageBean(String path) {
        mPath = path;
    }

    @Override
    public String getImageShowPickerUrl() {
        // The path is returned unchanged as the picker's URL.
        return mPath;
    }
}
