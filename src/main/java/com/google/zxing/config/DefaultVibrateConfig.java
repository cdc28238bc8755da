/*
 * Turns vibration on with a fixed duration of 200 milliseconds.
 */
package com.google.zxing.config;

/**
 * 默认扫描二维码成功的震动信息</br>
 */
public class DefaultVibrateConfig implements IVibrateConfig {

    @Override
    public boolean isEnable() {
        return true;
    }

    @Override
    public int getDurationMS() {//单位:毫秒(ms)
        return 200;
    }
}
