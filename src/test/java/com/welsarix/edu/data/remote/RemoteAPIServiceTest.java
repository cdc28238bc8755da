/*
 * Drives the app's own Retrofit setup from RequestAdapter against the test backend, recording each
 * URL as it goes onto the wire. It checks that device parameters go on every request and session
 * parameters only on logged-in ones. It also checks that a result of 0 surfaces the server's
 * message as an exception, and how the envelope's data is unwrapped. A canned body can replace the
 * network for the envelope cases.
 */
package com.welsarix.edu.data.remote;

import com.welsarix.edu.Backend;
import com.welsarix.edu.R;
import com.welsarix.edu.data.remote.api.LiveRequest;
import com.welsarix.edu.data.remote.api.UserRequest;
import com.welsarix.edu.utils.NetworkExceptionUtils;
import com.welsarix.edu.utils.version.VersionUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

/** The request stack: RequestAdapter's query parameters and JsonResponseBodyConverter's envelope. */
@RunWith(RobolectricTestRunner.class)
public class RemoteAPIServiceTest {

    /**
     * JUnit makes a new instance for each test, so indexes 0 and 1 are the first and second
     * requests of the running test.
     */
    private final List<HttpUrl> mSent = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    /** The app's own Retrofit, with a network interceptor that records the URL as it leaves. */
    private Retrofit retrofit(boolean unlogged, final String cannedBody) {
        // unlogged picks the client without session parameters. newBuilder keeps the app's own
        // interceptors, and the test's interceptors are added after them.
        Retrofit r = new RequestAdapter().providerRetrofit(RemoteAPIService.BASE_URL, unlogged);
        OkHttpClient.Builder client = ((OkHttpClient) r.callFactory()).newBuilder();
        if (cannedBody != null) {
            // An application interceptor that returns without proceeding answers the request
            // itself, so no network interceptor runs and mSent stays empty for canned calls.
            client.addInterceptor(chain -> new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                    .code(200).message("OK").body(ResponseBody.create(MediaType.parse("application/json"), cannedBody)).build());
        }
        // Network interceptors see the request after the application interceptors, so the recorded
        // URL already holds the added query parameters.
        client.addNetworkInterceptor(chain -> {
            mSent.add(chain.request().url());
            return chain.proceed(chain.request());
        });
        return r.newBuilder().client(client.build()).build();
    }

    @Test
    public void resultOneHandsDataOnWithDeviceParamsAndUserOnlyWhenLoggedIn() throws Exception {
        JSONObject user = retrofit(true, null).create(UserRequest.class).login("20180001", "123456").execute().body();
        assertEquals("张三", user.getString("username"));
        HttpUrl url = mSent.get(0);
        assertEquals("3", url.queryParameter("platform"));
        assertEquals(VersionUtils.getCurrentVersion(), url.queryParameter("version"));
        assertNotNull(url.queryParameter("device_id"));
        assertNotNull(url.queryParameter("resolution"));
        // The login client is unlogged, so no session parameters are sent even though the device
        // ones are.
        assertNull(url.queryParameter("user_id"));
        assertNull(url.queryParameter("token"));

        Backend.signIn("20180001", "123456");
        // After signIn the stored session is added: user_id is the signed-in user's, and token
        // matches the one login returned.
        JSONObject coin = retrofit(false, null).create(LiveRequest.class).coin_total().execute().body();
        assertEquals(200, coin.getInt("coin"));
        url = mSent.get(1);
        assertEquals("1", url.queryParameter("user_id"));
        assertEquals(user.getString("token"), url.queryParameter("token"));
        assertEquals("3", url.queryParameter("platform"));
    }

    @Test
    public void resultZeroFailsWithServerMsg() throws Exception {
        try {
            retrofit(true, null).create(UserRequest.class).login("20180001", "bad").execute();
            fail();
        } catch (RuntimeException e) {
            // The server's msg takes precedence over the login_fail fallback string.
            assertEquals("学号或密码错误", NetworkExceptionUtils.getMsg(e, R.string.login_fail));
        }
        // A logged-in request without a session is refused the same way.
        try {
            retrofit(false, null).create(LiveRequest.class).coin_total().execute();
            fail();
        } catch (RuntimeException e) {
            assertEquals("请先登录", NetworkExceptionUtils.getMsg(e, R.string.login_fail));
        }
    }

    @Test
    public void dataThatIsNotAnObjectGivesNoBody() throws Exception {
        // data that is an array or a string is not a JSON object, so the converter gives a null
        // body rather than failing.
        assertNull(retrofit(true, "{\"result\":1,\"data\":[1,2]}").create(UserRequest.class).version_new().execute().body());
        assertNull(retrofit(true, "{\"result\":1,\"data\":\"ok\"}").create(UserRequest.class).version_new().execute().body());
        // Without a result key the data is handed on.
        assertEquals(2, retrofit(true, "{\"data\":{\"version\":2}}").create(UserRequest.class).version_new().execute().body().getInt("version"));
    }
}
