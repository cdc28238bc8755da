/*
 * Sends a friend request with the user's message to the user id from the screen's arguments, and
 * reports the outcome to FriendCheckMvpView.
 */
package com.welsarix.edu.ui.contact;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.welsarix.edu.R;
import com.welsarix.edu.data.remote.RemoteAPIService;
import com.welsarix.edu.data.remote.api.UserRequest;
import com.welsarix.edu.ui.base.presenter.AbsPresenter;
import com.welsarix.edu.utils.NetworkExceptionUtils;
import com.welsarix.edu.utils.ToastUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FriendCheckPresenter extends AbsPresenter<FriendCheckMvpView> {

    private String mWarning;
    private long mUserId;

    public FriendCheckPresenter(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle intent, @Nullable Bundle savedInstanceState) {
        super.onCreate(intent, savedInstanceState);
        // Uses the same keys FriendAddFragment puts on its intent. A missing "Long" gives 0, a
        // missing "String" gives null, and a null bundle throws here.
        mWarning = intent.getString("String");
        mUserId = intent.getLong("Long");
    }

    public void addFriend(String message) {
        getView().showLoading();
        UserRequest userRequest = RemoteAPIService.getInstance().getLoginedUserRequest();
        Call<JSONObject> c = userRequest.friend_add(mUserId, message);
        c.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (getView() == null) {
                    return;
                }
                // The overlay is hidden before the body check, and onFailure hides it again when
                // the body is null, then shows the toast with a null throwable.
                getView().hideLoading();
                JSONObject jsonObject = response.body();
                if (jsonObject == null) {
                    onFailure(null, null);
                    return;
                }
                // Success needs only a non-null body; the body's contents are not read.
                getView().notifySuccess();
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
                ToastUtils.makeText(NetworkExceptionUtils.getMsg(t, R.string.friend_check_fail));
                getView().notifyFail();
            }
        });
    }

    /**
     * Returns the warning read in onCreate, or null if the bundle had no "String" entry.
     */
    public String getWarning() {
        return mWarning;
    }
}
