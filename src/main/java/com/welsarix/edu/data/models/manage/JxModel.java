package com.welsarix.edu.data.models.manage;

/**
 * One cell of the bonus-level grid: a level title and the number of team members at it.
 */
public class JxModel {
    public String mTitle;
    /**
     * Kept as text and shown as given.
     */
    public String mCount;

    /**
     * Placeholder row shown before data arrives, with a count of "0".
     */
    public static JxModel create(String title) {
        JxModel model = new JxModel();
        model.mTitle = title;
        model.mCount = "0";
        return model;
    }
}
