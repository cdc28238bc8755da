package com.zm.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * Phone identity.
 */
public class PhoneUtil {

    /**
     * @return the device IMEI; Android id when it is not readable (no permission, no telephony)
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        String imei = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Without permission getDeviceId throws; without telephony tm is null. Both end in the
            // catch.
            imei = tm.getDeviceId();
        } catch (Exception e) {
            // no permission or no telephony
        }
        // An empty IMEI falls back to the Android id as well as a null one.
        if (TextUtils.isEmpty(imei)) {
            imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        // Never null: an empty string when neither id can be read.
        return imei == null ? "" : imei;
    }
}
