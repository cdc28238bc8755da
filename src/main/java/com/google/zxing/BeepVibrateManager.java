/*
 * Plays a short sound and a vibration after a successful scan, driven by the beep and vibrate
 * parts of the current global config. The constructor and onResume build one MediaPlayer from the
 * configured raw resource, but only when beeping is allowed; onPause releases it, and
 * playBeepSoundAndVibrate replays that prepared player and asks the system vibrator for the
 * configured duration. Beeping is allowed only when the config is present and enabled, has a
 * positive resource id, and the ringer is in normal mode, so a silent or vibrate-only phone gets
 * no player. Every non-private entry point is synchronized on the instance, so config swaps,
 * release and playback do not interleave.
 */
package com.google.zxing;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.google.zxing.config.IBeepSoundConfig;
import com.google.zxing.config.IGlobalConfig;
import com.google.zxing.config.IVibrateConfig;
import com.google.zxing.util.ZXLogUtil;

import java.io.IOException;

/**
 * 默认蜂鸣声和震动管理器</br>
 */
public final class BeepVibrateManager implements MediaPlayer.OnErrorListener {

    private static final String TAG = BeepVibrateManager.class.getSimpleName();//标签
    private final Context mContext;//上下文
    /**
     * Replaced by updateGlobalConfig; a null value turns both beep and vibration off, because both
     * getters then return null.
     */
    private IGlobalConfig mGlobalConfig;//蜂鸣声配置信息和震动配置信息集合
    /**
     * Null until a player is built, and null again after onPause or after a playback error
     * releases it.
     */
    private MediaPlayer mBeepSoundPlayer;//蜂鸣声播放器

    BeepVibrateManager(Context context, IGlobalConfig globalConfig) {
        this.mContext = context;
        this.mGlobalConfig = globalConfig;
        // Building the player here lets the first beep work before any onResume call; a later
        // onResume sees the existing player and keeps it.
        initBeepSoundPlayer();//初始化蜂鸣声播放器
    }

    /**
     * 恢复
     */
    synchronized void onResume() {
        initBeepSoundPlayer();
    }

    /**
     * 暂停
     */
    synchronized void onPause() {
        releaseBeepSoundPlayer();
    }

    /**
     * 初始化蜂鸣声播放器
     */
    private synchronized void initBeepSoundPlayer() {
        // The null check keeps repeated resume calls from creating a second player over the first
        // one.
        if (shouldBeepSound() && mBeepSoundPlayer == null) {
            mBeepSoundPlayer = createBeepSoundPlayer();
        }
    }

    private synchronized IBeepSoundConfig getBeepSoundConfig() {
        return mGlobalConfig == null ? null : mGlobalConfig.getBeepSoundConfig();
    }

    private synchronized IVibrateConfig getVibrateConfig() {
        return mGlobalConfig == null ? null : mGlobalConfig.getVibrateConfig();
    }

