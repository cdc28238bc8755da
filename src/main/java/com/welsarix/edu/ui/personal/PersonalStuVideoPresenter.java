/*
 * Loads student video records page by page through Retrofit and keeps the results for the view to
 * read. loadData fetches page 1 and replaces the list; loadMore fetches mCurrentPage + 1 and
 * appends to it. Both check and set the shared mLoading flag, so a call made while another request
 * is pending is ignored. Each callback returns early if the view is gone, otherwise it reports
 * through PersonalStuVideoMvpView, and the view reads the state back through getModel, getModels
 * and isHasNext.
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

public class PersonalStuVideoPresenter extends AbsPresenter<PersonalStuVideoMvpView> {

    /**
     * True only when the response's has_next field equals 1; a missing field gives 0 and therefore
     * false.
     */
    private boolean mHasNext;
    private PersonalSdtH mModel;
    private List<PersonalSdt> mModels;
    /**
     * Last page loaded with a non-null body; the next loadMore asks for this value plus one.
     */
    private int mCurrentPage;
    /**
     * Set when a request starts and cleared in its callbacks; loadData and loadMore share it.
     */
    private boolean mLoading;

    public PersonalStuVideoPresenter(Context context) {
        super(context);
        mModel = new PersonalSdtH();
        mModels = new ArrayList<>();
        mCurrentPage = 1;
        mLoading = false;
    }

    public void loadData() {
        // A refresh that arrives while any request is pending is dropped, and the spinner started
        // by the refresh gesture is hidden again.
        if (mLoading) {
            getView().hideLoading();
            return;
        }
        getView().showLoading();
        mLoading = true;
        // Always requests page 1 with 20 items per page.
        Call<JSONObject> c = RemoteAPIService.getInstance().getLiveRequest().point_student_video(1, 20);
        c.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (getView() == null) {
                    return;
                }
                mLoading = false;
                JSONObject jsonObject = response.body();
                if (jsonObject == null) {
                    // A null body, as Retrofit gives for an unsuccessful HTTP response, goes down
                    // the failure path.
                    onFailure(null, null);
                    return;
                }
                // Resetting the counter means a loadMore after any refresh continues from page 2.
                mCurrentPage = 1;
                getView().hideLoading();
                mHasNext = jsonObject.optInt("has_next") == 1;
                List<PersonalSdt> models = PersonalSdt.parseVideo(jsonObject);
                mModel = PersonalSdtH.parse(jsonObject);
                // The header is replaced and pushed to the host before the list is handled, even
                // when the list turns out empty.
                getView().updateModel();
                if (models == null || models.isEmpty()) {
                    getView().notifyEmptyDataSetChanged();
                } else {
                    // Replaces the list rather than appending, so a refresh drops pages loaded
                    // earlier.
                    mModels.clear();
                    mModels.addAll(models);
                    getView().notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                if (getView() == null) {
                    return;
                }
                mLoading = false;
                getView().hideLoading();
                // The error state is shown only when nothing is loaded yet; a list from an earlier
                // success stays on screen.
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

        LiveRequest liveRequest = RemoteAPIService.getInstance().getLiveRequest();
        // Example: after a refresh mCurrentPage is 1, so this requests page 2; a non-null response
        // raises it to 2 and the next call asks for page 3.
        Call<JSONObject> c = liveRequest.point_student_video(mCurrentPage + 1, 20);
        c.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (getView() == null) {
                    return;
                }
                mLoading = false;
                JSONObject jsonObject = response.body();
                if (jsonObject == null) {
                    onFailure(null, null);
                    return;
                }
                // Advanced only after a non-null body, so a failed request asks for the same page
                // again on retry.
                mCurrentPage++;
                mHasNext = jsonObject.optInt("has_next") == 1;
                List<PersonalSdt> models = PersonalSdt.parseVideo(jsonObject);
                if (models == null || models.isEmpty()) {
                    // An empty page is reported to the view in the same way as a failed request.
                    getView().notifyMoreFail();
                } else {
                    mModels.addAll(models);
                    getView().notifyMoreDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                if (getView() == null) {
                    return;
                }
                mLoading = false;
                getView().notifyMoreFail();
            }
        });
    }

    public boolean isHasNext() {
        return mHasNext;
    }

    public PersonalSdtH getModel() {
        return mModel;
    }

    /**
     * Returns the live list rather than a copy, so the adapter sees later clears and appends.
     */
    public List<PersonalSdt> getModels() {
        return mModels;
    }
}
