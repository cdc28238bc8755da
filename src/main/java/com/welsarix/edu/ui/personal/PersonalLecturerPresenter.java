/*
 * Loads the lecturer list page by page, 20 rows at a time, through the point_lecturer call and
 * keeps the rows plus a header model parsed from each first page. loadData fetches page 1 and
 * replaces the list, and loadMore fetches the page after mCurrentPage and appends to it. Both
 * share the mLoading flag, so a second request is not started while one is running. After each
 * reply the view gets a notify call and pulls the data back through getModel, getModels and
 * isHasNext.
 */
package com.welsarix.edu.ui.personal;

import android.content.Context;

import com.welsarix.edu.data.models.PersonalLtr;
import com.welsarix.edu.data.models.PersonalLtrH;
import com.welsarix.edu.data.remote.RemoteAPIService;
import com.welsarix.edu.data.remote.api.LiveRequest;
import com.welsarix.edu.ui.base.presenter.AbsPresenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PersonalLecturerPresenter extends AbsPresenter<PersonalLecturerMvpView> {

    /**
     * Starts as an empty header so the view has something to draw before the first reply; loadData
     * replaces it on every reply that has a body.
     */
    private PersonalLtrH mModel = new PersonalLtrH();
    /**
     * This list instance is never replaced, only cleared and refilled, so the reference from
     * getModels stays current.
     */
    private List<PersonalLtr> mModels = new ArrayList<>();
    private boolean mHasNext;
    /**
     * Page number of the last rows held: reset to 1 on refresh and raised by 1 per successful
     * loadMore, so after page 1 the next request is for page 2.
     */
    private int mCurrentPage = 1;
    private boolean mLoading = false;

    public PersonalLecturerPresenter(Context context) {
        super(context);
    }

    public void loadData() {
        // A refresh during a running request sends nothing and only hides the loading indicator
        // the gesture turned on.
        if (mLoading) {
            getView().hideLoading();
        } else {
            getView().showLoading();
            mLoading = true;
            Call<JSONObject> c = RemoteAPIService.getInstance().getLiveRequest().point_lecturer(1, 20);
            c.enqueue(new Callback<JSONObject>() {
                @Override
                public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                    // Replies that arrive with no view attached are ignored entirely.
                    if (getView() != null) {
                        mLoading = false;
                        JSONObject jsonObject = response.body();
                        if (jsonObject == null) {
                            // A null body is handled as a failure; the arguments are never read
                            // there.
                            onFailure(null, null);
                        } else {
                            mCurrentPage = 1;
                            getView().hideLoading();
                            // A has_next of 1 means more pages exist, and a missing key reads as
                            // 0, meaning none.
                            mHasNext = jsonObject.optInt("has_next") == 1;
                            mModel = PersonalLtrH.parse(jsonObject);
                            List<PersonalLtr> models = PersonalLtr.parse(jsonObject);
                            if (models != null && !models.isEmpty()) {
                                // The list is replaced by the rows that arrive; an empty result
                                // clears it.
                                mModels.clear();
                                mModels.addAll(models);
                                getView().notifyDataSetChanged();
                            } else {
                                mModels.clear();
                                getView().notifyEmptyDataSetChanged();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<JSONObject> call, Throwable t) {
                    if (getView() != null) {
                        mLoading = false;
                        getView().hideLoading();
                        // Error state only when the list is empty, so a failed refresh keeps rows
                        // already loaded.
                        if (mModels.isEmpty())
                            getView().notifyErrorDataSetChanged();
                    }
                }
            });
        }
    }

    public void loadMore() {
        // Skipped while any request runs; no loading indicator is shown for paging.
        if (!mLoading) {
            mLoading = true;
            LiveRequest liveRequest = RemoteAPIService.getInstance().getLiveRequest();
            Call<JSONObject> c = liveRequest.point_lecturer(mCurrentPage + 1, 20);
            c.enqueue(new Callback<JSONObject>() {
                @Override
                public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                    if (getView() != null) {
                        mLoading = false;
                        JSONObject jsonObject = response.body();
                        if (jsonObject == null) {
                            onFailure(null, null);
                        } else {
                            // Advanced only after a body arrives, so a failed page keeps its
                            // number and a retry asks for it again.
                            mCurrentPage += 1;
                            mHasNext = jsonObject.optInt("has_next") == 1;
                            List<PersonalLtr> models = PersonalLtr.parse(jsonObject);
                            if (models != null && !models.isEmpty()) {
                                mModels.addAll(models);
                                getView().notifyMoreDataSetChanged();
                            } else {
                                // An empty page ends paging like a full one, by has_next, rather
                                // than showing the retry footer.
                                getView().notifyMoreDataSetChanged();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<JSONObject> call, Throwable t) {
                    if (getView() != null) {
                        mLoading = false;
                        // Lets the view switch its footer to the retry state.
                        getView().notifyMoreFail();
                    }
                }
            });
        }
    }

    public boolean isHasNext() {
        return mHasNext;
    }

    public PersonalLtrH getModel() {
        return mModel;
    }

    public List<PersonalLtr> getModels() {
        return mModels;
    }
}
