/*
 * Presenter for the live search screen, keeping two parallel sets of state: one for official
 * search and one for lecturer search, chosen by mSearchType. loadData pulls suggested keywords and
 * search history from LSKeywordManager and tells the view which panels to show. queryKeyword sends
 * the keyword to LiveRequest.search and parses the JSON reply into the model list for the active
 * type. After each notify call the view reads these lists back through the getters.
 */
package com.welsarix.edu.ui.live;

import android.content.Context;

import com.welsarix.edu.R;
import com.welsarix.edu.data.manager.LSKeywordManager;
import com.welsarix.edu.data.models.live.LiveLecModel;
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

public class LiveSearchPresenter extends AbsPresenter<LiveSearchMvpView> {

    /**
     * Sent verbatim as the search type to LiveRequest.search and used as the default mSearchType;
     * any other value takes the lecturer branches.
     */
    public static final String SEARCH_OFF = "official";

    public static final String SEARCH_LEC = "lecturer";

    private List<String> mOffKeywords;

    private List<String> mLecKeywords;

    private List<String> mOffHistories;

    private List<String> mLecHistories;

    /**
     * Both result lists are created once and refilled in place with clear plus addAll, so a
     * reference the view took from getOffModels or getLecModels stays the live list across
     * searches.
     */
    private List<LiveOffModel> mOffModels = new ArrayList<>();

    private List<LiveLecModel> mLecModels = new ArrayList<>();

    private String mSearchType = SEARCH_OFF;

    public LiveSearchPresenter(Context context) {
        super(context);
    }

    /**
     * Reads keywords and history for the given type but stores them in the official or lecturer
     * fields according to the current mSearchType; setSearchType passes mSearchType itself, so the
     * two agree on that path. A null or empty list hides the matching panel, otherwise the view is
     * asked to redraw it.
     */
    public void loadData(String type) {
        List<String> keywords = LSKeywordManager.getKeywords(type);
        List<String> histories = LSKeywordManager.getLSHistory(type);
        if (SEARCH_OFF.equals(mSearchType)) {
            mOffKeywords = keywords;
            mOffHistories = histories;
        } else {
            mLecKeywords = keywords;
            mLecHistories = histories;
        }
        if (keywords == null || keywords.isEmpty()) {
            getView().dismissKeywordsUI();
        } else {
            getView().updateKeywordsUI();
        }

        if (histories == null || histories.isEmpty()) {
            getView().dismissHistoryUI();
        } else {
            getView().updateHistoryUI();
        }
    }

    /**
     * Only a real change of type reloads; setting the same type again leaves the panels as they
     * are.
     */
    public void setSearchType(String searchType) {
        if (!mSearchType.equals(searchType)) {
            mSearchType = searchType;
            loadData(mSearchType);
        }
    }

    /**
     * Dispatches on mSearchType at call time, so the reply fills the list of the type that was
     * active when the request was sent.
     */
    public void queryKeyword(String keyword) {
        if (SEARCH_OFF.equals(mSearchType)) {
            queryKeywordViaOfficial(keyword);
        } else {
            queryKeywordViaLecturer(keyword);
        }
    }

    private void queryKeywordViaOfficial(String keyword) {
        getView().showLoading();
        LiveRequest request = RemoteAPIService.getInstance().getLiveRequest();
        // mSearchType travels with the keyword, so the server receives one of the two type strings
        // defined above.
        Call<JSONObject> c = request.search(mSearchType, keyword);
        c.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (getView() != null) {
                    JSONObject jsonObject = response.body();
                    // A reply without a parsed body is routed to onFailure with null arguments, so
                    // it takes the same hide-loading and toast path as a network error.
                    if (jsonObject == null) {
                        onFailure(null, null);
                    } else {
                        getView().hideLoading();
                        List<LiveOffModel> models = LiveOffModel.parse(jsonObject);
                        // A null or empty parse result signals the empty state instead of a data
                        // change.
                        if (models == null || models.isEmpty()) {
                            getView().notifyEmptyDataSetChanged();
                        } else {
                            mOffModels.clear();
                            mOffModels.addAll(models);
                            getView().notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                // Loading is hidden here too, so every completed request ends the loading state
                // whenever getView() is non-null.
                if (getView() != null) {
                    getView().hideLoading();
                    String msg = NetworkExceptionUtils.getMsg(t, R.string.live_search_fail);
                    ToastUtils.makeText(msg);
                }
            }
        });
    }

    private void queryKeywordViaLecturer(String keyword) {
        getView().showLoading();
        LiveRequest request = RemoteAPIService.getInstance().getLiveRequest();
        Call<JSONObject> c = request.search(mSearchType, keyword);
        c.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (getView() != null) {
                    JSONObject jsonObject = response.body();
                    if (jsonObject == null) {
                        onFailure(null, null);
                    } else {
                        getView().hideLoading();
                        // Lecturer results use parseSearch and fill mLecModels; otherwise the flow
                        // mirrors the official search.
                        List<LiveLecModel> models = LiveLecModel.parseSearch(jsonObject);
                        if (models == null || models.isEmpty()) {
                            getView().notifyEmptyDataSetChanged();
                        } else {
                            mLecModels.clear();
                            mLecModels.addAll(models);
                            getView().notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                if (getView() != null) {
                    getView().hideLoading();
                    String msg = NetworkExceptionUtils.getMsg(t, R.string.live_search_fail);
                    ToastUtils.makeText(msg);
                }
            }
        });
    }

    public List<String> getOffKeywords() {
        return mOffKeywords;
    }

    public List<String> getLecKeywords() {
        return mLecKeywords;
    }

    public List<String> getOffHistories() {
        return mOffHistories;
    }

    public List<String> getLecHistories() {
        return mLecHistories;
    }

    public List<LiveOffModel> getOffModels() {
        return mOffModels;
    }

    public List<LiveLecModel> getLecModels() {
        return mLecModels;
    }

    public String getSearchType() {
        return mSearchType;
    }
}
