/*
 * Describes one gift choice as a fixed type, title, count and image resource, plus a selection
 * flag that is the only field changeable after construction.
 */
package com.welsarix.edu.ui.live.adapter;

import com.android.live.constant.GiftType;

/**
 * One gift of the gift panel: type, title, price in coins, image and whether it is chosen.
 */
public class Gift {
    private GiftType giftType;
    private String title;
    private int count;
    private int imageId;
    private boolean selected;

    public Gift(GiftType giftType, String title, int count, int imageId) {
        // Gifts built with four arguments start unselected.
        this(giftType, title, count, imageId, false);
    }

    public Gift(GiftType giftType, String title, int count, int imageId, boolean selected) {
        this.giftType = giftType;
        this.title = title;
        this.count = count;
        this.imageId = imageId;
        this.selected = selected;
    }

    public GiftType getGiftType() {
        return giftType;
    }

    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }

    public int getImageId() {
        return imageId;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Nothing here keeps other gifts in step; clearing the previous choice is up to the caller.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
