/*
 * Loads one video's detail by id and keeps the favorite state for the detail screen. loadData
 * fetches the detail, parses it and seeds mFav from it, while fav changes mFav and sends a favor
 * or unfavor request. Both methods report to the view: loadData through the loading, data and
 * error callbacks, and fav through updateFavUI.
 */
package com.welsarix.edu.ui.media;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.welsarix.edu.data.models.video.VideoDetail;
import com.welsarix.edu.data.remote.RemoteAPIService;
import com.welsarix.edu.data.remote.api.VideoRequest;
import com.welsarix.edu.ui.base.presenter.AbsPresenter;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoDetailPresenter extends AbsPresenter<VideoDetailMvpView> {
    private long mVideoId;
    private VideoDetail mDetail;
    /**
     * Seeded from the parsed detail on each load and then changed only by fav; mDetail.mFavor
     * itself is never updated.
     */
    private boolean mFav;
    /**
     * Set while a detail request is running, so overlapping loads are refused.
     */
    private boolean mLoading = false;

    public VideoDetailPresenter(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle intent, @Nullable Bundle savedInstanceState) {
        super.onCreate(intent, savedInstanceState);
        // The video id is read under the key "Long"; Bundle.getLong gives 0 when the key is
        // absent.
        mVideoId = intent.getLong("Long");
    }

    /**
     * getView is not null-checked before the request, so the view must be attached when this is
     * called.
     */
    public void loadData() {
        if (mLoading) {
            getView().hideLoading();
            return;
        }

        getView().showLoading();
        mLoading = true;
        VideoRequest videoRequest = RemoteAPIService.getInstance().getVideoRequest();
        Call<JSONObject> c = videoRequest.detail(mVideoId);
        c.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // The flag is cleared even when the view is gone, so a later load is not blocked.
                mLoading = false;
                if (getView() == null) {
                    return;
                }
                JSONObject jsonObject = response.body();
                if (jsonObject == null) {
                    onFailure(null, null);
                    return;
                }
                getView().hideLoading();
                // mDetail is replaced even when parsing fails, so getDetail returns null after a
                // bad response and the fragment's buttons ignore clicks.
                mDetail = VideoDetail.parse(jsonObject);
                if (mDetail == null) {
                    // The failure path hides the indicator again and shows the error callback.
                    onFailure(null, null);
                } else {
                    mFav = mDetail.mFavor;
                    getView().notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                mLoading = false;
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
                getView().notifyErrorDataSetChanged();
            }
        });
    }

    /**
     * The local flag and the view change before the request is sent. Neither callback touches mFav
     * or the view, so the request's outcome does not change what is shown.
     */
    public void fav(boolean toStatus) {
        mFav = toStatus;
        getView().updateFavUI();
        VideoRequest videoRequest = RemoteAPIService.getInstance().getVideoRequest();
        Call<JSONObject> c = videoRequest.favor(mVideoId, toStatus ? "favor" : "unfavor");
        c.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
            }
        });
    }

    public boolean isFav() {
        return mFav;
    }

    public VideoDetail getDetail() {
        return mDetail;
    }
}
