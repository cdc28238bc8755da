package com.welsarix.edu.data.models.video;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A video category with the videos shown for it on the video home.
 */
public class VideoCategory implements Serializable {
    public long mId;
    public String mTitle;
    /**
     * Starts empty, never null; the ArrayList type keeps the category Serializable.
     */
    public ArrayList<VideoListModel> mModels = new ArrayList<>();
}
