/*
 * Tracks the app version across launches in UIConfigManager. init compares the stored version code
 * with the build's code and records either a first install or an upgrade. A first install also
 * stores a "code-millis" string, and the first-install time is parsed back from it. The current
 * version name and code are read from PackageManager.
 */
package com.welsarix.edu.utils.version;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.welsarix.edu.BuildConfig;
import com.welsarix.edu.data.persistence.sp.UIConfigManager;
import com.welsarix.edu.entry.DHSApp;

public class VersionUtils {


    private static final String SPLIT = "-";


    public static void init() {

        UIConfigManager uiConfigManager = UIConfigManager.getInstance();
        int nNowRecordVer = uiConfigManager.getInstAppVersionCode();
        // A stored 0 means no version was ever recorded, so this run is treated as a first install
        // and the previous version is set to 0.
        if (nNowRecordVer == 0) {
            // 默认是当前版本为最新安装版本
            uiConfigManager.setInstAppVersionCode(BuildConfig.VERSION_CODE);
            uiConfigManager.setPreInstAppVersionCode(0);


            // The installed version is recorded, so the saved value begins with "10001-".
            recordFirstInstallVersionAndStartTime(BuildConfig.VERSION_CODE);
        } else if (nNowRecordVer != BuildConfig.VERSION_CODE) {
            // 表明更新了,记录更新版本号
            uiConfigManager.setPreInstAppVersionCode(nNowRecordVer);

            // On an upgrade the old code becomes the previous version, and the first-install
            // record is kept. If the version is unchanged, nothing is written.
            uiConfigManager.setInstAppVersionCode(BuildConfig.VERSION_CODE);

        }

      

    }

    /**
     * 记录第一次安装时间
     */
    private static void recordFirstInstallVersionAndStartTime(int verCode) {

        UIConfigManager uiConfigManager = UIConfigManager.getInstance();
        // Stores the code, a hyphen and the current epoch millis, for example "5-123456".
        uiConfigManager.setFirstInstallVersionAndStartTime(verCode + SPLIT + System.currentTimeMillis());
    }

    /*
     * 确定是否是首次安装
     */
    public static boolean isPreVersionNull() {
        UIConfigManager sm = UIConfigManager.getInstance();
        // init writes a nonzero previous code only on an upgrade, so this stays true from the
        // first install until the version first changes.
        return (sm.getPreInstAppVersionCode() == 0);
    }
    

    /**
     * 获得首次安装时间
     */
    public static long getFirstInstallVersionStartTime() {
        UIConfigManager uiConfigManager = UIConfigManager.getInstance();
        String value = uiConfigManager.getFirstInstallVersionAndStartTime();
        long time = System.currentTimeMillis();
        if (TextUtils.isEmpty(value)) {
            time = System.currentTimeMillis();
        } else {
            try {
                // "5-123456" splits into "5" and "123456", which gives 123456. An empty value, a
                // missing second part or non-numeric text falls back to the current time.
                time = Long.parseLong(value.split(SPLIT)[1]);
            } catch (Exception e) {
                time = System.currentTimeMillis();
            }
        }
        return time;
    }


    /**
     * 获得当前版本名字
     */
    public static String getCurrentVersion() {
        PackageInfo packageInfo = null;
        PackageManager pm = DHSApp.getAppContext().getPackageManager();
        if (pm != null) {
            try {
                packageInfo = pm.getPackageInfo(DHSApp.getAppContext().getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        // Returns an empty string when the package lookup fails.
        return packageInfo != null ? packageInfo.versionName : "";
    }

    /**
     * 获得当前版本code
     */
    public static String getCurrentVersionCode() {
        PackageInfo packageInfo = null;
        PackageManager pm = DHSApp.getAppContext().getPackageManager();
        if (pm != null) {
            try {
                packageInfo = pm.getPackageInfo(DHSApp.getAppContext().getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        // Returns the version code as text, or an empty string if the lookup fails.
        return packageInfo != null ? String.valueOf(packageInfo.versionCode) : "";
    }


}
