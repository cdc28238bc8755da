/*
 * Keeps app-wide UI and user settings in one private SharedPreferences file through a lazily
 * created singleton. setContext must run before any getter or setter, or getSharedPreference
 * throws. Each accessor pair reads or writes one key from UIConfigConstants with a fixed default
 * through the typed helpers of AbsUIConfigManager. The coin, student-number and friend-parse
 * entries extend their key with a user id so values stay separate per user.
 */
package com.welsarix.edu.data.persistence.sp;

import android.content.Context;
import android.content.SharedPreferences;

public class UIConfigManager extends AbsUIConfigManager implements UIConfigConstants {

    /**
     * Stays null until setContext runs, and every accessor goes through getSharedPreference, which
     * refuses to work while this is null.
     */
    private SharedPreferences mSharedPreferences = null;

    /**
     * Returns the one instance held by the nested holder class.
     */
    public static UIConfigManager getInstance() {
        return UIConfigManagerHolder.mInstance;
    }

    /**
     * Only the application context opens the file, and its name depends only on the package, so
     * any context of the app reaches the same file; package a.b gives a.b_ui_preferences.
     */
    public void setContext(Context context) {
        Context applicationContext = context.getApplicationContext();
        String sharedPreferenceName = applicationContext.getPackageName() + "_ui_preferences";
        mSharedPreferences = applicationContext.getSharedPreferences(sharedPreferenceName, Context.MODE_PRIVATE);
    }

    /**
     * Hook the base-class helpers use to reach storage; it throws a RuntimeException if setContext
     * has not been called yet.
     */
    @Override
    protected SharedPreferences getSharedPreference() {
        if (mSharedPreferences == null) {
            throw new RuntimeException("Please call the UIConfigManager.setContext method in Application's onCreate");
        }
        return mSharedPreferences;
    }


    //启动次数
    public int getLaunchTimes() {
        return getIntValue(LAUNCH_TIMES, 0);
    }

    /**
     * Reads the current count, which is 0 when nothing is stored, and writes it back plus one, so
     * the first call stores 1.
     */
    public void autoincrementTimes() {
        int times = getLaunchTimes() + 1;
        setIntValue(LAUNCH_TIMES, times);
    }

    //安装版本
    public int getInstAppVersionCode() {
        return getIntValue(CURRENT_APP_VERSION_CODE, 0);
    }

    public void setInstAppVersionCode(int nVer) {
        SharedPreferences.Editor editor = getSharedPreference().edit();
        editor.putInt(CURRENT_APP_VERSION_CODE, nVer);
        SharePreferenceUtil.commitToEditor(editor);
    }

    // 上次安装版本
    public int getPreInstAppVersionCode() {
        return getIntValue(PREVIOUS_APP_VERSION_CODE, 0);
    }

    public void setPreInstAppVersionCode(int nVer) {
        SharedPreferences.Editor editor = getSharedPreference().edit();
        editor.putInt(PREVIOUS_APP_VERSION_CODE, nVer);
        SharePreferenceUtil.commitToEditor(editor);
    }

    // 首次安装
    public String getFirstInstallVersionAndStartTime() {
        // Returns null, not an empty string, when no value has been stored.
        return getStringValue(FIRST_INSTALL_VERSION_AND_START_TIME, null);
    }

    public void setFirstInstallVersionAndStartTime(String string) {
        setStringValue(FIRST_INSTALL_VERSION_AND_START_TIME, string);
    }

    // 首次解析 city 数据
    public boolean hasParseCityData() {
        return getBooleanValue(PARSE_CITY_DATA, false);
    }

    /**
     * This is a one-way flag: the setter can only store true, so once set it stays set until the
     * entry or file is cleared.
     */
    public void setHasParseCityData() {
        setBooleanValue(PARSE_CITY_DATA, true);
    }

    // 模式切换
    public boolean switchModeListen() {
        // Defaults to true, like every message switch below, so each switch reads as on until
        // false is stored.
        return getBooleanValue(SWITCH_MODE_LISTEN, true);
    }

    public void setSwitchModeListen(boolean value) {
        setBooleanValue(SWITCH_MODE_LISTEN, value);
    }

    // 消息提醒
    public boolean switchMessageNew() {
        return getBooleanValue(SWITCH_MESSAGE_NEW, true);
    }

    public void setSwitchMessageNew(boolean value) {
        setBooleanValue(SWITCH_MESSAGE_NEW, value);
    }

    public boolean switchMessageVideo() {
        return getBooleanValue(SWITCH_MESSAGE_VIDEO, true);
    }

    public void setSwitchMessageVideo(boolean value) {
        setBooleanValue(SWITCH_MESSAGE_VIDEO, value);
    }

    public boolean switchMessageDetail() {
        return getBooleanValue(SWITCH_MESSAGE_DETAIL, true);
    }

    public void setSwitchMessageDetail(boolean value) {
        setBooleanValue(SWITCH_MESSAGE_DETAIL, value);
    }

    public boolean switchMessageAudio() {
        return getBooleanValue(SWITCH_MESSAGE_AUDIO, true);
    }

    public void setSwitchMessageAudio(boolean value) {
        setBooleanValue(SWITCH_MESSAGE_AUDIO, value);
    }

    public boolean switchMessageV() {
        return getBooleanValue(SWITCH_MESSAGE_V, true);
    }

    public void setSwitchMessageV(boolean value) {
        setBooleanValue(SWITCH_MESSAGE_V, value);
    }

