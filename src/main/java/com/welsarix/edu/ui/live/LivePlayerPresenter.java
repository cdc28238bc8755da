/*
 * Keeps a live id taken from the launching bundle and loads that session's detail into mModel,
 * reporting to the LivePlayerMvpView. onCreate must run before loadData, because loadData reads
 * mLiveId. loadData shows loading, enqueues the live_detail request and posts the response onto
 * MainHandler before handling it. A parsed model is stored and the view told to redraw, while a
 * missing body or an unparsable "live" object takes the failure path of hiding loading, showing
 * the error state and a toast. getModel and setModel let the view read or replace the stored
 * model.
 */
package com.welsarix.edu.ui.live;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.welsarix.edu.R;
import com.welsarix.edu.data.models.live.LivePlayerModel;
import com.welsarix.edu.data.remote.RemoteAPIService;
import com.welsarix.edu.data.remote.api.LiveRequest;
import com.welsarix.edu.ui.base.presenter.AbsPresenter;
import com.welsarix.edu.ui.handler.IMessageHandler;
import com.welsarix.edu.utils.ToastUtils;
import com.welsarix.edu.utils.concurrent.MainHandler;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LivePlayerPresenter extends AbsPresenter<LivePlayerMvpView> implements IMessageHandler {
    private LivePlayerModel mModel;
    private long mLiveId;
    public static final int LIVE_YU = 2;
    public static final int LIVE_ING = 1;
    public static final int LIVE_OVER = 4;
    public static final int LIVE_HUI = 3;

    public LivePlayerPresenter(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle intent, @Nullable Bundle savedInstanceState) {
        super.onCreate(intent, savedInstanceState);
        // The id is stored under the key "Long"; Bundle.getLong returns 0 when that key is absent.
        this.mLiveId = intent.getLong("Long");
    }

    void loadData() {
        getView().showLoading();
        LiveRequest request = RemoteAPIService.getInstance().getLiveRequest();
        Call<JSONObject> c = request.live_detail(mLiveId);
        c.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(final Call<JSONObject> call, final Response<JSONObject> response) {
                // With zero delay the response is handled in a task posted to MainHandler rather
                // than inside the Retrofit callback itself.
                MainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onResult(response);
                    }
                }, 0);
            }

            private void onResult(Response<JSONObject> response){
                // Once the view is gone the result is dropped, because every branch below calls
                // back into getView.
                if (getView() != null) {
                    JSONObject jsonObject = response.body();
                    if (jsonObject == null) {
                        // Bad data reuses the failure path; onFailure never reads its arguments,
                        // so passing nulls is harmless there.
                        onFailure(null, null);
                        return;
                    }
                    LivePlayerModel model = LivePlayerModel.parse(jsonObject.optJSONObject("live"));
                    if (model == null) {
                        onFailure(null, null);
                    } else {
                        // The model is stored before the view is notified, so a view that reads
                        // getModel inside notifyDataSetChanged sees the new data.
                        mModel = model;
                        getView().notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                if (getView() != null) {
                    getView().hideLoading();
                    getView().notifyErrorDataSetChanged();
                    ToastUtils.makeText(R.string.live_create_pull_fail);
                }
            }
        });

    }

    public LivePlayerModel getModel() {
        return mModel;
    }

    public long getLiveId() {
        return mLiveId;
    }

    public void setModel(LivePlayerModel model) {
        this.mModel = model;
    }
}
