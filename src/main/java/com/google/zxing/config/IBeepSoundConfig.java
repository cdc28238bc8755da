package com.google.zxing.config;

/**
 * 扫描二维码成功的蜂鸣声音提示信息设置(蜂鸣声)的通用规范</br>
 */
public interface IBeepSoundConfig {

    /**
     * 获得扫描二维码成功的"是否铃声"="开关"的设置
     */
    boolean isEnable();

    /**
     * 获得扫描二维码成功的铃声资源
     */
    int getRawResId();

    /**
     * 获得扫描二维码成功的音量
     */
    float getVolume();
}
