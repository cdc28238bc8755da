/*
 * Declares the live-streaming endpoints as a Retrofit interface; RemoteAPIService creates one
 * proxy from it and caches it. Each method returns an unexecuted Call, which the caller must
 * execute or enqueue. The JSON converter turns the response body into a JSONObject. GET methods
 * send their arguments as query parameters, and FormUrlEncoded POST methods send them as form
 * fields. Either way, the URL also carries the common parameters the RequestAdapter interceptor
 * adds.
 */
package com.welsarix.edu.data.remote.api;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LiveRequest {
    /**
     * Paths have no leading slash, so Retrofit resolves them relative to BASE_URL. A null String
     * argument such as keyword is dropped from the query instead of being sent empty.
     */
    @GET("api/v1/lives/search/")
    Call<JSONObject> search(
            @Query("type") String type,
            @Query("keyword") String keyword
    );

    @GET("api/v1/live/detail/")
    Call<JSONObject> live_detail(
            @Query("live_id") long live_id
    );

    @FormUrlEncoded
    @POST("api/v1/live/chat/new/")
    Call<JSONObject> live_chat_new(
            @Field("live_id") long live_id,
            @Field("content") String content
    );

    /**
     * page and page_size are passed through unchecked; the same pair pages every list method
     * below.
     */
    @GET("api/v1/lives/official/")
    Call<JSONObject> live_official(
            @Query("page") int page,
            @Query("page_size") int page_size
    );

    @GET("api/v1/lives/my/")
    Call<JSONObject> lives_mine(
            @Query("page") int page,
            @Query("page_size") int page_size
    );

    @GET("api/v1/live/account/follow/")
    Call<JSONObject> follow(
            @Query("account_id") long account_id,
            @Query("type") String type
    );

    /**
     * One of two live_edit overloads posting to the same path. This one also sends cover_image,
     * while the other leaves that field out of the body entirely.
     */
    @FormUrlEncoded
    @POST("api/v1/live/edit/")
    Call<JSONObject> live_edit(
            @Field("live_id") long live_id,
            @Field("cover_image") String cover_image,
            @Field("title") String title,
            @Field("begin_at") long begin_at,
            @Field("can_share") int can_share,
            @Field("check_chat") int check_chat,
            @Field("password") String password
    );

    @GET("api/v1/live/begin/")
    Call<JSONObject> live_begin(
            @Query("live_id") long live_id
    );

    @GET("api/v1/live/cancel/")
    Call<JSONObject> live_cancel(
            @Query("live_id") long live_id
    );

    @GET("api/v1/lives/lecturer/progress/")
    Call<JSONObject> progress(
            @Query("page") int page,
            @Query("page_size") int page_size
    );

    @GET("api/v1/lives/lecturer/finish/hot/")
    Call<JSONObject> hot(
            @Query("page") int page,
            @Query("page_size") int page_size
    );

    @GET("api/v1/lives/lecturer/finish/recent/")
    Call<JSONObject> recent(
            @Query("page") int page,
            @Query("page_size") int page_size
    );

    @GET("api/v1/live/lecturer/check/")
    Call<JSONObject> check_apply();

    @GET("api/v1/live/initial/lecturer/")
    Call<JSONObject> lecturer_initial();

    @FormUrlEncoded
    @POST("api/v1/live/lecturer/apply/")
    Call<JSONObject> lecturer_apply(
            @Field("avatar") String avatar,
            @Field("name") String name
    );

    /**
     * Although the paths are under api/v1/user/, these go through the getLiveRequest proxy, which
     * always appends the stored user_id and token.
     */
    @FormUrlEncoded
    @POST("api/v1/user/wechat/bind/")
    Call<JSONObject> bindWechat(
            @Field("openid") String openid,
            @Field("access_token") String access_token
    );

    @FormUrlEncoded
    @POST("api/v1/user/wechat/unbind/")
    Call<JSONObject> unbindWechat(
            @Field("openid") String openid
    );

    @GET("api/v1/user/coin/total/")
    Call<JSONObject> coin_total();

    @FormUrlEncoded
    @POST("api/v1/user/coin/add/")
    Call<JSONObject> wechat_pay(
            @Field("pay_type") String pay_type,
            @Field("money") int money
    );

    /**
     * live_gift is overloaded on the type of the gift argument, and both send it as the gift query
     * parameter. Passing the int 5 or the String "5" therefore produces the same URL.
     */
    @GET("api/v1/live/gift/")
    Call<JSONObject> live_gift(
            @Query("live_id") long live_id,
            @Query("gift") String gift_type
    );

    @GET("api/v1/live/gift/")
    Call<JSONObject> live_gift(
            @Query("live_id") long live_id,
            @Query("gift") int gift_type
    );

    @GET("api/v1/live/up/")
    Call<JSONObject> live_up(
            @Query("live_id") long live_id
    );

    @GET("api/v1/live/finish/")
    Call<JSONObject> live_finish(
            @Query("live_id") long live_id
    );

    /**
     * Uses GET, so the duration report travels entirely in the query string next to live_id.
     */
    @GET("api/v1/live/play/duration/upload/")
    Call<JSONObject> live_duration_upload(
            @Query("live_id") long live_id,
            @Query("duration") int duration
    );

    @GET("api/v1/lives/account/")
    Call<JSONObject> lecturer(
            @Query("account_id") long account_id,
            @Query("page") int page,
            @Query("page_size") int page_size
    );

    @GET("api/v1/live/report/")
    Call<JSONObject> live_report(
            @Query("live_id") long live_id
    );

    @GET("api/v1/live/coin/lecturer/")
    Call<JSONObject> live_coin(
            @Query("page") int page,
            @Query("page_size") int page_size
    );

    @GET("api/v1/live/gifts")
    Call<JSONObject> live_gifts(
            @Query("live_id") long live_id,
            @Query("page") int page,
            @Query("page_size") int page_size
    );

    @GET("api/v1/live/search/keywords/")
    Call<JSONObject> keywords(
            @Query("type") String type
    );

    /**
     * Same path and parameters as ManagerRequest.status, so either proxy can issue this query;
     * here target_user_id is a String.
     */
    @GET("api/v1/video/study/status/")
    Call<JSONObject> status(
            @Query("target_user_id") String target_user_id,
            @Query("layer") int layer
    );

    @GET("api/v1/live/lecturers/follownum/")
    Call<JSONObject> follownum(
            @Query("page") int page,
            @Query("page_size") int page_size
    );

    @GET("api/v1/live/lecturers/duration/")
    Call<JSONObject> duration(
            @Query("page") int page,
            @Query("page_size") int page_size
    );

    @GET("api/v1/live/lecturers/upnum/")
    Call<JSONObject> upnum(
            @Query("page") int page,
            @Query("page_size") int page_size
    );

    @GET("api/v1/live/lecturers/point/")
    Call<JSONObject> point(
            @Query("page") int page,
            @Query("page_size") int page_size
    );

    @GET("api/v1/live/point/lecturer/")
    Call<JSONObject> point_lecturer(
            @Query("page") int page,
            @Query("page_size") int page_size
    );

    @GET("api/v1/live/point/student/")
    Call<JSONObject> point_student_live(
            @Query("page") int page,
            @Query("page_size") int page_size
    );

    @GET("api/v1/video/point/student/")
    Call<JSONObject> point_student_video(
            @Query("page") int page,
            @Query("page_size") int page_size
    );

    @GET("api/v1/live/accounts/followed/")
    Call<JSONObject> account_followed(
            @Query("page") int page,
            @Query("page_size") int page_size
    );

    /**
     * The second live_edit overload, without cover_image. The compiler picks an overload from the
     * argument types, so the caller decides whether the cover field is sent at all.
     */
    @FormUrlEncoded
    @POST("api/v1/live/edit/")
    Call<JSONObject> live_edit(
            @Field("live_id") long live_id,
            @Field("title") String title,
            @Field("begin_at") long begin_at,
            @Field("can_share") int can_share,
            @Field("check_chat") int check_chat,
            @Field("password") String password
    );

    @GET("api/v1/live/playback/")
    Call<JSONObject> live_playback(
            @Query("live_id") long live_id
    );

    /**
     * Takes the same fields as the first live_edit minus live_id, and posts them to the creation
     * path.
     */
    @FormUrlEncoded
    @POST("api/v1/live/new/")
    Call<JSONObject> live_create(
            @Field("cover_image") String cover_image,
            @Field("title") String title,
            @Field("begin_at") long begin_at,
            @Field("can_share") int can_share,
            @Field("check_chat") int check_chat,
            @Field("password") String password
    );
}
