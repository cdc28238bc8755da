package com.welsarix.edu.data.models;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * A video saved for download; the download state fields are filled from the download manager and
 * not stored.
 */
@Table(name = "t_video_download")
public class VideoDownloadModel extends Model {
    /**
     * Matches the "vid" parameter of the download url.
     */
    @Column(name = "v_id")
    public long mVideoId;
    @Column(name = "title")
    public String mTitle;
    @Column(name = "sub_title")
    public String mSubTitle;
    @Column(name = "image")
    public String mImage;

    public int mDownloadType;
    public long mDownloadId;
    public String mFilePath;
    public int mStatus;
    public int mProgress;
    public String mProgressTips;
}