    // user_id
    public String getUserId() {
        // Returns an empty string when no id is stored, and the per-user keys below append this
        // value as it is.
        return getStringValue(USER_ID, "");
    }

    /**
     * The comparison is on text. With no stored id, the empty default never equals the text of a
     * number, so the result is false.
     */
    public boolean isCurrentUser(long userId) {
        return getUserId().equals(String.valueOf(userId));
    }

    public void setUserId(String userId) {
        setStringValue(USER_ID, userId);
    }

    // 游客
    public boolean isVisitor() {
        return getBooleanValue(IS_VISITOR, false);
    }

    public void setVisitor(boolean isVisitor) {
        setBooleanValue(IS_VISITOR, isVisitor);
    }

    //后台管理系统
    public boolean showManage() {
        return getBooleanValue(SHOW_MANAGE, false);
    }

    public void setShowManage(boolean showManage) {
        setBooleanValue(SHOW_MANAGE, showManage);
    }

    // 微信绑定
    public boolean isWechatBind() {
        return getBooleanValue(IS_WECHAT_BIND, false);
    }

    public void bindWechat(boolean value) {
        setBooleanValue(IS_WECHAT_BIND, value);
    }

    // 学豆
    public int getCoin() {
        // The key depends on the user id stored at call time: for id 42 it is coin_42, and with no
        // id stored it is just coin_.
        String userId = getUserId();
        return getIntValue(COIN + userId, 0);
    }

    /**
     * The value lands under whichever user id is stored at that moment, so setUserId has to run
     * first for it to reach the intended user, and the student number accessors behave the same
     * way.
     */
    public void setCoin(int value) {
        String userId = getUserId();
        setIntValue(COIN + userId, value);
    }

    //用户token
    public String getUserToken() {
        return getStringValue(USER_TOKEN, "");
    }

    public void setUserToken(String userToken) {
        setStringValue(USER_TOKEN, userToken);
    }

    //user info
    public String getUserInfo() {
        return getStringValue(USER_INFO, "");
    }

    public void setUserInfo(String userInfo) {
        setStringValue(USER_INFO, userInfo);
    }

    //version info
    public String getVersionInfo() {
        return getStringValue(VERSION_INFO, "");
    }

    public void setVersionInfo(String info) {
        setStringValue(VERSION_INFO, info);
    }

    // 学号
    public int getStudentNumber() {
        return getIntValue(STUDENT_NUMBER + getUserId(), 0);
    }

    public void setStudentNumber(int value) {
        setIntValue(STUDENT_NUMBER + getUserId(), value);
    }

    // video search keywords
    public String getVSKeywords() {
        return getStringValue(VIDEO_SEARCH_KEY_WORDS, "");
    }

    public void setVSKeywords(String value) {
        setStringValue(VIDEO_SEARCH_KEY_WORDS, value);
    }

    // video search history
    public String getVSHistory() {
        return getStringValue(VIDEO_SEARCH_HISTORY, "");
    }

    public void setVSHistory(String value) {
        setStringValue(VIDEO_SEARCH_HISTORY, value);
    }

    // live search oc history
    public String getLSOcHistory() {
        return getStringValue(LIVE_SEARCH_OC_HISTORY, "");
    }

    public void setLSOcHistory(String value) {
        setStringValue(LIVE_SEARCH_OC_HISTORY, value);
    }

    // live search oc keywords
    public String getLSOcKeywords() {
        return getStringValue(LIVE_SEARCH_OC_KEY_WORDS, "");
    }

    public void setLSOcKeywords(String value) {
        setStringValue(LIVE_SEARCH_OC_KEY_WORDS, value);
    }

    // video search lec history
    public void setVSLecHistory(String value) {
        setStringValue(VIDEO_SEARCH_HISTORY, value);
    }

    public String getLSLecHistory() {
        return getStringValue(LIVE_SEARCH_LEC_HISTORY, "");
    }

    public void setLSLecHistory(String value) {
        setStringValue(LIVE_SEARCH_LEC_HISTORY, value);
    }

    // live search lec keywords
    public String getLSLecKeywords() {
        return getStringValue(LIVE_SEARCH_LEC_KEY_WORDS, "");
    }

    public void setLSLecKeywords(String value) {
        setStringValue(LIVE_SEARCH_LEC_KEY_WORDS, value);
    }

    // 首次解析 friend 数据
    public boolean hasParseFriendData(String userId) {
        // Unlike the coin and student number, this takes the user id as an argument instead of
        // reading the stored one, so any user's flag can be checked.
        return getBooleanValue(PARSE_FRIEND_DATA+userId, false);
    }

    public void setHasParseFriendData(String userId) {
        setBooleanValue(PARSE_FRIEND_DATA+userId, true);
    }

    // 首页进入标识
    public boolean getEnterHomePageFirstTime() {
        // This is an inverted flag: it reads true until setEnterHomePageFirstTime stores false, so
        // calling the setter marks the first visit as done.
        return getBooleanValue(ENTER_HOME_PAGE_FIRST_TIME, true);
    }

    public void setEnterHomePageFirstTime() {
        setBooleanValue(ENTER_HOME_PAGE_FIRST_TIME, false);
    }

    /**
     * The JVM initializes this class only when getInstance first touches it, and class
     * initialization runs once, so the instance is created lazily and only once without explicit
     * locking.
     */
    private static class UIConfigManagerHolder {
        private static UIConfigManager mInstance = new UIConfigManager();
    }

}
