/*
 * Sets up the NIM instant-messaging SDK, its UI kit, the audio/video call kit and the live module.
 * onCreate is the single entry point. It starts the SDK in every process with any saved login so
 * the SDK can log in by itself. Only in the main process does it add push handling, pinyin search,
 * UI kit customizations, the notification toggle and the call kit. The live module starts in all
 * processes. Contact taps open the app's contact screen, while long presses go to a listener
 * supplied later through setOnViewClickListener.
 */
package com.welsarix.edu.nim;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.live.LiveApp;
import com.welsarix.edu.R;
import com.welsarix.edu.data.manager.CustomContactProvider;
import com.welsarix.edu.data.models.UserModel;
import com.welsarix.edu.ui.base.misc.OnViewClickListener;
import com.welsarix.edu.ui.contact.ContactActivity;
import com.welsarix.edu.ui.home.MainActivity;
import com.welsarix.edu.ui.home.SplashScreenActivity;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.avchatkit.config.AVChatOptions;
import com.netease.nim.avchatkit.model.ITeamDataProvider;
import com.netease.nim.avchatkit.model.IUserInfoProvider;
import com.netease.nim.library.NIMInitManager;
import com.netease.nim.library.NimKitCache;
import com.netease.nim.library.common.util.LogHelper;
import com.netease.nim.library.config.preference.Preferences;
import com.netease.nim.library.config.preference.UserPreferences;
import com.netease.nim.library.event.DemoOnlineStateContentProvider;
import com.netease.nim.library.mixpush.DemoMixPushMessageHandler;
import com.netease.nim.library.mixpush.DemoPushContentProvider;
import com.netease.nim.library.session.NimDemoLocationProvider;
import com.netease.nim.library.session.SessionHelper;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.business.contact.core.query.PinYin;
import com.netease.nim.uikit.business.contact.core.util.TelPhoneUtils;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.impl.customization.DefaultContactEventListener;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.mixpush.NIMPushClient;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.netease.nimlib.sdk.util.NIMUtil;

public class NimApp {

    private Application mApplication;
    private OnViewClickListener mOnViewClickListener;

    public NimApp(Application application) {
        this.mApplication = application;
    }

    public void onCreate() {
        // SDK初始化（启动后台服务，若已经存在用户登录信息， SDK 将完成自动登录）
        NimKitCache.setContext(mApplication);
        // getLoginInfo runs before init and stores the lower-cased account in NimKitCache, whose
        // context is set on the line above.
        NIMClient.init(mApplication, getLoginInfo(), NimSDKOptionConfig.getSDKOptions(mApplication));
        if (NIMUtil.isMainProcess(mApplication)) {
            // 注册自定义推送消息处理，这个是可选项
            NIMPushClient.registerMixPushMessageHandler(new DemoMixPushMessageHandler());
            PinYin.init(mApplication);
            PinYin.validate();
            initUIKit();
            NIMClient.toggleNotification(UserPreferences.getNotificationToggle());
            NIMInitManager.getInstance().init(true);

            // 初始化音视频模块
            initAVChatKit();
        }

        // Outside the main-process check, so LiveApp starts in every process.
        new LiveApp(mApplication).onCreate();
    }

    private LoginInfo getLoginInfo() {
        String account = Preferences.getUserAccount();
        String token = Preferences.getUserToken();
        // With either account or token empty, the SDK gets null and starts without automatic
        // login.
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
            // Only the cached copy is lower-cased; the LoginInfo keeps the account exactly as
            // stored.
            NimKitCache.setAccount(account.toLowerCase());
            return new LoginInfo(account, token);
        } else {
            return null;
        }
    }

    /**
     * The field is read on each long press, not captured, so setting or replacing it after
     * onCreate still takes effect; while null, long presses do nothing.
     */
    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.mOnViewClickListener = onViewClickListener;
    }

    private void initUIKit() {
        // 初始化，使用 uikit 默认的用户信息提供者
        NimUIKit.init(mApplication, buildUIKitOptions(), null, new CustomContactProvider());
        // 设置地理位置提供者。如果需要发送地理位置消息，必须提供。
        NimUIKit.setLocationProvider(new NimDemoLocationProvider());


        // 会话窗口的定制初始化。
        SessionHelper.init();

        // 通讯录列表定制初始化
        NimUIKit.setContactEventListener(new DefaultContactEventListener() {

            @Override
            public void onItemClick(Context context, String account) {
                Intent intent = ContactActivity.getIntent(context, 5);
                // A non-numeric account leaves userId at 0 instead of failing, so the screen still
                // opens with 0 under the "Long" extra.
                long userId = 0;
                try {
                    userId = Long.parseLong(account);
                } catch (Exception e) {

                }
                intent.putExtra("Long", userId);
                // An Application context has no task of its own, so starting an activity from it
                // needs FLAG_ACTIVITY_NEW_TASK; activity contexts start it in their current task.
                if (context instanceof Application) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }

            @Override
            public void onItemLongClick(Context context, String account) {
                if (mOnViewClickListener != null) {
                    mOnViewClickListener.onClick(null, account);
                }
            }

            @Override
            public void onAvatarClick(Context context, String account) {
                // Avatar taps behave exactly like item taps.
                onItemClick(context, account);
            }

            @Override
            public void onBtnClick(Context context, String account) {
                super.onBtnClick(context, account);
                // The sms_desc template is filled with the logged-in user's name and passed with
                // the tapped account to TelPhoneUtils.tel, after the default handling.
                String tips = String.format(context.getString(R.string.sms_desc), UserModel.getLoginedName());
                TelPhoneUtils.tel(context, account, tips);
            }
        });

        // 设置自定义推送文案
        NimUIKit.setCustomPushContentProvider(new DemoPushContentProvider());

        // 设置在线状态事件定制
        NimUIKit.setOnlineStateContentProvider(new DemoOnlineStateContentProvider());
    }

    private UIKitOptions buildUIKitOptions() {
        UIKitOptions options = new UIKitOptions();
        // 设置app图片/音频/日志等缓存目录
        options.appCacheDir = NimSDKOptionConfig.getAppCacheDir(mApplication) + "/app";
        return options;
    }

    private void initAVChatKit() {
        // Logout requests from the call kit go through MainActivity.logout with true.
        AVChatOptions avChatOptions = new AVChatOptions() {
            @Override
            public void logout(Context context) {
                // 退出登录
                MainActivity.logout(context, true);
            }
        };
        avChatOptions.entranceActivity = SplashScreenActivity.class;
        avChatOptions.notificationIconRes = R.drawable.stat_notify;

        // 初始化
        AVChatKit.init(avChatOptions);

        // 初始化日志系统
        LogHelper.init();
        // 设置用户相关资料提供者
        AVChatKit.setUserInfoProvider(new IUserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String account) {
                return NimUIKit.getUserInfoProvider().getUserInfo(account);
            }

            @Override
            public String getUserDisplayName(String account) {
                return UserInfoHelper.getUserDisplayName(account);
            }
        });
        // 设置群组数据提供者
        AVChatKit.setTeamDataProvider(new ITeamDataProvider() {
            @Override
            public String getDisplayNameWithoutMe(String teamId, String account) {
                return TeamHelper.getDisplayNameWithoutMe(teamId, account);
            }

            @Override
            public String getTeamMemberDisplayName(String teamId, String account) {
                return TeamHelper.getTeamMemberDisplayName(teamId, account);
            }
        });
    }

}
