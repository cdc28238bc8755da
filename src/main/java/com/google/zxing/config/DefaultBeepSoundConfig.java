/*
 * Turns the scan beep on, using the bundled default_beep_sound resource played at 0.10, one tenth
 * of full MediaPlayer volume.
 */
package com.google.zxing.config;

import com.google.zxing.R;

/**
 * 默认扫描二维码成功的蜂鸣声音提示信息(蜂鸣声)</br>
 */
public class DefaultBeepSoundConfig implements IBeepSoundConfig {

    @Override
    public boolean isEnable() {
        return true;
    }

    @Override
    public int getRawResId() {//蜂鸣声资源
        return R.raw.default_beep_sound;
    }

    @Override
    public float getVolume() {//音量
        return 0.10f;
    }
}
