/*
 * Declares account endpoints as a Retrofit interface: sign-in, phone codes, passwords, profile
 * edits, friends and user search. RemoteAPIService builds a new proxy of it on each getter call.
 * The getter the caller chooses decides the timeouts and whether the interceptor appends the
 * stored user_id and token. Methods return unexecuted Calls whose bodies the converter turns into
 * JSONObject.
 */
package com.welsarix.edu.data.remote.api;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserRequest {
    /**
     * Form encoding puts cn_no, password and type in the POST body, while the interceptor's common
     * parameters still go in the URL.
     */
    @FormUrlEncoded
    @POST("api/v1/user/checkcn/")
    Call<JSONObject> checkcn(
            @Field("cn_no") String cn_no,
            @Field("password") String password,
            @Field("type") String type
    );
    @FormUrlEncoded
    @POST("api/v1/user/feedback/")
    Call<JSONObject> feedback(
            @Field("content") String content
    );

    @FormUrlEncoded
    @POST("api/v1/user/phone/verify/")
    Call<JSONObject> phone_verify(
            @Field("phone") String phone,
            @Field("code") String code
    );

    @FormUrlEncoded
    @POST("api/v1/user/phone/send/")
    Call<JSONObject> phone_send(
            @Field("phone") String phone,
            @Field("sign") String sign
    );

    @FormUrlEncoded
    @POST("api/v1/user/signin/student/")
    Call<JSONObject> login(
            @Field("student_no") String student_no,
            @Field("password") String password
    );

    @FormUrlEncoded
    @POST("api/v1/user/signin/wechat/")
    Call<JSONObject> loginViaWechat(
            @Field("openid") String openid,
            @Field("access_token") String access_token
    );

    /**
     * user_update and user_new take identical fields and differ only in their path.
     */
    @FormUrlEncoded
    @POST("api/v1/user/student/password/update/")
    Call<JSONObject> user_update(
            @Field("cn_token") String cn_token,
            @Field("student_no") String student_no,
            @Field("password") String password
    );

    @FormUrlEncoded
    @POST("api/v1/user/student/new/")
    Call<JSONObject> user_new(
            @Field("cn_token") String cn_token,
            @Field("student_no") String student_no,
            @Field("password") String password
    );

    @GET("api/v1/user/info/detail/")
    Call<JSONObject> user_detail(
            @Query("target_user_id") long target_user_id
    );

    @GET("api/v1/common/version/new/")
    Call<JSONObject> version_new(

    );

    /**
     * All four edit methods post to one path, each with a single field. For example,
     * editGender("1") sends only gender=1, and the other three fields are absent from the body.
     */
    @FormUrlEncoded
    @POST("api/v1/user/edit/")
    Call<JSONObject> editBrief(
            @Field("brief") String brief
    );
    @FormUrlEncoded
    @POST("api/v1/user/edit/")
    Call<JSONObject> editGender(
            @Field("gender") String gender
    );
    @FormUrlEncoded
    @POST("api/v1/user/edit/")
    Call<JSONObject> editIcon(
            @Field("avatar_url") String avatar_url
    );
    @FormUrlEncoded
    @POST("api/v1/user/edit/")
    Call<JSONObject> editUsername(
            @Field("username") String username
    );

    @FormUrlEncoded
    @POST("api/v1/user/addressbook/upload/")
    Call<JSONObject> upload_address_book(
            @Field("addressbook") String addressbook
    );

    /**
     * A null keyword or type is left out of the query by Retrofit.
     */
    @GET("api/v1/users/search/")
    Call<JSONObject> search_user(
            @Query("keyword") String keyword,
            @Query("type") String type
    );

    @GET("api/v1/user/friends/process/")
    Call<JSONObject> friend_process(

    );

    @GET("api/v1/user/friends/")
    Call<JSONObject> friends(

    );

    /**
     * target_user_id is a long in this interface but a String in ManagerRequest and
     * LiveRequest.status.
     */
    @GET("api/v1/user/friend/check/")
    Call<JSONObject> friend_check(
            @Query("target_user_id") long target_user_id
    );

    @GET("api/v1/user/friend/remove/")
    Call<JSONObject> friend_delete(
            @Query("target_user_id") long target_user_id
    );

    /**
     * friend_add is a GET, so msg is percent-encoded into the query string rather than sent in a
     * body.
     */
    @GET("api/v1/user/friend/add/")
    Call<JSONObject> friend_add(
            @Query("target_user_id") long target_user_id,
            @Query("msg") String msg
    );
}
