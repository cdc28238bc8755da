package com.welsarix.edu.data.models.manage;

/**
 * One card of the user's own training figures.
 */
public class PxMModel {
    public int mIndex;
    public String mTitle;
    /**
     * Display text, not a number.
     */
    public String mValue;
}
