/*
 * Bundles one default beep config and one default vibrate config, each made once in the
 * constructor and returned as the same instance on every call.
 */
package com.google.zxing.config;

/**
 * 全局设置信息(包括蜂鸣声、震动设置)</br>
 */
public class DefaultGlobalConfig implements IGlobalConfig {

    private final IBeepSoundConfig mBeepConfig;//蜂鸣声额配置信息
    private final IVibrateConfig mVibrateConfig;//震动的配置信息

    public DefaultGlobalConfig() {
        mBeepConfig = new DefaultBeepSoundConfig();
        mVibrateConfig = new DefaultVibrateConfig();
    }

    @Override
    public IBeepSoundConfig getBeepSoundConfig() {
        return this.mBeepConfig;
    }

    @Override
    public IVibrateConfig getVibrateConfig() {
        return this.mVibrateConfig;
    }

}
