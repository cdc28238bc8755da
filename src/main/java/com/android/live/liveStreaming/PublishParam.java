/*
 * Serializable bean of stream publishing settings, read and set directly through public fields
 * with preset defaults.
 */
package com.android.live.liveStreaming;

import java.io.Serializable;

/**
 * Camera相关参数
 * 这些参数可以自己定制。
 * 这里仅做示例。
 */
public class PublishParam implements Serializable{
    /**
     * rtmp推流url
     */
    public String pushUrl=null;
    public String definition="SD";
    /**
    * 是否使用滤镜
    */
    public boolean useFilter = true;
    /**
     * 是否美颜
     */
    public boolean faceBeauty = false;

    /**
     * Both media tracks default to enabled.
     */
    public boolean openVideo = true;
    public boolean openAudio = true;
}
