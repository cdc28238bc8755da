package com.google.zxing.config;

/**
 * 蜂鸣声和震动配置信息集合通用规范</br>
 */
public interface IGlobalConfig {

    /**
     * 获得蜂鸣声的配置信息
     */
    IBeepSoundConfig getBeepSoundConfig();

    /**
     * 获得震动的配置信息
     */
    IVibrateConfig getVibrateConfig();
}
