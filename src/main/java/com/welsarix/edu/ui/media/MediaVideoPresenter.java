/*
 * Loads the media video home data with one Retrofit call and keeps the parsed VideoModel for the
 * view to read through getModel. loadData shows loading and enqueues the request. A reply hides
 * loading, then shows the empty or data state depending on the parsed model. A reply without a
 * body goes through the failure path. Failures show the error state only when no usable model
 * exists yet.
 */
package com.welsarix.edu.ui.media;

import android.content.Context;

import com.welsarix.edu.data.models.video.VideoModel;
import com.welsarix.edu.data.remote.RemoteAPIService;
import com.welsarix.edu.data.remote.api.VideoRequest;
import com.welsarix.edu.ui.base.presenter.AbsPresenter;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MediaVideoPresenter extends AbsPresenter<MediaVideoMvpView> {

    private VideoModel mModel;

    public MediaVideoPresenter(Context context) {
        super(context);
    }


    public void loadData() {
        // getView() is called here without a null check, so loadData must run while a view is
        // attached.
        getView().showLoading();
        VideoRequest videoRequest = RemoteAPIService.getInstance().getVideoRequest();
        Call<JSONObject> c = videoRequest.recomends();
        c.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {

                // The callback arrives after the request finishes, when the view may already be
                // detached; each callback checks for it first.
                if (getView() != null) {

                    getView().hideLoading();

                    // A reply with an error status has no body and is handled as a failure, so
                    // earlier data stays.
                    if (response.body() == null) {
                        onFailure(null, null);
                        return;
                    }

                    // Overwrites the earlier model, even when the parsed result turns out empty.
                    mModel = VideoModel.parse(response.body());

                    if (VideoModel.isEmpty(mModel)) {
                        getView().notifyEmptyDataSetChanged();
                    } else {
                        getView().notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {

                if (getView() != null) {
                    getView().hideLoading();

                    // If the first load fails, mModel is null and the error page shows. If a
                    // refresh fails after a good load, the list stays and only the spinner is
                    // hidden.
                    if (null == mModel || VideoModel.isEmpty(mModel)) {
                        getView().notifyErrorDataSetChanged();
                    }

                }
            }
        });
    }


    public VideoModel getModel() {
        return mModel;
    }

}
