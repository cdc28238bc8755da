/*
 * Shared key names for the UI preferences file. UIConfigManager implements this package-private
 * interface so it can use the names unqualified. Most keys name one fixed entry, while the three
 * ending in an underscore are prefixes that get an id appended.
 */
package com.welsarix.edu.data.persistence.sp;

interface UIConfigConstants {

    /**
     * The launch counter and the version keys are plain ints or strings read with a default of 0
     * or null by the manager.
     */
    String LAUNCH_TIMES = "LaunchTimes";
    String PREVIOUS_APP_VERSION_CODE = "AppVerCodePrevious";
    String CURRENT_APP_VERSION_CODE = "AppVerCodeCurrent";
    String FIRST_INSTALL_VERSION_AND_START_TIME = "first_install_version_and_start_time";
    String PARSE_CITY_DATA = "ParseCityData";
    String SWITCH_MODE_LISTEN = "SwitchModeListen";
    String SWITCH_MESSAGE_NEW = "SwitchMessageNew";
    String SWITCH_MESSAGE_VIDEO = "SwitchMessageVideo";
    String SWITCH_MESSAGE_DETAIL = "SwitchMessageDetail";
    String SWITCH_MESSAGE_AUDIO = "SwitchMessageAudio";
    String SWITCH_MESSAGE_V = "SwitchMessageV";
    String USER_ID = "user_id";
    String IS_VISITOR = "is_visitor";
    String SHOW_MANAGE = "show_manage";
    String IS_WECHAT_BIND = "is_wechat_bind";
    /**
     * This is a prefix: the manager appends the stored user id. For user id 42 the key becomes
     * coin_42, so each user keeps a separate value, and the same holds for STUDENT_NUMBER.
     */
    String COIN = "coin_";
    String USER_TOKEN = "user_token";
    String USER_INFO = "user_info";
    String VERSION_INFO = "version_info";
    String STUDENT_NUMBER = "student_number_";
    String VIDEO_SEARCH_KEY_WORDS = "video_search_keywords";
    String VIDEO_SEARCH_HISTORY = "video_search_history";
    String LIVE_SEARCH_OC_HISTORY = "live_search_oc_history";
    String LIVE_SEARCH_OC_KEY_WORDS = "live_search_oc_keywords";
    String LIVE_SEARCH_LEC_HISTORY = "live_search_lec_history";
    String LIVE_SEARCH_LEC_KEY_WORDS = "live_search_lec_keywords";
    String ENTER_HOME_PAGE_FIRST_TIME = "enter_home_page_first_time";
    /**
     * This is a prefix completed with a user id passed by the caller, giving one flag per user,
     * for example ParseFriendData_7.
     */
    String PARSE_FRIEND_DATA = "ParseFriendData_";

}
