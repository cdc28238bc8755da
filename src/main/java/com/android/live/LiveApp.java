package com.android.live;

import android.app.Application;

import com.android.live.session.extension.CustomAttachParser;
import com.android.live.util.VcloudFileUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

/**
 * Starts the live module: the custom chat-room attachments (likes, gifts) and its file dirs.
 */
public class LiveApp {
    /**
     * Kept for init(), which creates the live file directories.
     */
    private final Application mApplication;

    public LiveApp(Application application) {
        mApplication = application;
    }

    public void onCreate() {
        // Registered once at application start, so custom attachments received afterwards are
        // parsed by CustomAttachParser.
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
        VcloudFileUtils.getInstance(mApplication).init();
    }
}
