/*
 * Declares the management endpoints for targets, entrance data, study status, achievement and
 * bonus as a Retrofit interface, used through the proxy RemoteAPIService caches. Every method is a
 * GET, so all arguments travel in the query string. That includes the values submitted by set,
 * which sit next to the interceptor's common parameters.
 */
package com.welsarix.edu.data.remote.api;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ManagerRequest {
    /**
     * year, month and season are Strings. Retrofit drops a null one from the URL, so a caller can
     * leave any of them out by passing null.
     */
    @GET("api/v1/manage/target/set/")
    Call<JSONObject> set(
            @Query("type") String type,
            @Query("year") String year,
            @Query("month") String month,
            @Query("season") String season,
            @Query("achievement") String achievement,
            @Query("bonus") String bonus
    );

    @GET("api/v1/manage/entrance/")
    Call<JSONObject> entrance(
            @Query("target_user_id") String target_user_id,
            @Query("type") String type,
            @Query("year") String year,
            @Query("month") String month,
            @Query("season") String season,
            @Query("layer") int layer
    );

    @GET("api/v1/video/study/status/")
    Call<JSONObject> status(
            @Query("target_user_id") String target_user_id,
            @Query("layer") int layer
    );

    @GET("api/v1/manage/achievement/")
    Call<JSONObject> achievement(
            @Query("target_user_id") String target_user_id,
            @Query("type") String type,
            @Query("year") String year,
            @Query("month") String month,
            @Query("season") String season
    );

    @GET("api/v1/manage/bonus/")
    Call<JSONObject> bonus(
            @Query("target_user_id") String target_user_id,
            @Query("type") String type,
            @Query("year") String year,
            @Query("month") String month,
            @Query("season") String season,
            @Query("layer") int layer
    );
}
