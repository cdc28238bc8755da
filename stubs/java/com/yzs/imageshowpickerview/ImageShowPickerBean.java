// Stand-in for com.yzs.imageshowpickerview (ImageShowPickerView library): an image the picker shows, by its path or URL.
package com.yzs.imageshowpickerview;

public abstract class ImageShowPickerBean {

    public abstract String getImageShowPickerUrl();
}
