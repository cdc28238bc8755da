/*
 * Loads one topic's videos page by page, 20 at a time, for VideoSubjectFragment. loadData fetches
 * page one and replaces the list, and loadMore fetches the page after mCurrentPage and appends it.
 * Both share mLoading, so only one request runs at a time. After each notify call the view reads
 * the accumulated list and the next-page flag through the getters.
 */
package com.welsarix.edu.ui.media;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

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

public class VideoSubjectPresenter extends AbsPresenter<VideoSubjectMvpView> {
    private VideoListModel  mModel;

    public VideoSubjectPresenter(Context context) {
        super(context);
    }

    /**
     * Reflects only the last response that had a body; it stays false until one arrives.
     */
    public boolean isHasNext() {
        return mHasNext;
    }

    private List<VideoListModel> mModels = new ArrayList<>();
    private boolean mHasNext;

    @Override
    public void onCreate(Bundle arguments, @Nullable Bundle savedInstanceState) {
        super.onCreate(arguments, savedInstanceState);

        // Precondition: arguments must hold a VideoListModel under "model", because both requests
        // dereference mModel for its id.
        mModel = (VideoListModel) arguments.getSerializable("model");
    }

    private int mCurrentPage = 1;
    private boolean mLoading = false;

    public void loadData() {
        // A refresh that arrives while any request is running, a loadMore included, only stops the
        // spinner and does nothing else.
        if (mLoading) {
            getView().hideLoading();
            return;
        }
        getView().showLoading();
        mLoading = true;

        VideoRequest videoRequest = RemoteAPIService.getInstance().getVideoRequest();
        Call<JSONObject> call = videoRequest.topic(mModel.mId, 1, 20);
        call.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (getView() == null) return;
                mLoading = false;

                JSONObject data = response.body();
                if (data == null) {
                    onFailure(null, null);
                    return;
                }

                // Page one is now current, so the next loadMore asks for page 2.
                mCurrentPage = 1;
                getView().hideLoading();

                // optInt yields 0 when has_next is absent or not numeric, so only an explicit 1
                // enables more pages.
                int has_next = data.optInt("has_next");
                mHasNext = has_next == 1 ? true : false;

                List<VideoListModel> models = VideoModel.parseTopic(data);
                // Empty results show the empty state without clearing mModels.
                if (models == null || models.isEmpty()) {

                    getView().notifyEmptyDataSetChanged();
                    return;
                }

                mModels.clear();
                mModels.addAll(models);
                getView().notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                if (getView() == null) return;
                mLoading = false;
                getView().hideLoading();

                // The error state replaces the list only when nothing has been loaded yet.
                // Otherwise the current items stay on screen and the failure shows nothing.
                if (mModels.isEmpty()) {
                    getView().notifyErrorDataSetChanged();
                }
            }
        });
    }

    public void loadMore() {
        if (mLoading) return;
        mLoading = true;

        VideoRequest videoRequest = RemoteAPIService.getInstance().getVideoRequest();
        // Example: after two successful loadMore calls mCurrentPage is 3, so the next request asks
        // for page 4.
        Call<JSONObject> call = videoRequest.topic(mModel.mId, mCurrentPage + 1, 20);
        call.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (getView() == null) return;
                mLoading = false;

                JSONObject data = response.body();
                if (data == null) {
                    onFailure(null, null);
                    return;
                }

                // The counter advances only on a response that has a body. A failed request leaves
                // it unchanged, so a retry asks for the same page.
                mCurrentPage++;

                int has_next = data.optInt("has_next");
                mHasNext = has_next == 1 ? true : false;

                List<VideoListModel> models = VideoModel.parseTopic(data);
                if (models == null || models.isEmpty()) {

                    getView().notifyMoreFail();
                    return;
                }
                mModels.addAll(models);
                getView().notifyMoreDataSetChanged();
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                if (getView() == null) return;
                mLoading = false;
                getView().notifyMoreFail();
            }
        });
    }

    public List<VideoListModel> getModels() {
        return mModels;
    }
}
