/*
 * Reads and writes single typed values in whatever SharedPreferences the subclass returns from
 * getSharedPreference, which is called afresh on every get and set. Each setter opens its own
 * editor and commits it through SharePreferenceUtil, so setting several keys means one synchronous
 * write per key.
 */
package com.welsarix.edu.data.persistence.sp;

import android.content.SharedPreferences;

/**
 * Typed get/set over the subclass's SharedPreferences.
 */
public abstract class AbsUIConfigManager {

    protected abstract SharedPreferences getSharedPreference();

    public int getIntValue(String key, int defValue) {
        return getSharedPreference().getInt(key, defValue);
    }

    public void setIntValue(String key, int value) {
        SharePreferenceUtil.commitToEditor(getSharedPreference().edit().putInt(key, value));
    }

    public String getStringValue(String key, String defValue) {
        return getSharedPreference().getString(key, defValue);
    }

    public void setStringValue(String key, String value) {
        SharePreferenceUtil.commitToEditor(getSharedPreference().edit().putString(key, value));
    }

    public boolean getBooleanValue(String key, boolean defValue) {
        return getSharedPreference().getBoolean(key, defValue);
    }

    public void setBooleanValue(String key, boolean value) {
        SharePreferenceUtil.commitToEditor(getSharedPreference().edit().putBoolean(key, value));
    }
}
