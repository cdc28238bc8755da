/*
 * Runs a keyword user search against the remote service and keeps the latest non-empty result in
 * mModels, which the view reads through getModels. queryKeyword shows loading, and then the
 * callback hides it and tells the view whether the result was empty or brought new data.
 */
package com.welsarix.edu.ui.contact;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.welsarix.edu.R;
import com.welsarix.edu.data.models.contact.FriendSearch;
import com.welsarix.edu.data.remote.RemoteAPIService;
import com.welsarix.edu.ui.base.presenter.AbsPresenter;
import com.welsarix.edu.utils.NetworkExceptionUtils;
import com.welsarix.edu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 联系人搜索: queries users by keyword; the source (1 from new friends, 2 from the contact book)
 * is sent as the search type.
 */
public class FriendSearchPresenter extends AbsPresenter<FriendSearchMvpView> {

    private int mSource;
    private List<FriendSearch> mModels = new ArrayList<>();

    public FriendSearchPresenter(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle args, @Nullable Bundle savedInstanceState) {
        super.onCreate(args, savedInstanceState);
        // Read from the "Integer" key of the arguments; args must not be null, and a missing key
        // gives 0.
        mSource = args.getInt("Integer");
    }

    public int getSource() {
        return mSource;
    }

    public List<FriendSearch> getModels() {
        // The live list, not a copy; it is refilled in place on each successful search.
        return mModels;
    }

    public void queryKeyword(String keyword) {
        getView().showLoading();
        Call<JSONObject> c = RemoteAPIService.getInstance().getLoginedUserRequest()
                .search_user(keyword, String.valueOf(mSource));
        c.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // The view may have detached while the request ran; in that case the result is
                // dropped.
                if (getView() == null) {
                    return;
                }
                JSONObject jsonObject = response.body();
                if (jsonObject == null) {
                    // A missing body is handled as a failure with no exception, which hides
                    // loading and shows a toast.
                    onFailure(null, null);
                    return;
                }
                getView().hideLoading();
                List<FriendSearch> models = FriendSearch.parse(jsonObject);
                if (models == null || models.isEmpty()) {
                    // mModels keeps the previous results here; only the view is told that the
                    // search was empty.
                    getView().notifyEmptyDataSetChanged();
                    return;
                }
                // Cleared and refilled rather than replaced, so anything holding the same list
                // sees the new rows.
                mModels.clear();
                mModels.addAll(models);
                getView().notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
                ToastUtils.makeText(NetworkExceptionUtils.getMsg(t, R.string.friend_search_fail));
            }
        });
    }
}
