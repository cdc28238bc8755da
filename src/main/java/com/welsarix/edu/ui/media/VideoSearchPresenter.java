/*
 * Holds the search screen's data: keyword and history lists read synchronously from
 * VSKeywordManager, and a result list filled by an asynchronous remote search. Each step ends by
 * calling a view method, and the view then pulls the data back through the getters.
 */
package com.welsarix.edu.ui.media;

import android.content.Context;

import com.welsarix.edu.R;
import com.welsarix.edu.data.manager.VSKeywordManager;
import com.welsarix.edu.data.models.video.VideoListModel;
import com.welsarix.edu.data.models.video.VideoModel;
import com.welsarix.edu.data.remote.RemoteAPIService;
import com.welsarix.edu.data.remote.api.VideoRequest;
import com.welsarix.edu.ui.base.presenter.AbsPresenter;
import com.welsarix.edu.utils.NetworkExceptionUtils;
import com.welsarix.edu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoSearchPresenter extends AbsPresenter<VideoSearchMvpView> {
    private List<String> mKeywords;
    private List<String> mHistories;
    private List<VideoListModel> mModels = new ArrayList<>();

    public VideoSearchPresenter(Context context) {
        super(context);
    }

    /**
     * Null and empty lists are treated alike: the panel is hidden instead of bound. The view is
     * used here without a null check, so this needs an attached view.
     */
    public void loadData() {
        mKeywords = VSKeywordManager.getKeywords();
        if (mKeywords == null || mKeywords.isEmpty()) {
            getView().dismissKeywordsUI();
        } else {
            getView().updateKeywordsUI();
        }

        mHistories = VSKeywordManager.getVSHistory();
        if (mHistories == null || mHistories.isEmpty()) {
            getView().dismissHistoryUI();
        } else {
            getView().updateHistoryUI();
        }
    }

    /**
     * The spinner is shown before the request. Every callback that still has a view hides it
     * again.
     */
    public void queryKeyword(String keywords) {
        getView().showLoading();

        VideoRequest videoRequest = RemoteAPIService.getInstance().getVideoRequest();
        Call<JSONObject> call = videoRequest.search(keywords);
        call.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (getView() == null) return;

                JSONObject data = response.body();
                // A missing body goes through onFailure with a null call and a null throwable, so
                // it hides the spinner and shows a toast the same way a network error does.
                if (data == null) {
                    onFailure(null, null);
                    return;
                }

                getView().hideLoading();

                List<VideoListModel> tmpModels = VideoModel.parseTopic(data);
                // On an empty parse the old results are kept and only the empty notice is sent.
                // The list is replaced only when new results exist.
                if (tmpModels == null || tmpModels.isEmpty()) {
                    getView().notifyEmptyDataSetChanged();
                    return;
                }
                mModels.clear();
                mModels.addAll(tmpModels);

                getView().notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                if (getView() == null) return;

                getView().hideLoading();

                ToastUtils.makeText(NetworkExceptionUtils.getMsg(t, R.string.live_search_fail));
            }
        });
    }


    public List<VideoListModel> getModels() {
        return mModels;
    }

    public List<String> getHistories() {
        return mHistories;
    }

    public List<String> getKeywords() {
        return mKeywords;
    }

}
