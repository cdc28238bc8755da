package com.google.zxing.config;

/**
 * 扫描二维码成功的震动信息设置(震动)的通用规范</br>
 */
public interface IVibrateConfig {

    /**
     * 获得扫描二维码成功的"是否震动"="开关"的设置
     */
    boolean isEnable();

    /**
     * 获得扫描二维码成功的震动时长
     */
    int getDurationMS(); // unit:ms
}
