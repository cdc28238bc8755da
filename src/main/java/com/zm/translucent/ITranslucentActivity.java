package com.zm.translucent;

import android.support.annotation.ColorRes;
import android.support.annotation.IdRes;

/**
 * Implemented by an Activity; helper methods ignore implementors that are not Activities.
 */
public interface ITranslucentActivity {
    /**
     * @return parent view of contents
     */
    @IdRes
    int getStatusBarView();

    /**
     * 设置状态栏背景
     * <b>Note:</b>
     * targetSdkVersion小于21的APP，状态栏背景会无效
     *
     * @return 状态栏背景颜色资源
     * <p> -1 不设置
     * <p> 0 透明
     */
    @ColorRes
    int getStatusBarColor();
}
