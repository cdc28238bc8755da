/*
 * Keeps search keywords and search history in UIConfigManager storage. queryKeywords fetches the
 * keyword JSON asynchronously and stores the raw text. getKeywords parses whatever was last
 * stored, so it returns an empty list until a fetch has succeeded. History is kept as one
 * comma-separated string with a trailing comma; setVSHistory appends to it and getVSHistory splits
 * it.
 */
package com.welsarix.edu.data.manager;

import android.text.TextUtils;

import com.welsarix.edu.data.persistence.sp.UIConfigManager;
import com.welsarix.edu.data.remote.RemoteAPIService;
import com.welsarix.edu.data.remote.api.VideoRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VSKeywordManager {

    public static void queryKeywords() {
        VideoRequest videoRequest = RemoteAPIService.getInstance().getVideoRequest();
        Call<JSONObject> c = videoRequest.keywords();
        c.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                JSONObject jsonObject = response.body();
                // A null body leaves the previously stored keywords in place, and failures in
                // onFailure are ignored the same way.
                if (jsonObject != null) {
                    UIConfigManager.getInstance().setVSKeywords(jsonObject.toString());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
            }
        });
    }

    public static List<String> getKeywords() {
        String value = UIConfigManager.getInstance().getVSKeywords();
        List<String> result;
        try {
            // A missing stored value or a missing keywords array throws inside this block, and the
            // catch turns that into an empty list.
            JSONArray jsonArray = new JSONObject(value).optJSONArray("keywords");
            result = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                result.add(jsonArray.optString(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = new ArrayList<>();
        }
        return result;
    }

    public static void setVSHistory(String keyword) {
        String value = UIConfigManager.getInstance().getVSHistory();
        try {
            if (TextUtils.isEmpty(value)) {
                UIConfigManager.getInstance().setVSHistory(keyword + ",");
            } else {
                // split drops the trailing empty piece, so "a,b," gives two entries.
                String[] result = value.split(",");
                boolean isContain = Arrays.asList(result).contains(keyword);
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < result.length; i++) {
                    String r = result[i];
                    // drop the oldest entry when a new keyword is added to a full history
                    if (!(i == 0 && !isContain && result.length >= 8)) {
                        sb.append(r).append(",");
                    }
                }
                // A keyword that is already present is not moved, so the string is rewritten
                // unchanged. Adding c to "a,b," stores "a,b,c,".
                if (!isContain) {
                    sb.append(keyword).append(",");
                }
                UIConfigManager.getInstance().setVSHistory(sb.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static List<String> getVSHistory() {
        String value = UIConfigManager.getInstance().getVSHistory();
        // Returns null, not an empty list, when nothing has been stored. Otherwise it returns a
        // fixed-size list backed by the split array, oldest entry first.
        List<String> result = null;
        try {
            if (!TextUtils.isEmpty(value)) {
                String[] historyArr = value.split(",");
                result = Arrays.asList(historyArr);
            }
        } catch (Exception e) {
        }
        return result;
    }

}
