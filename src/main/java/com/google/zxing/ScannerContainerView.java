/*
 * A FrameLayout that stacks a full-size camera preview SurfaceView under a ScannerView overlay,
 * and ties the camera, the decoding handler and the beep and vibrate feedback to the host's
 * lifecycle. The host must call onResume and onPause. onResume makes a new CameraManager and opens
 * it at once if the surface exists; otherwise it registers for surfaceCreated, which opens it
 * later. Decoded results arrive through handleDecode, which passes the raw and parsed result to
 * the listener and triggers feedback. onPause stops the decode handler, frees the beep player,
 * closes the camera and recycles the overlay's laser bitmap.
 */
package com.google.zxing;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.google.zxing.camera.CameraManager;
import com.google.zxing.common.Scanner;
import com.google.zxing.config.DefaultGlobalConfig;
import com.google.zxing.config.IGlobalConfig;
import com.google.zxing.util.ZXLogUtil;

import java.io.IOException;

/**
 * 扫描组件</br>
 */
public class ScannerContainerView extends FrameLayout implements SurfaceHolder.Callback {

    /**
     * 标签
     */
    private static final String TAG = ScannerContainerView.class.getSimpleName();
    /**
     * 全局设置信息(包括蜂鸣声、震动设置)集合
     */
    private IGlobalConfig mGlobalConfig = new DefaultGlobalConfig();
    /**
     * 控制自定义摄像头
     */
    private CameraManager mCameraManager;
    /**
     * 控制扫描线程的启动、暂停、退出等
     */
    private ScannerViewHandler mScannerViewHandler;
    /**
     * 解码结果监听器
     */
    private OnScanCompleteListener mOnScanCompleteListener;
    /**
     * 蜂鸣声和震动管理器
     */
    private BeepVibrateManager mBeepVibrateManager;
    /**
     * 实现界面扫描效果
     */
    private ScannerView mScannerView;

    private SurfaceView mSurfaceView; //摄像头预览图像
    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed, it decides whether onResume opens the
     * camera directly or waits; volatile makes a write on one thread visible to the next read on
     * another.
     */
    private volatile boolean mSurfaceCreated = false;

    public ScannerContainerView(Context context) {
        this(context, null);
    }

    public ScannerContainerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScannerContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Because init runs in the constructor, the beep manager exists before any lifecycle call
        // and starts with the default config.
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // SurfaceView在屏幕的最下方，用于显示照相机实时采集的数据
        mSurfaceView = new SurfaceView(context, attrs, defStyleAttr);
        //实现界面扫描效果
        mScannerView = new ScannerView(context, attrs);

        // The add order sets the drawing order: the preview added first sits below, and the
        // overlay added second draws on top of it.
        addView(mSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mScannerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Built from the default config; updateGlobalConfig later replaces the config both here
        // and in the manager.
        mBeepVibrateManager = new BeepVibrateManager(context, mGlobalConfig);
    }

    /**
     * onResume()恢复之行动作
     */
    public final void onResume() {
        mBeepVibrateManager.onResume();
        // A new CameraManager is made on every resume, and the overlay is pointed at the same
        // instance.
        mCameraManager = new CameraManager(getContext());
        //实现界面扫描效果
        mScannerView.setCameraManager(mCameraManager);
        SurfaceHolder surfaceHolder = mSurfaceView.getHolder();
        //Surface已创建时直接打开相机，否则等待surfaceCreated回调
        if (mSurfaceCreated) {
            // When the surface survived the pause, no new surfaceCreated callback will come, so
            // the camera must be opened here.
            initCamera(surfaceHolder);
        } else {
            // 实现SurfaceHolder.Callback接口，就是为了在load element的时候同步获取需要的参数比如：SurfaceHolder以及width、height
            surfaceHolder.addCallback(this);
        }
    }

