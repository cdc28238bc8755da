/*
 * Loads a lecturer's paged list of live items for a view and keeps the list, the page number and a
 * has-more flag, which the view reads back through the getters. onCreate takes the starting
 * lecturer model from the bundle, and its id keys every request. loadData fetches page 1 with a
 * size of 20 and replaces the list, while loadMore asks for the next page and appends to it. Both
 * share one in-flight flag, so only one request runs at a time, and each callback does nothing
 * once the view is gone.
 */
package com.welsarix.edu.ui.live;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.welsarix.edu.R;
import com.welsarix.edu.data.models.live.LiveLecUModel;
import com.welsarix.edu.data.models.live.LiveOffModel;
import com.welsarix.edu.data.remote.RemoteAPIService;
import com.welsarix.edu.data.remote.api.LiveRequest;
import com.welsarix.edu.ui.base.presenter.AbsPresenter;
import com.welsarix.edu.utils.NetworkExceptionUtils;
import com.welsarix.edu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LivePersonalLectPresenter extends AbsPresenter<LivePersonalLectMvpView> {

    /**
     * The same list instance is cleared and refilled in place, so a reference taken through
     * getModels keeps seeing updates.
     */
    private List<LiveOffModel> mModels = new ArrayList<>();
    private boolean mHasNext;
    /**
     * Last page loaded successfully. A refresh resets it to 1 and each successful loadMore adds
     * one, so after a refresh loadMore asks for page 2 and only moves the counter to 2 once that
     * page arrives.
     */
    private int mCurrentPage = 1;
    /**
     * Set from the bundle key "model", then replaced by the response's "account" object on each
     * refresh. Both loaders read its id, so onCreate must run before either of them.
     */
    private LiveLecUModel mUModel;
    private boolean mLoading = false;
    public LivePersonalLectPresenter(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle intent, @Nullable Bundle savedInstanceState) {
        super.onCreate(intent, savedInstanceState);
        mUModel = (LiveLecUModel) intent.getSerializable("model");
    }

    void loadData() {
        // A refresh asked for while another request runs starts nothing and only hides the loading
        // indicator.
        if (mLoading) {
            getView().hideLoading();
        } else {
            getView().showLoading();
            mLoading = true;
            LiveRequest request = RemoteAPIService.getInstance().getLiveRequest();
            final Call<JSONObject> c = request.lecturer(mUModel.mId, 1, 20);
            c.enqueue(new Callback<JSONObject>() {
                @Override
                public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                    if (getView() != null) {
                        mLoading = false;
                        JSONObject jsonObject = response.body();
                        if (jsonObject == null) {
                            // An empty body goes through the failure path, so it is handled like a
                            // network error.
                            onFailure(null, null);
                            return;
                        }
                        mCurrentPage = 1;
                        getView().hideLoading();
                        // A missing key reads as 0, so any value other than 1 means there are no
                        // more pages.
                        mHasNext = (jsonObject.optInt("has_next") == 1);
                        mUModel = LiveLecUModel.parseItem(jsonObject.optJSONObject("account"));
                        List<LiveOffModel> models = LiveOffModel.parse(jsonObject);
                        getView().updateHeaderUI();
                        // Existing items are cleared when the refresh returns nothing, and the
                        // empty state is signalled.
                        if (models == null || models.isEmpty()) {
                            mModels.clear();
                            getView().notifyEmptyDataSetChanged();
                            return;
                        }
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
                        // The error state appears only when nothing is listed; otherwise the old
                        // items stay on screen and only the toast reports the failure.
                        if (mModels.isEmpty()) {
                            getView().notifyErrorDataSetChanged();
                        }
                        String msg = NetworkExceptionUtils.getMsg(t, R.string.personal_lecturer_fail);
                        ToastUtils.makeText(msg);
                    }

                }
            });
        }
    }

    void loadMore() {
        if (!mLoading) {
            mLoading = true;
            LiveRequest request = RemoteAPIService.getInstance().getLiveRequest();
            // Requests the page after the last loaded one, with the same page size of 20 that the
            // refresh uses.
            final Call<JSONObject> c = request.lecturer(mUModel.mId, mCurrentPage + 1, 20);
            c.enqueue(new Callback<JSONObject>() {
                @Override
                public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                    if (getView() != null) {
                        mLoading = false;
                        JSONObject body = response.body();
                        if (body == null) {
                            onFailure(null, null);
                            return;
                        }
                        // The page counter advances even when the page comes back empty, which
                        // is the end of the list, not a failure.
                        mCurrentPage++;
                        mHasNext = body.optInt("has_next") == 1;
                        List<LiveOffModel> models = LiveOffModel.parse(body);
                        // The view is told that load-more finished in both cases; any new items
                        // are appended first, so it sees the grown list.
                        if (models == null || models.isEmpty()) {
                            getView().notifyMoreDataSetChanged();
                        } else {
                            mModels.addAll(models);
                            getView().notifyMoreDataSetChanged();
                        }
                    }
                }

                @Override
                public void onFailure(Call<JSONObject> call, Throwable t) {
                    if (getView() != null) {
                        mLoading = false;
                        // A failure leaves mCurrentPage unchanged, so the next loadMore asks for
                        // the same page again.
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

    public LiveLecUModel getUModel() {
        return mUModel;
    }

}
