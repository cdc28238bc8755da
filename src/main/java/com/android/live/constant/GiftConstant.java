package com.android.live.constant;

import com.netease.live.library.R;

/**
 * Titles and images of the gifts, indexed by GiftType value.
 */
public class GiftConstant {
    /**
     * Both arrays are indexed by GiftType.getValue(), so they must keep the enum's order and have
     * four entries each.
     */
    public static String[] titles = {"玫瑰", "钻石", "跑车", "游艇"};

    public static int[] images = {R.drawable.gift_rose, R.drawable.gift_zuanshi, R.drawable.gift_car, R.drawable.gift_yting};
}
