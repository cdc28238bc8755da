/*
 * Loads the user's own live list from lives_mine in pages of 20 and tells a PersonalLiveMvpView
 * how to redraw. loadData fetches page 1 and replaces mModels. loadMore fetches the page after
 * mCurrentPage and appends to it. Both methods share mLoading, so only one request is in flight at
 * a time. The has_next flag from each response is kept for isHasNext, and the view reads rows back
 * through getModels.
 */
package com.welsarix.edu.ui.personal;

import android.content.Context;

import com.welsarix.edu.data.models.live.LiveOffModel;
import com.welsarix.edu.data.remote.RemoteAPIService;
import com.welsarix.edu.data.remote.api.LiveRequest;
import com.welsarix.edu.ui.base.presenter.AbsPresenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PersonalLivePresenter extends AbsPresenter<PersonalLiveMvpView> {

    /**
     * One list instance serves the presenter's whole life. getModels hands it out, so the view
     * sees later clears and appends.
     */
    private List<LiveOffModel> mModels = new ArrayList<>();
    private boolean mHasNext;

    /**
     * Last page loaded successfully. A full reload resets it to 1, and each successful loadMore
     * advances it.
     */
    private int mCurrentPage = 1;
    private boolean mLoading = false;

    public PersonalLivePresenter(Context context) {
        super(context);
    }

    public void loadData() {
        // A refresh while any request is running only stops the spinner. The running request still
        // delivers its result.
        if (mLoading) {
            getView().hideLoading();
        } else {
            getView().showLoading();
            mLoading = true;
            Call<JSONObject> c =
                    RemoteAPIService.getInstance().getLiveRequest().lives_mine(1, 20);
            c.enqueue(new Callback<JSONObject>() {
                @Override
                public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                    // Callbacks that arrive with no view attached are ignored.
                    if (getView() != null) {
                        mLoading = false;
                        JSONObject jsonObject = response.body();
                        if (jsonObject == null) {
                            // Retrofit gives a null body for non-2xx responses, so those go
                            // through this callback's own onFailure with null arguments.
                            onFailure(null, null);
                            return;
                        }
                        mCurrentPage = 1;
                        getView().hideLoading();
                        // A missing has_next makes optInt return 0, which reads as no more pages.
                        mHasNext = jsonObject.optInt("has_next") == 1;
                        List<LiveOffModel> models = LiveOffModel.parse(jsonObject);
                        // Old rows are cleared, so a later getModels does not return stale data
                        // under the empty state.
                        if (models == null || models.isEmpty()) {
                            mModels.clear();
                            getView().notifyEmptyDataSetChanged();
                            return;
                        }
                        // Replaced by a non-empty result; an empty one has cleared the list above.
                        mModels.clear();
                        mModels.addAll(models);
                        getView().notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailure(Call<JSONObject> call, Throwable t) {
                    if (getView() != null) {
                        mLoading = false;
                        getView().hideLoading();
                        // The error state appears only when nothing is loaded. A failed refresh
                        // over existing rows keeps them and just stops the spinner.
                        if (mModels.isEmpty()) getView().notifyErrorDataSetChanged();
                    }
                }
            });
        }
    }

    public void loadMore() {
        if (!mLoading) {
            mLoading = true;
            LiveRequest liveRequest = RemoteAPIService.getInstance().getLiveRequest();
            // Example: with page 1 loaded, mCurrentPage is 1 and page 2 is requested. Success
            // moves mCurrentPage to 2. A failure leaves it at 1, so a retry asks for page 2 again.
            Call<JSONObject> c = liveRequest.lives_mine(mCurrentPage + 1, 20);
            c.enqueue(new Callback<JSONObject>() {
                @Override
                public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                    if (getView() != null) {
                        mLoading = false;
                        JSONObject jsonObject = response.body();
                        if (jsonObject == null) {
                            onFailure(null, null);
                            return;
                        }
                        // The page counter advances before parsing, so an empty page still counts
                        // as fetched.
                        mCurrentPage += 1;
                        mHasNext = jsonObject.optInt("has_next") == 1;
                        List<LiveOffModel> models = LiveOffModel.parse(jsonObject);
                        // An empty page ends paging like a full one, by has_next, not as a
                        // load-more failure.
                        if (models == null || models.isEmpty()) {
                            getView().notifyMoreDataSetChanged();
                            return;
                        }
                        mModels.addAll(models);
                        getView().notifyMoreDataSetChanged();
                    }
                }

                @Override
                public void onFailure(Call<JSONObject> call, Throwable t) {
                    if (getView() != null) {
                        mLoading = false;
                        // Paging failures go only to the footer; the refresh spinner is not
                        // touched here.
                        getView().notifyMoreFail();
                    }
                }
            });
        }
    }

    public List<LiveOffModel> getModels() {
        return mModels;
    }

    public boolean isHasNext() {
        return mHasNext;
    }

}
