/*
 * Loads one video category from the remote API in pages of 20 and keeps two lists that the view
 * reads through the getters: recommended videos and a growing list of videos. loadData fetches
 * page 1 and replaces both lists, while loadMore fetches the page after mCurrentPage and appends
 * only to the video list. A single mLoading flag is shared by both methods, so only one request
 * runs at a time. Each callback reports back through a VideoCategoryMvpView notify method.
 */
package com.welsarix.edu.ui.media;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.welsarix.edu.data.models.video.VideoCategory;
import com.welsarix.edu.data.models.video.VideoListModel;
import com.welsarix.edu.data.models.video.VideoModel;
import com.welsarix.edu.data.remote.RemoteAPIService;
import com.welsarix.edu.data.remote.api.VideoRequest;
import com.welsarix.edu.ui.base.presenter.AbsPresenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoCategoryPresenter extends AbsPresenter<VideoCategoryMvpView> {
    /**
     * Set from the "model" extra in onCreate; both load methods read its id, so onCreate must run
     * before either one.
     */
    private VideoCategory mModel;
    private List<VideoListModel> mRecommends = new ArrayList<>();
    private List<VideoListModel> mModels = new ArrayList<>();
    /**
     * The last page that loaded successfully; the next loadMore asks for this value plus one.
     */
    private int mCurrentPage = 1;
    private boolean mHasNext;
    private boolean mLoading = false;

    public VideoCategoryPresenter(Context context) {
        super(context);
    }

    public void onCreate(Bundle intent, @Nullable Bundle savedInstanceState) {
        super.onCreate(intent, savedInstanceState);
        mModel = (VideoCategory) intent.getSerializable("model");
    }

    public void loadData() {
        // A refresh started while a request is running only stops the indicator; the running
        // request still delivers its result.
        if (mLoading) {
            getView().hideLoading();
            return;
        }

        getView().showLoading();
        mLoading = true;
        VideoRequest videoRequest = RemoteAPIService.getInstance().getVideoRequest();
        // A refresh always asks for page 1, whatever page has been reached.
        Call<JSONObject> c = videoRequest.category(mModel.mId, 1, 20);
        c.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // mLoading is cleared even when the view is gone, so later loads are not blocked.
                mLoading = false;
                if (getView() == null) {
                    return;
                }
                JSONObject jsonObject = response.body();
                if (jsonObject == null) {
                    // A missing body goes down the failure path, so a list already shown stays on
                    // screen instead of turning into the error state.
                    onFailure(null, null);
                    return;
                }
                // The page is reset only after a good response, so a failed refresh leaves paging
                // where it was.
                mCurrentPage = 1;
                getView().hideLoading();
                // optInt gives 0 when "has_next" is absent, so a response without it ends paging.
                mHasNext = jsonObject.optInt("has_next") == 1;
                VideoModel videoModel = VideoModel.parseCategory(jsonObject);
                if (VideoModel.isEmptyForCategory(videoModel)) {
                    mRecommends.clear();
                    mModels.clear();
                    getView().notifyEmptyDataSetChanged();
                } else {
                    mRecommends.clear();
                    mRecommends.addAll(videoModel.mRecommends);
                    mModels.clear();
                    mModels.addAll(videoModel.mVideos);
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
                // The error state replaces the screen only when there is nothing to show;
                // otherwise the old list stays.
                if (mModels.isEmpty()) {
                    getView().notifyErrorDataSetChanged();
                }
            }
        });
    }

    public void loadMore() {
        if (mLoading) {
            return;
        }

        mLoading = true;
        VideoRequest videoRequest = RemoteAPIService.getInstance().getVideoRequest();
        // Example: after loadData mCurrentPage is 1, so this asks for page 2, and after that
        // succeeds the next call asks for page 3.
        Call<JSONObject> c = videoRequest.category(mModel.mId, mCurrentPage + 1, 20);
        c.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                mLoading = false;
                if (getView() == null) {
                    return;
                }
                JSONObject jsonObject = response.body();
                if (jsonObject == null) {
                    onFailure(null, null);
                    return;
                }
                // The counter moves only on a non-null body, so after a failure the next call
                // retries the same page.
                mCurrentPage++;
                mHasNext = jsonObject.optInt("has_next") == 1;
                VideoModel videoModel = VideoModel.parseCategory(jsonObject);
                // An empty page ends paging like a full one, by has_next, instead of offering a
                // retry.
                if (videoModel.mVideos == null || videoModel.mVideos.isEmpty()) {
                    getView().notifyMoreDataSetChanged();
                } else {
                    mModels.addAll(videoModel.mVideos);
                    getView().notifyMoreDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                mLoading = false;
                if (getView() == null) {
                    return;
                }
                // mCurrentPage is left alone here, so the view can offer a retry of the same page.
                getView().notifyMoreFail();
            }
        });
    }

    /**
     * Both getters return the presenter's own list objects, which are cleared and refilled in
     * place and never reassigned, so an adapter holding them sees new data after each notify call.
     */
    public List<VideoListModel> getModels() {
        return mModels;
    }

    public List<VideoListModel> getRecommends() {
        return mRecommends;
    }

    public boolean isHasNext() {
        return mHasNext;
    }
}
