// Stand-in for com.yzs.imageshowpickerview (ImageShowPickerView library): taps on the picker's cells.
package com.yzs.imageshowpickerview;

import java.util.List;

public interface ImageShowPickerListener {

    /**
     * The "+" cell was tapped; remainNum images may still be added.
     */
    void addOnClickListener(int remainNum);

    void picOnClickListener(List<ImageShowPickerBean> list, int position, int remainNum);

    /**
     * The image at position has been removed.
     */
    void delOnClickListener(int position, int remainNum);
}
