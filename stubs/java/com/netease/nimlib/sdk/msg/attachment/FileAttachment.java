// Stand-in for NetEase IM: NIM SDK (plain, in-process)
package com.netease.nimlib.sdk.msg.attachment;

public class FileAttachment implements MsgAttachment {

    protected String path;
    protected String md5;
    protected String url;
    protected long size;

    public FileAttachment() {
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }

    public long getSize() {
        return size;
    }

    @Override
    public String toJson(boolean send) {
        // Writes only url and size; path and md5 are left out.
        return "{\"url\":" + (url == null ? "null" : "\"" + url + "\"") + ",\"size\":" + size + "}";
    }
}
