/*
 * Loads official live sessions page by page, 20 per page, into one list that the fragment shows.
 * loadData fetches page 1 and replaces the list, and loadMore adds the page after mCurrentPage.
 * Both share mLoading, so only one request runs at a time. Both read has_next to decide whether
 * more pages exist. Results reach the view only while one is attached.
 */
package com.welsarix.edu.ui.live;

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

public class LiveOfficialPresenter extends AbsPresenter<LiveOfficialMvpView> {

    private List<LiveOffModel> mModels = new ArrayList<>();
    /**
     * True only when the last response had has_next equal to 1; a missing field reads as 0 and
     * gives false.
     */
    private boolean mHasNext;
    /**
     * Last page loaded successfully; set back to 1 after every successful first-page load.
     */
    private int mCurrentPage = 1;
    /**
     * Shared by loadData and loadMore so that a second request is refused while one is in flight.
     */
    private boolean mLoading = false;

    public LiveOfficialPresenter(Context context) {
        super(context);
    }

    void loadData() {
        // A pull gesture has already shown the spinner, so it is hidden again when the new load is
        // refused.
        if (mLoading) {
            getView().hideLoading();
            return;
        }
        getView().showLoading();
        mLoading = true;
        Call<JSONObject> c = RemoteAPIService.getInstance().getLiveRequest().live_official(1, 20);
        c.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (getView() != null) {
                    mLoading = false;
                    JSONObject jsonObject = response.body();
                    if (jsonObject == null) {
                        // A missing body takes the failure path, which also clears mLoading and
                        // hides the spinner.
                        onFailure(null, null);
                    } else {
                        mCurrentPage = 1;
                        getView().hideLoading();
                        mHasNext = jsonObject.optInt("has_next") == 1;
                        List<LiveOffModel> models = LiveOffModel.parse(jsonObject);
                        // When the first page is empty, the old items in mModels are cleared and
                        // the empty state is shown.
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
                    // When items are already shown, a failed refresh keeps them and only hides the
                    // spinner.
                    if (mModels.isEmpty()) {
                        getView().notifyErrorDataSetChanged();
                    }
                }
            }
        });
    }

    void loadMore() {
        if (mLoading) {
            return;
        }
        mLoading = true;
        LiveRequest request = RemoteAPIService.getInstance().getLiveRequest();
        // Example: after page 1, mCurrentPage is 1, so page 2 is requested; only success raises it
        // to 2, and after a failure a retry asks for page 2 again.
        Call<JSONObject> c = request.live_official(mCurrentPage + 1, 20);
        c.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (getView() != null) {
                    mLoading = false;
                    JSONObject jsonObject = response.body();
                    if (jsonObject == null) {
                        onFailure(null, null);
                    } else {
                        mCurrentPage++;
                        mHasNext = jsonObject.optInt("has_next") == 1;
                        List<LiveOffModel> models = LiveOffModel.parse(jsonObject);
                        // An empty next page is the end of the list, not a load-more error.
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
                    // The page counter is left unchanged, so the footer's retry requests the same
                    // page.
                    getView().notifyMoreFail();
                }
            }
        });
    }

    /**
     * Returns the same list that the loads clear and fill, not a copy.
     */
    public List<LiveOffModel> getModels() {
        return mModels;
    }

    public boolean isHasNext() {
        return mHasNext;
    }
}
