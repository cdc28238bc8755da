/*
 * Loads leaderboard pages of 20 for one of four sort tabs and keeps the rows in a single list that
 * the fragment reads through getModels. loadData fetches page 1 and replaces the rows, and
 * loadMore fetches the next page and appends to them. One mLoading flag covers both kinds of
 * request, so only one call is ever in flight. Each callback compares the tab it was started for
 * with the current mType, and if they differ it drops the reply and reloads page 1 of the current
 * tab.
 */
package com.welsarix.edu.ui.live;

import android.content.Context;

import com.welsarix.edu.data.models.live.LiveLeaderBModel;
import com.welsarix.edu.data.remote.RemoteAPIService;
import com.welsarix.edu.data.remote.api.LiveRequest;
import com.welsarix.edu.ui.base.presenter.AbsPresenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveLeaderBPresenter extends AbsPresenter<LiveLeaderBMvpView> {
    /**
     * Each constant selects a request endpoint: point, duration, upnum and follownum, in that
     * order. Any other value falls through to follownum.
     */
    public static final int TAB_SCORE = 1;
    public static final int TAB_TIME = 2;
    public static final int TAB_STAR = 3;
    public static final int TAB_FOLLOW = 4;

    private int mType = TAB_SCORE;
    private boolean mHasNext;
    /**
     * The last page that was loaded successfully. Page 1 is reset after each first-page success,
     * and the counter grows by one after each successful loadMore.
     */
    private int mCurrentPage;
    /**
     * Set when a request is sent and cleared in its callbacks. While it is true, loadData only
     * records the tab and loadMore does nothing.
     */
    private boolean mLoading;
    private List<LiveLeaderBModel> mModels;

    public LiveLeaderBPresenter(Context context) {
        super(context);

        mCurrentPage = 1;
        mLoading = false;
        mModels = new ArrayList<>();
    }

    /**
     * Uses the stored tab, so a refresh or a stale-reply reload always fetches whichever tab was
     * selected last.
     */
    void performLoad() {
        loadData(mType);
    }

    /**
     * The type is stored even when a request is in flight, so a tab tap during loading hides the
     * spinner, and when the running request returns the tapped tab is loaded in place of its rows.
     */
    void loadData(final int type) {
        mType = type;
        if (mLoading) {
            getView().hideLoading();
        } else {
            getView().showLoading();
            mLoading = true;
            LiveRequest request = RemoteAPIService.getInstance().getLiveRequest();
            Call<JSONObject> c;
            if (mType == TAB_SCORE) {
                // The first load always asks for page 1 with 20 rows, whatever mCurrentPage holds.
                c = request.point(1, 20);
            } else if (mType == TAB_TIME) {
                c = request.duration(1, 20);
            } else if (mType == TAB_STAR) {
                c = request.upnum(1, 20);
            } else {
                c = request.follownum(1, 20);
            }
            c.enqueue(new Callback<JSONObject>() {
                @Override
                public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                    if (getView() != null) {
                        mLoading = false;
                        // For example, if the score tab was tapped and then the time tab was
                        // tapped before the score reply arrived, this check reloads the time tab
                        // and drops the score rows.
                        if (type != mType) {
                            performLoad();
                            return;
                        }
                        JSONObject jsonObject = response.body();
                        // A reply without a body, such as an HTTP error, takes the failure path.
                        // By then mLoading has already been cleared.
                        if (jsonObject == null) {
                            onFailure(null, null);
                        } else {
                            mCurrentPage = 1;
                            getView().hideLoading();
                            // has_next equal to 1 means there are more pages. A missing key reads
                            // as 0, which means none.
                            mHasNext = jsonObject.optInt("has_next") == 1;
                            List<LiveLeaderBModel> models = LiveLeaderBModel.parse(jsonObject);
                            if (models != null && !models.isEmpty()) {
                                // Existing rows are replaced when the new page has data; an empty
                                // reply clears them and shows the empty state.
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
                        if (type != mType) {
                            performLoad();
                            return;
                        }
                        getView().hideLoading();
                        // If rows are already shown, they are kept after a failed reload, and only
                        // the spinner is hidden.
                        if (mModels.isEmpty()) {
                            getView().notifyErrorDataSetChanged();
                        }
                    }
                }
            });
        }
    }

    void loadMore() {
        // A load-more request made while any other request is running is ignored rather than
        // queued.
        if (!mLoading) {
            mLoading = true;
            // The tab is captured here, because unlike loadData this method has no parameter to
            // compare against later.
            final int type = mType;
            LiveRequest request = RemoteAPIService.getInstance().getLiveRequest();
            Call<JSONObject> c;
            if (mType == TAB_SCORE) {
                // For example, after a first load mCurrentPage is 1, so this requests page 2. If
                // that succeeds the counter becomes 2, and the next call requests page 3.
                c = request.point(mCurrentPage + 1, 20);
            } else if (mType == TAB_TIME) {
                c = request.duration(mCurrentPage + 1, 20);
            } else if (mType == TAB_STAR) {
                c = request.upnum(mCurrentPage + 1, 20);
            } else {
                c = request.follownum(mCurrentPage + 1, 20);
            }
            c.enqueue(new Callback<JSONObject>() {
                @Override
                public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                    if (getView() != null) {
                        mLoading = false;
                        // If the tab changed while this page was loading, the reply is dropped and
                        // page 1 of the new tab is loaded.
                        if (type != mType) {
                            performLoad();
                            return;
                        }
                        JSONObject jsonObject = response.body();
                        if (jsonObject == null) {
                            onFailure(null, null);
                        } else {
                            // The counter advances even when the page comes back empty.
                            mCurrentPage++;
                            mHasNext = jsonObject.optInt("has_next") == 1;
                            List<LiveLeaderBModel> models = LiveLeaderBModel.parse(jsonObject);
                            if (models != null && !models.isEmpty()) {
                                mModels.addAll(models);
                                getView().notifyMoreDataSetChanged();
                            } else {
                                // An empty next page is the end of the list, not a failure.
                                getView().notifyMoreDataSetChanged();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<JSONObject> call, Throwable t) {
                    if (getView() != null) {
                        mLoading = false;
                        if (type != mType) {
                            performLoad();
                            return;
                        }
                        // The counter is unchanged after a failure, so a retry asks for the same
                        // page again.
                        getView().notifyMoreFail();
                    }
                }
            });
        }
    }

    /**
     * Matches by reference, so only a model instance held in mModels is updated. Any other object
     * leaves the list unchanged.
     */
    public void updateModels(LiveLeaderBModel model, boolean status) {
        for (LiveLeaderBModel bean : mModels) {
            if (bean == model) {
                bean.hasFollow = status;
                break;
            }
        }
    }

    /**
     * Returns the presenter's own list rather than a copy, so the adapter always sees the rows as
     * they currently stand.
     */
    public List<LiveLeaderBModel> getModels() {
        return mModels;
    }

    public boolean isHasNext() {
        return mHasNext;
    }
}
