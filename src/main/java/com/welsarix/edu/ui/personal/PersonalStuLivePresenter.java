/*
 * Pages student live records from point_student_live, 20 per page, for a PersonalStuLiveMvpView.
 * Each loadData response yields a PersonalSdtH header model and a list of PersonalSdt rows. The
 * view gets updateModel first, then either the full or the empty state. loadMore appends later
 * pages and leaves the header unchanged. mLoading keeps the two methods to one request at a time,
 * and mCurrentPage holds the last page loaded.
 */
package com.welsarix.edu.ui.personal;

import android.content.Context;

import com.welsarix.edu.data.models.PersonalSdt;
import com.welsarix.edu.data.models.PersonalSdtH;
import com.welsarix.edu.data.remote.RemoteAPIService;
import com.welsarix.edu.data.remote.api.LiveRequest;
import com.welsarix.edu.ui.base.presenter.AbsPresenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PersonalStuLivePresenter extends AbsPresenter<PersonalStuLiveMvpView> {

    /**
     * getModel returns this empty instance until the first successful full load replaces it.
     */
    private PersonalSdtH mModel = new PersonalSdtH();
    private List<PersonalSdt> mModels = new ArrayList<>();
    private boolean mHasNext;

    /**
     * Reset to 1 by each full reload and advanced by each successful loadMore.
     */
    private int mCurrentPage = 1;
    private boolean mLoading = false;

    public PersonalStuLivePresenter(Context context) {
        super(context);
    }

    public void loadData() {
        // A refresh during any request only stops the spinner; that request still delivers.
        if (mLoading) {
            getView().hideLoading();
        } else {
            getView().showLoading();
            mLoading = true;
            Call<JSONObject> c =
                    RemoteAPIService.getInstance().getLiveRequest().point_student_live(1, 20);
            c.enqueue(new Callback<JSONObject>() {
                @Override
                public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                    // Responses that arrive after the view is gone are dropped.
                    if (getView() != null) {
                        mLoading = false;
                        JSONObject jsonObject = response.body();
                        if (jsonObject == null) {
                            // A null body, which Retrofit gives for non-2xx responses, is treated
                            // like a network failure.
                            onFailure(null, null);
                            return;
                        }
                        mCurrentPage = 1;
                        getView().hideLoading();
                        // An absent has_next makes optInt return 0, which reads as the last page.
                        mHasNext = jsonObject.optInt("has_next") == 1;
                        List<PersonalSdt> models = PersonalSdt.parseLive(jsonObject);
                        // The header comes from the same response and is replaced even when the
                        // row list is empty, so the empty state also sees it.
                        mModel = PersonalSdtH.parse(jsonObject);
                        getView().updateModel();
                        if (models == null || models.isEmpty()) {
                            // Clearing stops stale rows from reappearing through getModels under
                            // the empty state.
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
                        // With rows already shown, a failed refresh keeps them and shows no error
                        // state.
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
            // Example: after page 1, mCurrentPage is 1, so page 2 is requested. Success sets it to
            // 2. A failure keeps it at 1, so a retry asks for page 2 again.
            Call<JSONObject> c = liveRequest.point_student_live(mCurrentPage + 1, 20);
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
                        // The counter advances before parsing, so an empty page still counts as
                        // fetched.
                        mCurrentPage += 1;
                        mHasNext = jsonObject.optInt("has_next") == 1;
                        List<PersonalSdt> models = PersonalSdt.parseLive(jsonObject);
                        // An empty page ends paging like a full one, by has_next, rather than
                        // showing the retry footer.
                        if (models == null || models.isEmpty()) {
                            // An empty page ends paging through has_next like a full one would,
                            // instead of showing the retry footer.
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
                        // The spinner is not touched; the failure shows only in the load-more
                        // footer.
                        getView().notifyMoreFail();
                    }
                }
            });
        }
    }

    public boolean isHasNext() {
        return mHasNext;
    }

    public PersonalSdtH getModel() {
        return mModel;
    }

    /**
     * Returns the live list itself, not a copy, so the adapter sees later appends.
     */
    public List<PersonalSdt> getModels() {
        return mModels;
    }

}
