/*
 * Sends one asynchronous version request; a response with a body is stored as JSON text in
 * UIConfigManager, and failures change nothing.
 */
package com.welsarix.edu.data.manager;

import com.welsarix.edu.data.persistence.sp.UIConfigManager;
import com.welsarix.edu.data.remote.RemoteAPIService;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks the server for the newest version; the answer ({"version", "download_url"}) is stored for
 * the upgrade page.
 */
public class UpgradeManager {

    public static void queryVersionNew() {
        // The request comes from the logged-in user's request set.
        Call<JSONObject> call = RemoteAPIService.getInstance().getLoginedUserRequest().version_new();
        call.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // Retrofit gives a null body for unsuccessful HTTP responses, so those leave the
                // stored info as it was.
                JSONObject json = response.body();
                if (json != null) {
                    UIConfigManager.getInstance().setVersionInfo(json.toString());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
            }
        });
    }
}
