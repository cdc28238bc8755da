/*
 * Loads a contact's profile and accepts a pending friend request over Retrofit, reporting each
 * step to a FriendDetailMvpView. onCreate takes the user id from its args; loadData then fetches
 * the profile, keeps the parsed FriendDetail and calls notifyData. As a result, getModel returns
 * null until the first successful load. acceptFriend calls friend_check and reports only success
 * or failure. Responses arrive asynchronously, and each callback skips every view call if the view
 * has gone.
 */
package com.welsarix.edu.ui.contact;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.welsarix.edu.R;
import com.welsarix.edu.data.models.contact.FriendDetail;
import com.welsarix.edu.data.remote.RemoteAPIService;
import com.welsarix.edu.data.remote.api.UserRequest;
import com.welsarix.edu.ui.base.presenter.AbsPresenter;
import com.welsarix.edu.utils.NetworkExceptionUtils;
import com.welsarix.edu.utils.ToastUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 联系人详情
 */

public class FriendDetailPresenter extends AbsPresenter<FriendDetailMvpView> {
    private long mUserId;
    /**
     * Last successfully parsed profile. It stays null before then and is kept if a later parse
     * yields null.
     */
    private FriendDetail mModel;

    public FriendDetailPresenter(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle args, @Nullable Bundle savedInstanceState) {
        super.onCreate(args, savedInstanceState);
        // A missing "Long" entry yields 0.
        mUserId = args.getLong("Long");
    }

    public void loadData(long userId) {
        getView().showLoading();
        UserRequest userRequest = RemoteAPIService.getInstance().getLoginedUserRequest();
        Call<JSONObject> c = userRequest.user_detail(userId);
        c.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // The view can detach before the response arrives; in that case nothing touches
                // it.
                if (getView() != null) {
                    getView().hideLoading();
                    JSONObject jsonObject = response.body();
                    // A null body, as Retrofit gives for an error status, goes to the failure path
                    // with no call or throwable.
                    if (jsonObject == null) {
                        onFailure(null, null);
                    } else {
                        FriendDetail model = FriendDetail.parse(jsonObject);
                        // If parsing yields null, only the spinner is hidden: no toast and no
                        // notifyData.
                        if (model != null) {
                            mModel = model;
                            getView().notifyData();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                if (getView() != null) {
                    getView().hideLoading();
                    ToastUtils.makeText(NetworkExceptionUtils.getMsg(t,
                                                                     R.string.friend_detail_load_error));
                }
            }
        });
    }

    public void acceptFriend(long userId) {
        getView().showAddLoading();
        UserRequest userRequest = RemoteAPIService.getInstance().getLoginedUserRequest();
        Call<JSONObject> c = userRequest.friend_check(userId);
        c.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (getView() != null) {
                    getView().hideAddLoading();
                    JSONObject jsonObject = response.body();
                    // Any non-null body counts as success; its content is not inspected.
                    if (jsonObject == null) {
                        onFailure(null, null);
                    } else {
                        getView().notifyAddSuccess();
                    }
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                if (getView() != null) {
                    getView().hideAddLoading();
                    ToastUtils.makeText(NetworkExceptionUtils.getMsg(t,
                                                                     R.string.friend_add_fail));
                    // Called after the toast, so the view only has to react to the failure itself.
                    getView().notifyAddFail();
                }
            }
        });
    }

    public long getUserId() {
        return mUserId;
    }

    public FriendDetail getModel() {
        return mModel;
    }
}
