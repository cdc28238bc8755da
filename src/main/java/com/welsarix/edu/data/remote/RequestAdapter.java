/*
 * Builds Retrofit instances whose OkHttp client stamps every outgoing request with common query
 * parameters. Unless the login flag is set, it also adds the stored user id and token. Three short
 * providerRetrofit overloads fill in defaults (null tag, login false, 10000 ms timeouts). They all
 * funnel into the six-argument overload, which creates the client and registers the JSON
 * converter.
 */
package com.welsarix.edu.data.remote;

import com.welsarix.edu.data.persistence.sp.UIConfigManager;
import com.welsarix.edu.data.remote.converter.JsonConverterFactory;
import com.welsarix.edu.entry.DHSApp;
import com.welsarix.edu.utils.PhoneUtils;
import com.welsarix.edu.utils.version.VersionUtils;
import com.zm.utils.PhoneUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;

public class RequestAdapter {
    /**
     * Timeouts are taken in milliseconds. Each call builds a separate client with its own
     * interceptor instance.
     */
    private OkHttpClient providerOkHttpClient(long connectTimeOut , long readTimeOut, long writeTimeout, final String tag, final boolean login){
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(connectTimeOut, TimeUnit.MILLISECONDS);
        builder.readTimeout(readTimeOut , TimeUnit.MILLISECONDS);
        builder.writeTimeout(writeTimeout , TimeUnit.MILLISECONDS);
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // Runs for every request the client sends, GET and POST alike; for form POSTs
                // these parameters go into the URL, not the body.
                Request originalRequest = chain.request();
                HttpUrl.Builder urlBuilder = originalRequest.url().newBuilder()
                        .addQueryParameter("platform", "3")
                        .addQueryParameter("version", VersionUtils.getCurrentVersion())
                        .addQueryParameter("device_id", PhoneUtil.getIMEI(DHSApp.getAppContext()))
                        .addQueryParameter("resolution", PhoneUtils.getScreenResolution(DHSApp.getAppContext()));
                // Credentials are read from UIConfigManager when each request is sent, not when
                // the client is built, so a cached proxy picks up a later sign-in. With login
                // true, as from getUnLoginUserRequest, both are omitted.
                if(! login) {
                    UIConfigManager uiConfigManager = UIConfigManager.getInstance();
                    urlBuilder.addQueryParameter("user_id", uiConfigManager.getUserId());
                    urlBuilder.addQueryParameter("token", uiConfigManager.getUserToken());
                }
                HttpUrl modifiedUrl = urlBuilder.build();
                // Only the URL is swapped; the method, headers and body carry over from the
                // original request.
                Request request = originalRequest.newBuilder().url(modifiedUrl).build();
                return chain.proceed(request);
            }
        });
        return builder.build();
    }

    public Retrofit providerRetrofit(String baseUrl){
        return providerRetrofit(baseUrl, null , false);
    }

    public Retrofit providerRetrofit(String baseUrl, boolean isLogin){
        return providerRetrofit(baseUrl, null , isLogin);
    }

    public Retrofit providerRetrofit(String baseUrl, String tag , boolean isLogin){
        // 10 * 1000 gives 10000 ms, that is 10 seconds, for each of connect, read and write.
        return providerRetrofit(baseUrl, 10 * 1000 , 10 * 1000 , 10 * 1000 , tag, isLogin);
    }

    public Retrofit providerRetrofit(String baseUrl, long connectTimeOut, long readTimeOut, long writeTimeout, String tag,boolean isLogin) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(providerOkHttpClient(connectTimeOut, readTimeOut, writeTimeout, tag,isLogin))
                .addConverterFactory(JsonConverterFactory.create());
        return builder.build();
    }
}
