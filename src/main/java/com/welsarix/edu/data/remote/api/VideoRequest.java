/*
 * Declares the video endpoints as a Retrofit interface: favorites, category and topic lists,
 * search, recommendations, play-duration upload and keywords. RemoteAPIService builds its proxy
 * once and caches it. Every method is a GET.
 */
package com.welsarix.edu.data.remote.api;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface VideoRequest {
    @GET("api/v1/video/favor/")
    Call<JSONObject> favor(
            @Query("video_id") long video_id,
            @Query("type") String type
            );

    @GET("api/v1/videos/favored/")
    Call<JSONObject> favorlist(
            @Query("page") int page,
            @Query("page_size") int page_size
    );

    @GET("api/v1/videos/category/")
    Call<JSONObject> category(
            @Query("category_id") long category_id,
            @Query("page") int page,
            @Query("page_size") int page_size
            );

    @GET("api/v1/video/detail/")
    Call<JSONObject> detail(
            @Query("video_id") long video_id
    );

    @GET("api/v1/videos/search/")
    Call<JSONObject> search(
            @Query("keyword") String keyword
    );

    @GET("api/v1/videos/topic/")
    Call<JSONObject> topic(
            @Query("topic_id") long topic_id,
            @Query("page") int page,
            @Query("page_size") int page_size
    );

    /**
     * Takes no arguments, so the request carries only the interceptor's common parameters; the
     * same holds for keywords.
     */
    @GET("api/v1/videos/recommend/")
    Call<JSONObject> recomends(
    );

    /**
     * Reports play duration through the query string of a GET, the same way as
     * live_duration_upload in LiveRequest.
     */
    @GET("api/v1/video/play/duration/upload/")
    Call<JSONObject> upload_time(
            @Query("video_id") long video_id,
            @Query("duration") int duration
    );

    @GET("api/v1/video/search/keywords/")
    Call<JSONObject> keywords(

    );
}
