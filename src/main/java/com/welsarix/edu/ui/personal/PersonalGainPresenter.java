/*
 * Loads a paged list of gain rows, 20 per request, from the live_coin call and keeps them,
 * together with a header model parsed from the same response, for a view to read back. loadData
 * asks for page 1 and replaces the list, while loadMore asks for the page after mCurrentPage and
 * appends to it. Both methods share the mLoading flag, so only one request runs at a time. Each
 * callback changes state and then calls a notify method on the view, which reads the results back
 * through getModel, getModels and isHasNext.
 */
package com.welsarix.edu.ui.personal;

import android.content.Context;

import com.welsarix.edu.data.models.PersonalGain;
import com.welsarix.edu.data.models.PersonalGainH;
import com.welsarix.edu.data.remote.RemoteAPIService;
import com.welsarix.edu.data.remote.api.LiveRequest;
import com.welsarix.edu.ui.base.presenter.AbsPresenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PersonalGainPresenter extends AbsPresenter<PersonalGainMvpView> {

    /**
     * Header parsed from the latest loadData response; it starts as an empty instance so getModel
     * is not null before the first reply.
     */
    private PersonalGainH mModel = new PersonalGainH();
    /**
     * getModels hands out this one list, which is cleared and refilled in place, so a reference
     * the view holds keeps seeing the current rows.
     */
    private List<PersonalGain> mModels = new ArrayList<>();
    /**
     * Taken from has_next of the last response that had a body; false until one arrives.
     */
    private boolean mHasNext;
    /**
     * Last page held, counted from 1: loadData resets it to 1, and each loadMore with a body adds
     * 1, so after a refresh and two loads the next request is for page 4.
     */
    private int mCurrentPage = 1;
    private boolean mLoading = false;

    public PersonalGainPresenter(Context context) {
        super(context);
    }

    public void loadData() {
        // A refresh that arrives during another request starts nothing new and only turns off the
        // view's loading indicator.
        if (mLoading) {
            getView().hideLoading();
        } else {
            getView().showLoading();
            mLoading = true;
            Call<JSONObject> c = RemoteAPIService.getInstance().getLiveRequest().live_coin(1, 20);
            c.enqueue(new Callback<JSONObject>() {
                @Override
                public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                    // With no view attached, the response is dropped without touching any state.
                    if (getView() != null) {
                        mLoading = false;
                        JSONObject jsonObject = response.body();
                        if (jsonObject == null) {
                            // A reply with no body goes through the failure path; onFailure does
                            // not read its arguments, so the nulls are harmless.
                            onFailure(null, null);
                        } else {
                            mCurrentPage = 1;
                            getView().hideLoading();
                            // optInt gives 0 when has_next is missing, which counts as no further
                            // pages.
                            mHasNext = jsonObject.optInt("has_next") == 1;
                            // The header is replaced even when the response carries no rows.
                            mModel = PersonalGainH.parse(jsonObject);
                            List<PersonalGain> models = PersonalGain.parse(jsonObject);
                            if (models != null && !models.isEmpty()) {
                                // The list is replaced by the new page's rows; an empty result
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
                        // The error state appears only when there is nothing to show; rows already
                        // loaded stay on screen.
                        if (mModels.isEmpty())
                            getView().notifyErrorDataSetChanged();
                    }
                }
            });
        }
    }

    public void loadMore() {
        // Does nothing while a request runs, and unlike loadData it never touches the loading
        // indicator.
        if (!mLoading) {
            mLoading = true;
            LiveRequest liveRequest = RemoteAPIService.getInstance().getLiveRequest();
            Call<JSONObject> c = liveRequest.live_coin(mCurrentPage + 1, 20);
            c.enqueue(new Callback<JSONObject>() {
                @Override
                public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                    if (getView() != null) {
                        mLoading = false;
                        JSONObject jsonObject = response.body();
                        if (jsonObject == null) {
                            onFailure(null, null);
                        } else {
                            // The page advances only once a body arrives, so a failed page is
                            // asked for again with the same number on retry.
                            mCurrentPage += 1;
                            mHasNext = jsonObject.optInt("has_next") == 1;
                            List<PersonalGain> models = PersonalGain.parse(jsonObject);
                            if (models != null && !models.isEmpty()) {
                                mModels.addAll(models);
                                getView().notifyMoreDataSetChanged();
                            } else {
                                // An empty page ends paging like a full one, by has_next, instead
                                // of showing the retry footer.
                                getView().notifyMoreDataSetChanged();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<JSONObject> call, Throwable t) {
                    if (getView() != null) {
                        mLoading = false;
                        // The footer then offers a retry, which calls loadMore again.
                        getView().notifyMoreFail();
                    }
                }
            });
        }
    }

    public boolean isHasNext() {
        return mHasNext;
    }

    public PersonalGainH getModel() {
        return mModel;
    }

    public List<PersonalGain> getModels() {
        return mModels;
    }
}
