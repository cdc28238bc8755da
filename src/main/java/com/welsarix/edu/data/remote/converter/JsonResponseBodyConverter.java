/*
 * Parses a Retrofit response body as JSON: the UTF-8 text is parsed as an object, its "result"
 * flag is checked and its "data" object is returned, and text that is not an object is parsed as
 * an array instead. Failures reach the caller wrapped in RuntimeException, and the body is closed
 * in every path.
 */
package com.welsarix.edu.data.remote.converter;

import com.welsarix.edu.data.remote.exception.NetworkException;
import com.welsarix.edu.utils.StringUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

final class JsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            String str = StringUtils.inputSteamToString(value.byteStream(), "UTF-8");
            try {
                JSONObject jsonObj = new JSONObject(str);
                if (jsonObj.has("result")) {
                    int result = jsonObj.optInt("result");
                    // Only 1 passes; optInt gives 0 for a non-numeric value, so that fails with
                    // data.msg or an empty message.
                    if (result != 1) {
                        String msg = "";
                        JSONObject data = jsonObj.optJSONObject("data");
                        if (data != null) {
                            msg = data.optString("msg");
                        }
                        throw new NetworkException(NetworkException.ERROR_RESULT, msg);
                    }
                }
                if (jsonObj.has("data")) {
                    JSONObject data = jsonObj.optJSONObject("data");
                    // optJSONObject yields null when data is not an object, so such a reply
                    // returns null instead of failing.
                    return (T)data;
                }

                throw new NetworkException(NetworkException.ERROR_DATA, "");
            } catch (JSONException e) {
                // Not a JSON object, try parsing the body as an array
                JSONArray data = new JSONArray(str);
                return (T) data;
            }
        } catch (Exception e) {
            // NetworkException and JSON errors, including a body that is neither object nor array,
            // are wrapped here.
            throw new RuntimeException(e);
        } finally {
            value.close();
        }

    }
}
