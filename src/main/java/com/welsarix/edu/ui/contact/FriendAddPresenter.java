/*
 * Loads friend entries from the server into a list it owns, sends accept requests, and reports
 * both to FriendAddMvpView. Each callback first returns if no view is attached, then hides the
 * matching spinner before it reads the body. A null body is passed into onFailure.
 */
package com.welsarix.edu.ui.contact;

import android.content.Context;

import com.welsarix.edu.R;
import com.welsarix.edu.data.models.contact.FriendModel;
import com.welsarix.edu.data.remote.RemoteAPIService;
import com.welsarix.edu.data.remote.api.UserRequest;
import com.welsarix.edu.ui.base.presenter.AbsPresenter;
import com.welsarix.edu.utils.NetworkExceptionUtils;
import com.welsarix.edu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FriendAddPresenter extends AbsPresenter<FriendAddMvpView> {
    /**
     * Shared with the fragment's adapter through getModels; only loadData and removeItem change
     * it.
     */
    private List<FriendModel> mModels;

    /**
     * Last position passed to acceptFriend. The callback reads it when the response arrives, so a
     * second call made before then changes the position used.
     */
    private int mPosition;

    public FriendAddPresenter(Context context) {
        super(context);
        mModels = new ArrayList<>();
    }

    public void loadData() {
        getView().showLoading();
        UserRequest userRequest = RemoteAPIService.getInstance().getLoginedUserRequest();
        Call<JSONObject> c = userRequest.friend_process();
        c.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
                JSONObject jsonObject = response.body();
                if (jsonObject == null) {
                    onFailure(null, null);
                    return;
                }
                List<FriendModel> models = FriendModel.parse(jsonObject);
                // A null or empty result keeps the previous entries and skips notifyData.
                if (models == null || models.isEmpty()) {
                    return;
                }
                mModels.clear();
                mModels.addAll(models);
                getView().notifyData();
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                if (getView() == null) {
                    return;
                }
                // A failed load only stops the spinner and shows no message.
                getView().hideLoading();
            }
        });
    }

    public void acceptFriend(long userId, int position) {
        getView().showAddLoading();
        mPosition = position;
        UserRequest userRequest = RemoteAPIService.getInstance().getLoginedUserRequest();
        Call<JSONObject> c = userRequest.friend_check(userId);
        c.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (getView() == null) {
                    return;
                }
                getView().hideAddLoading();
                JSONObject jsonObject = response.body();
                if (jsonObject == null) {
                    onFailure(null, null);
                    return;
                }
                getView().notifyAddSuccess(mPosition);
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                if (getView() == null) {
                    return;
                }
                getView().hideAddLoading();
                ToastUtils.makeText(NetworkExceptionUtils.getMsg(t, R.string.friend_add_fail));
                getView().notifyAddFail();
            }
        });
    }

    /**
     * List.remove throws IndexOutOfBoundsException unless position is between 0 and size minus
     * one.
     */
    public void removeItem(int position) {
        mModels.remove(position);
    }

    public List<FriendModel> getModels() {
        return mModels;
    }
}
