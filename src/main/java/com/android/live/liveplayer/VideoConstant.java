/*
 * Integer codes for how video is scaled to its view during playback; 0 means no scaling mode.
 */
package com.android.live.liveplayer;

/**
 * 播放过程中所需常量值
 */
public class VideoConstant {
    public static final int VIDEO_SCALING_MODE_NONE = 0;
    public static final int VIDEO_SCALING_MODE_FIT = 1;    // 适应尺寸
    public static final int VIDEO_SCALING_MODE_FILL_BLACK = 2;  // 黑边
    public static final int VIDEO_SCALING_MODE_FILL_SCALE = 3;  // 尺寸填充
}
