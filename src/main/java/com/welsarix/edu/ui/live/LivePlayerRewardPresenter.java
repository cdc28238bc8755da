/*
 * Loads a paged list of rewards for one live session into mModels, which the view reads through
 * getModels. loadData fetches page 1 and replaces the list, while loadMore fetches the next page
 * and appends to it. Both ask for 20 rows and share mLoading, so only one request is in flight at
 * a time. setLiveId must be called first, because mLiveId otherwise stays 0. Both callbacks skip
 * all work once the view is gone.
 */
package com.welsarix.edu.ui.live;

import android.content.Context;

import com.welsarix.edu.data.models.live.LiveRewardModel;
import com.welsarix.edu.data.remote.RemoteAPIService;
import com.welsarix.edu.data.remote.api.LiveRequest;
import com.welsarix.edu.ui.base.presenter.AbsPresenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LivePlayerRewardPresenter extends AbsPresenter<LivePlayerRewardMvpView> {
    private List<LiveRewardModel> mModels = new ArrayList<>();
    /**
     * loadData resets this to 1 and loadMore asks for mCurrentPage + 1, raising it only after a
     * body arrives. For example, after loadData the next loadMore requests page 2.
     */
    private int mCurrentPage = 1;
    private long mLiveId;
    private boolean mHasNext;

    private boolean mLoading = false;

    public LivePlayerRewardPresenter(Context context) {
        super(context);
    }

    public void loadData() {

        // A second call while a request runs starts nothing; it only hides the loading indicator.
        if (mLoading) {
            getView().hideLoading();
            return;
        }

        getView().showLoading();

        mLoading = true;

        LiveRequest request = RemoteAPIService.getInstance().getLiveRequest();
        Call<JSONObject> c = request.live_gifts(mLiveId, 1, 20);
        c.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (getView() != null) {
                    mLoading = false;
                    JSONObject jsonObject = response.body();
                    if (jsonObject == null) {
                        // A response without a body, such as one with a non-2xx status, goes down
                        // this callback's own failure path.
                        this.onFailure(null, null);
                    } else {

                        mCurrentPage = 1;
                        getView().hideLoading();

                        // optInt gives 0 when has_next is missing, so a missing flag means there
                        // is no next page.
                        mHasNext = jsonObject.optInt("has_next") == 1;

                        List<LiveRewardModel> models = LiveRewardModel.parse(jsonObject);
                        // An empty first page clears mModels, so no earlier rows stay in the list
                        // while the view shows its empty state.
                        if (models == null || models.isEmpty()) {
                            mModels.clear();
                            getView().notifyEmptyDataSetChanged();
                        } else {
                            mModels.clear();
                            mModels.addAll(models);
                            getView().notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                if (getView() != null) {
                    mLoading = false;

                    getView().hideLoading();
                    // The error state shows only when nothing has loaded yet; a failed refresh
                    // keeps the existing rows.
                    if (mModels.isEmpty()) {
                        getView().notifyErrorDataSetChanged();
                    }
                }
            }
        });
    }

    public void loadMore() {
        if (!mLoading) {

            mLoading = true;

            LiveRequest request = RemoteAPIService.getInstance().getLiveRequest();
            Call<JSONObject> c = request.live_gifts(mLiveId, mCurrentPage + 1, 20);
            c.enqueue(new Callback<JSONObject>() {
                @Override
                public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                    if (getView() != null) {
                        mLoading = false;
                        JSONObject jsonObject = response.body();
                        if (jsonObject == null) {
                            this.onFailure(null, null);
                        } else {
                            // The counter rises even for an empty page, so the next call moves
                            // past that page.
                            mCurrentPage++;

                            mHasNext = jsonObject.optInt("has_next") == 1;

                            List<LiveRewardModel> models = LiveRewardModel.parse(jsonObject);
                            // Both branches notify the view the same way; only a non-empty page
                            // adds rows.
                            if (models == null || models.isEmpty()) {
                                getView().notifyMoreDataSetChanged();
                            } else {
                                mModels.addAll(models);
                                getView().notifyMoreDataSetChanged();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<JSONObject> call, Throwable t) {
                    if (getView() != null) {
                        mLoading = false;
                        // mCurrentPage is unchanged on failure, so a retry asks for the same page
                        // again.
                        getView().notifyMoreFail();
                    }
                }
            });
        }
    }

    public void setLiveId(long liveId) {
        mLiveId = liveId;
    }

    public List<LiveRewardModel> getModels() {
        return mModels;
    }

    public boolean isHasNext() {
        return mHasNext;
    }
}
