/*
 * Each method takes the live request from the RemoteAPIService instance, builds one call and
 * enqueues it, so it returns at once and any reply arrives on the callback. A null callback is
 * replaced by one that ignores both outcomes.
 */
package com.welsarix.edu.data.manager;

import com.welsarix.edu.data.remote.RemoteAPIService;
import com.welsarix.edu.data.remote.api.LiveRequest;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fire-and-forget or callback wrappers around the live endpoints used by the player and the
 * lecturer screens.
 */
public class LiveManager {

    /**
     * Looked up on every call, so each request uses whatever instance the service holds at that
     * time.
     */
    private static LiveRequest request() {
        return RemoteAPIService.getInstance().getLiveRequest();
    }

    /**
     * Lets callers pass null without the enqueue receiving a null callback.
     */
    private static Callback<JSONObject> orEmpty(Callback<JSONObject> callback) {
        if (callback != null) {
            return callback;
        }
        return new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
            }
        };
    }

    /**
     * type is "follow" or "unfollow"; the reply is ignored.
     */
    public static void follow(long accountId, String type) {
        // Success and failure are both dropped.
        request().follow(accountId, type).enqueue(orEmpty(null));
    }

    public static void live_up(long liveId, Callback<JSONObject> callback) {
        request().live_up(liveId).enqueue(orEmpty(callback));
    }

    public static void live_report(long liveId, Callback<JSONObject> callback) {
        request().live_report(liveId).enqueue(orEmpty(callback));
    }

    /**
     * gift is GiftType value + 1 (1 rose .. 4 yacht); the reply carries the new coin balance.
     */
    public static void live_gift(long liveId, int gift, Callback<JSONObject> callback) {
        request().live_gift(liveId, gift).enqueue(orEmpty(callback));
    }

    public static void chatNew(long liveId, String content, Callback<JSONObject> callback) {
        request().live_chat_new(liveId, content).enqueue(orEmpty(callback));
    }

    public static void uploadDuration(long liveId, int duration, Callback<JSONObject> callback) {
        request().live_duration_upload(liveId, duration).enqueue(orEmpty(callback));
    }
}