    /**
     * onPause()暂停之行动作
     */
    public final void onPause() {
        // 清除所有未执行的消息，释放资源
        if (mScannerViewHandler != null) {
            // The handler is stopped before the camera closes, and dropping it makes initCamera
            // build a new one on the next successful open.
            mScannerViewHandler.quitSynchronously();
            mScannerViewHandler = null;
        }
        mBeepVibrateManager.onPause();
        //关闭camera
        mCameraManager.closeDriver();
        //实现界面扫描效果
        mScannerView.laserLineBitmapRecycle();
    }

    /**
     * 使用SurfaceView连接相机的预览回调，以实现自定义界面的扫描效果
     *
     * @param surfaceHolder SurfaceHolder
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        // A null holder fails fast, before openDriver is handed nothing to show the preview on.
        if (surfaceHolder == null) {
            throw new IllegalStateException("no surfaceHolder provided");
        }

        // A second open of the same manager is skipped with only a warning.
        if (mCameraManager.isOpen()) {
            ZXLogUtil.w(TAG, "initCamera(), mCameraManager already opened");
        } else {
            try {
                // 打开摄像头，准备呈现预览
                mCameraManager.openDriver(surfaceHolder);
                ZXLogUtil.i(TAG, "initCamera(), mCameraManager openDriver success");
                if (mScannerViewHandler == null) {
                    // The handler is created only after a successful open, so a failed open leaves
                    // it null and no decoding starts.
                    mScannerViewHandler = new ScannerViewHandler(this, null, null, null, mCameraManager);
                }
            } catch (IOException ioException) {
                // Open failures are only logged, so the view stays without a preview until a later
                // resume succeeds.
                ZXLogUtil.w(TAG, ioException.getMessage());
            } catch (RuntimeException runtimeException) {
                // 处理扫描时出现的异常情况
                ZXLogUtil.w(TAG, runtimeException.getMessage());
            }
        }
    }

    public final void handleDecode(Result rawResult, Bitmap barcode, float scaleFactor) {
        if (mOnScanCompleteListener != null) {
            // Scanner.parseResult turns the raw result into a typed ParsedResult before the
            // listener sees it.
            mOnScanCompleteListener.OnScannerCompletion(rawResult, Scanner.parseResult(rawResult), barcode);
        }

        // A null bitmap skips the sound and vibration, but the listener has already been told.
        if (barcode != null) { //至少预览时不需要播放声音和震动
            mBeepVibrateManager.playBeepSoundAndVibrate();
        }
    }

    // ---------------------SurfaceHolder.Callback start
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard ignores a repeated creation callback while the flag is still set.
        if (!mSurfaceCreated) {
            mSurfaceCreated = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceholder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceholder) {
        // Clearing the flag makes the next onResume wait for a fresh surfaceCreated, and removing
        // the callback keeps it from being registered twice.
        mSurfaceCreated = false;
        if (surfaceholder != null) {
            surfaceholder.removeCallback(this);
        }
    }

    // ---------------------SurfaceHolder.Callback end

    public final void setOnScanCompleteListener(OnScanCompleteListener listener) {
        this.mOnScanCompleteListener = listener;
    }

    public final void setTorch(boolean newSetting) {
        // Before the first onResume there is no camera manager, so the call does nothing.
        if (mCameraManager != null) {
            mCameraManager.setTorch(newSetting);
        }
    }

    /**
     * 实现界面扫描效果 start
     */
    ScannerView getScannerView() {
        return mScannerView;
    }

    void drawViewfinder() {
        mScannerView.drawViewfinder();
    }
    /**
     * 实现界面扫描效果 end
     */

    //---------------个性化配置 start---------------

    /**
     * 更新全局设置
     */
    public final void updateGlobalConfig(IGlobalConfig globalConfig) {
        if (globalConfig == null) {
            // Rejecting null here means this path never passes a null config to the beep manager.
            throw new NullPointerException("config can't be null");
        }
        mGlobalConfig = globalConfig;
        // The beep manager keeps its own reference, so it must be told too; an already built beep
        // player is not rebuilt by this call.
        mBeepVibrateManager.updateGlobalConfig(mGlobalConfig);
    }

    //---------------个性化配置 end---------------
}
