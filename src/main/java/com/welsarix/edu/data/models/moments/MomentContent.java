package com.welsarix.edu.data.models.moments;

/**
 * Text of a moment, and the shared web page of a WEB moment.
 */
public class MomentContent {
    public String text;
    /**
     * These three fields together describe the shared web page.
     */
    public String webImage;
    public String webTitle;
    public String webUrl;
}
