package com.welsarix.edu.data.models.manage;

/**
 * One row of the team's training ratings: a rating title and its head count text.
 */
public class PxTModel {
    public int mIndex;
    public String mTitle;
    /**
     * Display text, not a number.
     */
    public String mValue;
}