    /**
     * 播放蜂鸣声和震动
     */
    synchronized void playBeepSoundAndVibrate() {
        // The ringer mode is checked again here, so a player made earlier stays quiet if the phone
        // has since been switched to silent or vibrate.
        if (shouldBeepSound() && mBeepSoundPlayer != null) {
            mBeepSoundPlayer.start();//开始执行构建配置好的MediaPlayer
        }

        if (shouldVibrate()) {
            Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);//获取震动管理器
            // The vibrate config is read again here rather than kept from shouldVibrate; with the
            // default config this vibrates for 200 ms.
            vibrator.vibrate(getVibrateConfig().getDurationMS());//震动getVibrateConfig().getDurationMS()毫秒(ms)的时长,需要使用<uses-permission android:name="android.permission.VIBRATE" />
        }
    }

    private boolean shouldBeepSound() {
        boolean shouldBeepSound = false;
        IBeepSoundConfig beepSoundConfig = getBeepSoundConfig();

        if (beepSoundConfig == null) {
            ZXLogUtil.d(TAG, "shouldBeepSound:false, cause beepSoundConfig is null");
        } else if (!beepSoundConfig.isEnable()) {
            ZXLogUtil.d(TAG, "shouldBeepSound:false, cause beepSoundConfig is disable");
        } else if (beepSoundConfig.getRawResId() <= 0) {
            ZXLogUtil.d(TAG, "shouldBeepSound:false, cause rawResId is invalid");
        } else {
            AudioManager audioService = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            // Any ringer mode other than normal, or a missing audio service, leaves the result
            // false, so silent and vibrate modes suppress the beep.
            if (audioService != null && audioService.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
                shouldBeepSound = true;
            }
        }

        return shouldBeepSound;
    }

    private boolean shouldVibrate() {
        boolean shouldVibrate = false;
        IVibrateConfig vibrateConfig = getVibrateConfig();
        if (vibrateConfig == null) {
            ZXLogUtil.d(TAG, "shouldVibrate:false, cause vibrateConfig is null");
        } else {
            // There is no ringer check here, so vibration follows only the config's enable flag.
            shouldVibrate = vibrateConfig.isEnable();
        }

        return shouldVibrate;
    }

    /**
     * 创建蜂鸣声播放器
     */
    private MediaPlayer createBeepSoundPlayer() {
        MediaPlayer mediaPlayer = null;
        IBeepSoundConfig beepSoundConfig = getBeepSoundConfig();

        if (beepSoundConfig == null) {
            ZXLogUtil.e(TAG, "createBeepSoundPlayer:failed, cause beepSoundConfig is null");
            return mediaPlayer;
        }

        int rawResId = beepSoundConfig.getRawResId();
        if (rawResId <= 0) {
            ZXLogUtil.e(TAG, "createBeepSoundPlayer:failed, cause rawResId is invalid");
            return mediaPlayer;
        }

        // The volume is applied as the MediaPlayer gain on both channels, on a 0 to 1 scale; the
        // default config gives 0.10.
        float beepVolume = beepSoundConfig.getVolume();
        mediaPlayer = new MediaPlayer();
        AssetFileDescriptor file = null;

        try {
            file = mContext.getResources().openRawResourceFd(rawResId);
            //给MediaPlayer设置播放的文件，一定要先调用这个方法
            mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
            mediaPlayer.setOnErrorListener(this);//监听播放错误
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);//设置音频流的类型
            mediaPlayer.setLooping(false);//设置不循环播放
            mediaPlayer.setVolume(beepVolume, beepVolume);//设置左右声道音量
            // prepare() blocks until the player is ready, so playBeepSoundAndVibrate can start the
            // returned player at once.
            mediaPlayer.prepare();//准备播放
            return mediaPlayer;
        } catch (IOException ioException) {
            // On a setup failure, the half-built player is released and null is returned, so
            // beeping stays off until the next onResume tries again.
            mediaPlayer.release();
            mediaPlayer = null;
            ZXLogUtil.e(TAG, "createBeepSoundPlayer:failed, cause exception: " + ioException.getMessage());
        } finally {
            // The descriptor is closed on both the success and the failure path; Android lets the
            // caller close it once setDataSource has returned.
            if (file != null) {
                try {
                    file.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return mediaPlayer;
    }

    /**
     * 释放蜂鸣声播放器
     */
    private synchronized void releaseBeepSoundPlayer() {
        if (mBeepSoundPlayer != null) {
            // Only a playing player is stopped before release, and clearing the field lets
            // initBeepSoundPlayer build a fresh one on the next resume.
            if (mBeepSoundPlayer.isPlaying()) {
                mBeepSoundPlayer.stop();
            }
            mBeepSoundPlayer.release();
            mBeepSoundPlayer = null;
        }
    }

    /**
     * 更新全局设置信息
     *
     * @param globalConfig 新全局设置信息
     */
    synchronized void updateGlobalConfig(IGlobalConfig globalConfig) {
        // Only the reference changes: an existing player keeps its old sound resource and volume
        // until onPause and onResume rebuild it.
        if (this.mGlobalConfig != globalConfig) {
            this.mGlobalConfig = globalConfig;
        }
    }

    @Override
    public synchronized boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        releaseBeepSoundPlayer();
        return true;
    }
}
