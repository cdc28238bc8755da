/*
 * Drives a manager statistics screen for one user, whose id and name come from the creation
 * bundle. setType and performType set the shared period fields (type, year, month, season) and
 * then fire four independent Retrofit requests. The three layer setters store a layer and, unless
 * the change is automatic, refire only the request that uses it. Each request shows a loading
 * state on the view, enqueues its call, and on response hides the loading state and hands parsed
 * JSON to a view notify method. A null body or a parse exception ends in onFailure, which only
 * hides the loading state.
 */
package com.welsarix.edu.ui.manage;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.welsarix.edu.R;
import com.welsarix.edu.data.manager.TimeManager;
import com.welsarix.edu.data.models.manage.JxModel;
import com.welsarix.edu.data.models.manage.PxMModel;
import com.welsarix.edu.data.models.manage.PxTModel;
import com.welsarix.edu.data.persistence.sp.UIConfigManager;
import com.welsarix.edu.data.remote.RemoteAPIService;
import com.welsarix.edu.data.remote.api.ManagerRequest;
import com.welsarix.edu.entry.DHSApp;
import com.welsarix.edu.ui.base.presenter.AbsPresenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ManagerPresenter extends AbsPresenter<ManagerMvpView> {
    public static final int REQUEST_CODE_CALENDAR = 1;
    public static final int REQUEST_CODE_CALENDAR_2 = 2;

    public static final int LAYER_ALL = 0;
    public static final int LAYER_DA = 1;
    public static final int LAYER_ZHONG = 2;
    public static final int LAYER_XIAO = 3;

    /**
     * Period type strings passed to the server; setType and performType branch on them to choose
     * which warning text to show.
     */
    public static final String TYPE_YEAR = "year";
    public static final String TYPE_MONTH = "month";
    public static final String TYPE_SEASON = "season";

    private String mUserId;
    private String mUsername;
    private boolean mCurrentUser;
    private String mType;
    /**
     * The "0" defaults are what the requests send for a period part that does not apply, such as
     * month and season for a yearly view.
     */
    private String mYear = "0";
    private String mMonth = "0";
    private String mSeason = "0";

    /**
     * Each layer is read when its request is built, so changing a layer with auto set to true
     * takes effect only on the next request of that kind.
     */
    private int mJxLayer;
    private int mEnterLayer;
    private int mPxLayer;

    /**
     * Seeded once in onCreate; the requests build new lists for the view and never modify these.
     */
    private List<JxModel> mModels = new ArrayList<>();
    private List<PxMModel> mPxMModels = new ArrayList<>();
    private List<PxTModel> mPxTModels = new ArrayList<>();

    public ManagerPresenter(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedState, @Nullable Bundle persistentState) {
        super.onCreate(savedState, persistentState);
        // savedState must be non-null here because it is dereferenced directly; a missing key
        // leaves mUserId null.
        mUserId = savedState.getString("String");
        mUsername = savedState.getString("String2");
        // A null mUserId simply makes this false, since String.equals(null) returns false.
        mCurrentUser = UIConfigManager.getInstance().getUserId().equals(mUserId);
        // The three seed lists are built after the ids are read, but they do not depend on them.
        createJxData();
        createPxMData();
        createPxTData();
    }

    /**
     * Adds eighteen rows whose titles are resource strings taken in descending order, nine of one
     * group and then nine of another, so list position follows that order.
     */
    private void createJxData() {
        mModels.clear();
        mModels.add(JxModel.create(getString(R.string.manager_jx_9)));
        mModels.add(JxModel.create(getString(R.string.manager_jx_8)));
        mModels.add(JxModel.create(getString(R.string.manager_jx_7)));
        mModels.add(JxModel.create(getString(R.string.manager_jx_6)));
        mModels.add(JxModel.create(getString(R.string.manager_jx_5)));
        mModels.add(JxModel.create(getString(R.string.manager_jx_4)));
        mModels.add(JxModel.create(getString(R.string.manager_jx_3)));
        mModels.add(JxModel.create(getString(R.string.manager_jx_2)));
        mModels.add(JxModel.create(getString(R.string.manager_jx_1)));
        mModels.add(JxModel.create(getString(R.string.manager_jx_z_9)));
        mModels.add(JxModel.create(getString(R.string.manager_jx_z_8)));
        mModels.add(JxModel.create(getString(R.string.manager_jx_z_7)));
        mModels.add(JxModel.create(getString(R.string.manager_jx_z_6)));
        mModels.add(JxModel.create(getString(R.string.manager_jx_z_5)));
        mModels.add(JxModel.create(getString(R.string.manager_jx_z_4)));
        mModels.add(JxModel.create(getString(R.string.manager_jx_z_3)));
        mModels.add(JxModel.create(getString(R.string.manager_jx_z_2)));
        mModels.add(JxModel.create(getString(R.string.manager_jx_z_1)));
    }

    /**
     * Builds three rows with indexes 0, 1 and 2 and empty values, so find can look each one up by
     * index.
     */
    private void createPxMData() {
        mPxMModels.clear();
        PxMModel model = new PxMModel();
        model.mIndex = 0;
        model.mTitle = getString(R.string.manager_px_m_already);
        model.mValue = "";
        mPxMModels.add(model);
        model = new PxMModel();
        model.mIndex = 1;
        model.mTitle = getString(R.string.manager_px_m_finish);
        model.mValue = "";
        mPxMModels.add(model);
        model = new PxMModel();
        model.mIndex = 2;
        model.mTitle = getString(R.string.manager_px_m_ping);
        model.mValue = "";
        mPxMModels.add(model);
    }

    /**
     * Linear search on mIndex that returns the first match; with the seeded indexes 0 to 2,
     * find(3) returns null.
     */
    PxMModel find(int p) {
        for (PxMModel m : mPxMModels) {
            if (m.mIndex == p) {
                return m;
            }
        }
        return null;
    }

    /**
     * Seeds four rows whose value is the people_number format applied to 0, a placeholder until
     * the view receives counts from requestPx.
     */
    private void createPxTData() {
        mPxTModels.clear();
        PxTModel model = new PxTModel();
        model.mIndex = 0;
        model.mTitle = getString(R.string.manager_px_t_1);
        model.mValue = getString(R.string.manager_px_m_shi);
        model.mValue = String.format(DHSApp.getAppContext().getString(R.string.people_number), 0);
        mPxTModels.add(model);
        model = new PxTModel();
        model.mIndex = 1;
        model.mTitle = getString(R.string.manager_px_t_2);
        model.mValue = getString(R.string.manager_px_m_shi);
        model.mValue = String.format(DHSApp.getAppContext().getString(R.string.people_number), 0);
        mPxTModels.add(model);
        model = new PxTModel();
        model.mIndex = 2;
        model.mTitle = getString(R.string.manager_px_t_3);
        model.mValue = getString(R.string.manager_px_m_shi);
        model.mValue = String.format(DHSApp.getAppContext().getString(R.string.people_number), 0);
        mPxTModels.add(model);
        model = new PxTModel();
        model.mIndex = 0;
        model.mTitle = getString(R.string.manager_px_t_4);
        model.mValue = getString(R.string.manager_px_m_shi);
        model.mValue = String.format(DHSApp.getAppContext().getString(R.string.people_number), 0);
        mPxTModels.add(model);
    }

    public List<PxMModel> getPxMModels() {
        return mPxMModels;
    }

    public List<PxTModel> getPxTModels() {
        return mPxTModels;
    }

    public List<JxModel> getModels() {
        return mModels;
    }

    public boolean isCurrentUser() {
        return mCurrentUser;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getUsername() {
        return mUsername;
    }


    /**
     * Resets the period to the current one from TimeManager. For example, TYPE_MONTH sets the
     * current year and month and sets mSeason to "0".
     */
    public void setType(String type) {
        mType = type;
        if (TYPE_YEAR.equals(mType)) {
            mYear = TimeManager.getCurrentYear();
            mMonth = "0";
            mSeason = "0";
            getView().notifyYjWarning(TimeManager.getCurrentYearWarning());
        } else if (TYPE_MONTH.equals(mType)) {
            mYear = TimeManager.getCurrentYear();
            mMonth = TimeManager.getCurrentMonth();
            mSeason = "0";
            getView().notifyYjWarning(TimeManager.getCurrentMonthWarning());
        } else if (TYPE_SEASON.equals(mType)) {
            mYear = TimeManager.getCurrentYear();
            mMonth = "0";
            mSeason = TimeManager.getCurrentSeason();
            getView().notifyYjWarning(TimeManager.getCurrentSeasonWarning());
        }
        // These run even when type matches none of the three constants; the period fields then
        // keep their previous values, and the new type string is still sent.
        requestYj();
        requestJx();
        requestEnter();
        requestPx();
    }


    /**
     * Unlike setType, takes the period from the caller as given, for example a year and month
     * chosen elsewhere, and builds the warning from those values rather than the current date.
     */
    public void performType(String type, String year, String month, String season) {
        mType = type;
        mYear = year;
        mMonth = month;
        mSeason = season;

        if (TYPE_YEAR.equals(mType)) {
            getView().notifyYjWarning(TimeManager.getYearWarning(year));
        } else if (TYPE_MONTH.equals(mType)) {
            getView().notifyYjWarning(TimeManager.getMonthWarning(year, month));
        } else if (TYPE_SEASON.equals(mType)) {
            getView().notifyYjWarning(TimeManager.getSeasonWarning(year, season));
        }
        requestYj();
        requestJx();
        requestEnter();
        requestPx();
    }

    /**
     * auto true only records the layer, so the next requestJx, for example from setType, uses it
     * without an extra request now.
     */
    public void setJxLayer(int layer, boolean auto) {
        mJxLayer = layer;
        if (!auto) {
            requestJx();
        }
    }

    public void setEnterLayer(int layer, boolean auto) {
        mEnterLayer = layer;
        if (!auto) {
            requestEnter();
        }
    }

    public void setPxLayer(int layer, boolean auto) {
        mPxLayer = layer;
        if (!auto) {
            requestPx();
        }
    }

    //request
    private void requestYj() {
        // A view must be attached here: getView() is dereferenced without the null check the
        // callbacks use.
        getView().showYjLoading();
        ManagerRequest managerRequest = RemoteAPIService.getInstance().getManagerRequest();
        // The call is asynchronous, so the period fields are captured now, and a later setType
        // does not change a call already in flight.
        Call<JSONObject> c = managerRequest.achievement(mUserId, mType, mYear, mMonth, mSeason);
        c.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // The view may have detached before the response arrived, so every view access in
                // the callbacks is guarded.
                if (getView() != null) {
                    getView().hideYjLoading();
                    // Retrofit returns a null body for non-success HTTP codes, so this branch also
                    // covers server errors.
                    JSONObject jsonObject = response.body();
                    if (jsonObject == null) {
                        // Passing nulls is fine because onFailure ignores both arguments and only
                        // hides the loading state.
                        onFailure(null, null);
                    } else {
                        try {
                            // optInt yields 0 for a missing or non-numeric key, so an incomplete
                            // response shows 0 rather than failing.
                            int total = jsonObject.optInt("target");
                            int fae = jsonObject.optInt("achievement");
                            getView().notifyYjDataChanged(total, fae);
                        } catch (Exception ex) {
                            onFailure(null, null);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                if (getView() != null) {
                    getView().hideYjLoading();
                }
            }
        });
    }

    /**
     * Same flow as requestYj, but it also sends mJxLayer and parses a "my" summary plus a "team"
     * list.
     */
    private void requestJx() {
        getView().showJxLoading();
        ManagerRequest managerRequest = RemoteAPIService.getInstance().getManagerRequest();
        Call<JSONObject> c = managerRequest.bonus(mUserId, mType, mYear, mMonth, mSeason, mJxLayer);
        c.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (getView() != null) {
                    getView().hideJxLoading();
                    JSONObject jsonObject = response.body();
                    if (jsonObject == null) {
                        onFailure(null, null);
                    } else {
                        try {
                            // If "my" is absent, myObj is null, and the next line throws inside
                            // the try, so the whole response goes to onFailure.
                            JSONObject myObj = jsonObject.optJSONObject("my");
                            String total = myObj.optString("target");
                            String me = myObj.optString("bonus");
                            List<JxModel> models = new ArrayList<>();
                            // A missing "team" array is allowed and yields an empty list, while a
                            // non-object element throws and discards the response.
                            JSONArray teamArr = jsonObject.optJSONArray("team");
                            if (teamArr != null) {
                                for (int i = 0; i < teamArr.length(); ++i) {
                                    JSONObject teamObj = teamArr.optJSONObject(i);
                                    JxModel model = new JxModel();
                                    model.mTitle = teamObj.optString("title");
                                    // The count is turned into text. For example, 5 becomes "5",
                                    // and a missing count becomes "0".
                                    model.mCount = teamObj.optInt("count") + "";
                                    models.add(model);
                                }
                            }
                            getView().notifyJxDataChanged(total, me, models);
                        } catch (Exception ex) {
                            onFailure(null, null);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                if (getView() != null) {
                    getView().hideJxLoading();
                }
            }
        });
    }

    /**
     * Same flow as requestYj, but it also sends mEnterLayer and reads a single "entrance" count,
     * which defaults to 0.
     */
    private void requestEnter() {
        getView().showEnterLoading();
        ManagerRequest managerRequest = RemoteAPIService.getInstance().getManagerRequest();
        Call<JSONObject> c = managerRequest.entrance(mUserId, mType, mYear, mMonth, mSeason, mEnterLayer);
        c.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (getView() != null) {
                    getView().hideEnterLoading();
                    JSONObject jsonObject = response.body();
                    if (jsonObject == null) {
                        onFailure(null, null);
                    } else {
                        try {
                            int count = jsonObject.optInt("entrance");
                            getView().notifyEnterDataChanged(count);
                        } catch (Exception ex) {
                            onFailure(null, null);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                if (getView() != null) {
                    getView().hideEnterLoading();
                }
            }
        });
    }

    /**
     * Sends only the user id and mPxLayer, so this result ignores the period even though setType
     * and performType refire it.
     */
    private void requestPx() {
        getView().showPxLoading();
        ManagerRequest managerRequest = RemoteAPIService.getInstance().getManagerRequest();
        Call<JSONObject> c = managerRequest.status(mUserId, mPxLayer);
        c.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (getView() != null) {
                    getView().hidePxLoading();
                    JSONObject jsonObject = response.body();
                    if (jsonObject == null) {
                        onFailure(null, null);
                    } else {
                        try {
                            // A missing "my" object throws inside the try, as in requestJx, so
                            // nothing reaches the view except the hidden loading state.
                            JSONObject myObj = jsonObject.optJSONObject("my");
                            int shixi = myObj.optInt("duration");
                            int allCount = myObj.optInt("all");
                            List<PxTModel> models = new ArrayList<>();
                            JSONArray teamArr = jsonObject.optJSONArray("team");
                            if (teamArr != null) {
                                for (int i = 0; i < teamArr.length(); ++i) {
                                    JSONObject teamObj = teamArr.optJSONObject(i);
                                    PxTModel model = new PxTModel();
                                    model.mTitle = teamObj.optString("title");
                                    // Each team count is formatted with the same people_number
                                    // string used for the seed rows, so a count of 12 is shown in
                                    // the same form as the placeholder 0.
                                    model.mValue = String.format(DHSApp.getAppContext().getString(R.string.people_number), teamObj.optInt("count"));
                                    models.add(model);
                                }
                            }
                            // The two summary ints default to 0 when absent, and the team list may
                            // be empty.
                            getView().notifyPxDataChanged(shixi, allCount, models);
                        } catch (Exception ex) {
                            onFailure(null, null);
                        }
                    }
                }
            }

            // Shared end of every failed path here: network errors, null bodies and parse
            // exceptions all only hide the loading state and leave the earlier data on screen.
            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                if (getView() != null) {
                    getView().hidePxLoading();
                }
            }
        });
    }
}
