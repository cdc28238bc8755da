/*
 * Runs the push for a live that already exists. The intent supplies the live id and a
 * PublishParam; initData builds the capture object, and initActions needs mParam and mMediaCapture
 * to be set already, then starts the camera preview and wires the buttons. The record button
 * starts and stops the push, and the capture object reports results back through handleMessage.
 * Only the stop-finished message leads to finishLive, which reports to the server and closes the
 * screen once a reply with a body comes back. Pressing close during a push therefore stops the
 * stream first and leaves the screen through that path.
 */
package com.welsarix.edu.ui.live.record;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.android.live.liveStreaming.PublishParam;
import com.netease.LSMediaCapture.lsMediaCapture;
import com.netease.LSMediaCapture.lsMessageHandler;
import com.netease.vcloud.video.render.NeteaseView;
import com.welsarix.edu.R;
import com.welsarix.edu.data.remote.RemoteAPIService;
import com.welsarix.edu.ui.base.activity.AbsActivity;
import com.welsarix.edu.utils.NetworkExceptionUtils;
import com.welsarix.edu.utils.ToastUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 直播推流: camera preview and the push of a begun live; ending the push finishes the live.
 */
public class LiveRecordActivity extends AbsActivity implements lsMessageHandler {

    @BindView(R.id.live_filter_view)
    NeteaseView filterSurfaceView;
    @BindView(R.id.live_normal_view)
    NeteaseView normalSurfaceView;

    /**
     * Looked up by id in initActions, not bound, so it stays null until that method runs;
     * handleMessage changes its label.
     */
    private TextView mRecordBtn;
    private PublishParam mParam;
    private long mLiveId;
    private lsMediaCapture mMediaCapture;

    public static Intent getIntent(Context context, long liveId, PublishParam param) {
        Intent intent = new Intent(context, LiveRecordActivity.class);
        intent.putExtra("Long", liveId);
        intent.putExtra("param", param);
        return intent;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_live_record;
    }

    @Override
    protected void initData() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // A missing extra gives 0, and that 0 is the id later sent to live_finish.
        mLiveId = getIntent().getLongExtra("Long", 0);
        mParam = (PublishParam) getIntent().getSerializableExtra("param");
        // The activity passes itself as the message handler, so the SDK's results arrive in
        // handleMessage.
        mMediaCapture = new lsMediaCapture(getApplicationContext(), this);
    }

    @Override
    protected void initActions() {
        mRecordBtn = (TextView) findViewById(R.id.record_btn);
        // useFilter picks the surface. Only the chosen view stays visible, and it is the one given
        // to the preview.
        NeteaseView preview = mParam.useFilter ? filterSurfaceView : normalSurfaceView;
        filterSurfaceView.setVisibility(mParam.useFilter ? View.VISIBLE : View.GONE);
        normalSurfaceView.setVisibility(mParam.useFilter ? View.GONE : View.VISIBLE);
        mMediaCapture.startVideoPreview(preview, true, mParam.useFilter, mParam.definition);

        mRecordBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no push running, a tap sets up the stream from pushUrl and the video and
                // audio switches, then starts it. If initLiveStream returns false, only the
                // failure toast shows and nothing starts.
                if (mMediaCapture.isLiving()) {
                    mMediaCapture.stopLiveStreaming();
                } else if (mMediaCapture.initLiveStream(mParam.pushUrl, mParam.openVideo, mParam.openAudio)) {
                    mMediaCapture.startLiveStreaming();
                } else {
                    ToastUtils.makeText(R.string.live_record_fail);
                }
            }
        });
        findViewById(R.id.switch_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMediaCapture.switchCamera();
            }
        });
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // During a push, close only stops the stream; the screen closes later through the
                // stop-finished message and finishLive.
                if (mMediaCapture.isLiving()) {
                    mMediaCapture.stopLiveStreaming();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public void handleMessage(int msg, Object object) {
        switch (msg) {
            case lsMediaCapture.MSG_START_LIVESTREAMING_FINISHED:
                // The label changes only when the SDK confirms the start, not on the tap itself.
                mRecordBtn.setText(R.string.live_record_stop);
                break;
            case lsMediaCapture.MSG_START_LIVESTREAMING_ERROR:
                ToastUtils.makeText(R.string.live_record_fail);
                break;
            case lsMediaCapture.MSG_STOP_LIVESTREAMING_FINISHED:
                mRecordBtn.setText(R.string.live_record_start);
                // Every confirmed stop reports the end of the live, including one started by the
                // close button.
                finishLive();
                break;
            default:
                break;
        }
    }

    /**
     * Tells the server the live is over and closes the screen.
     */
    private void finishLive() {
        RemoteAPIService.getInstance().getLiveRequest().live_finish(mLiveId).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // A reply with no body counts as a failure: the toast shows and the screen stays
                // open. The throwable passed along here is null.
                if (response.body() == null) {
                    onFailure(call, null);
                    return;
                }
                ToastUtils.makeText(R.string.live_record_finished);
                finish();
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                // The screen is not finished on this path. live_record_finish_fail goes to getMsg
                // together with the throwable.
                ToastUtils.makeText(NetworkExceptionUtils.getMsg(t, R.string.live_record_finish_fail));
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the push before the preview it draws from is torn down.
        mMediaCapture.stopLiveStreaming();
        mMediaCapture.stopVideoPreview();
        super.onDestroy();
    }
}
