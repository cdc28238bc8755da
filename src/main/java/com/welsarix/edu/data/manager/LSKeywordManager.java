/*
 * Fetches and stores suggestion keywords and keeps a short search history, each in two separate
 * sets: one for type "official" and one shared by every other type. Keywords come from the server
 * as a JSON object and are kept as its text. History is kept as a comma-terminated string such as
 * "a,b,". The read methods turn both back into lists of strings.
 */
package com.welsarix.edu.data.manager;

import android.text.TextUtils;

import com.welsarix.edu.data.persistence.sp.UIConfigManager;
import com.welsarix.edu.data.remote.RemoteAPIService;
import com.welsarix.edu.data.remote.api.LiveRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LSKeywordManager {


    public static void queryKeywords(final String type) {
        LiveRequest liveRequest = RemoteAPIService.getInstance().getLiveRequest();
        // Only a non-null body is stored; failures and empty responses keep the keywords stored
        // before.
        Call<JSONObject> call = liveRequest.keywords(type);
        call.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                JSONObject jsonObject = response.body();
                if (jsonObject != null) {
                    if ("official".equals(type)) {
                        UIConfigManager.getInstance().setLSOcKeywords(jsonObject.toString());
                    } else {
                        UIConfigManager.getInstance().setLSLecKeywords(jsonObject.toString());
                    }
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {

            }
        });
    }

    public static List<String> getKeywords(String type) {
        String value;
        if ("official".equals(type)) {
             value = UIConfigManager.getInstance().getLSOcKeywords();
        } else {
            value = UIConfigManager.getInstance().getLSLecKeywords();
        }

        List<String> list;
        try {
            // A missing value, invalid JSON or no "keywords" array all end in the catch and give
            // an empty list.
            JSONObject jsonObject = new JSONObject(value);
            JSONArray jsonArray = jsonObject.optJSONArray("keywords");

            list = new ArrayList<>();
            for (int i=0; i<jsonArray.length(); i++) {
                list.add(jsonArray.optString(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
            list = new ArrayList<>();
        }
        return list;
    }


    public static void setLSHistory(String type, String input) {
        boolean official = "official".equals(type);
        String value;
        if (official) {
            value = UIConfigManager.getInstance().getLSOcHistory();
        } else {
            value = UIConfigManager.getInstance().getLSLecHistory();
        }

        try {
            if (TextUtils.isEmpty(value)) {
                if (official) {
                    UIConfigManager.getInstance().setLSOcHistory(input + ",");
                } else {
                    UIConfigManager.getInstance().setLSLecHistory(input + ",");
                }
            } else {
                // split drops the trailing empty piece, so "a,b," gives ["a", "b"].
                String[] historyArr = value.split(",");
                List<String> stringList = Arrays.asList(historyArr);
                boolean isContains = stringList.contains(input);

                StringBuilder sb = new StringBuilder();
                for (int i=0; i<historyArr.length; i++) {
                    String ha = historyArr[i];
                    // Drop the oldest entry when a new one is added to a full history
                    if (i != 0 || isContains || historyArr.length < 8) {
                        sb.append(ha).append(",");
                    }
                }

                if (!isContains) {
                    // New inputs go at the end, so index 0 holds the oldest entry.
                    sb.append(input).append(",");
                }

                if (official) {
                    UIConfigManager.getInstance().setLSOcHistory(sb.toString());
                } else {
                    UIConfigManager.getInstance().setLSLecHistory(sb.toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns null, not an empty list, when nothing is stored; the list is a fixed-size view of
     * the split array.
     */
    public static List<String> getLSHistory(String type) {
        boolean official = "official".equals(type);
        String value;
        if (official) {
            value = UIConfigManager.getInstance().getLSOcHistory();
        } else {
            value = UIConfigManager.getInstance().getLSLecHistory();
        }

        List<String> stringList = null;
        try {
            if (!TextUtils.isEmpty(value)) {
                String[] historyArr = value.split(",");
                stringList = Arrays.asList(historyArr);
            }
        } catch (Exception e) {
        }

        return stringList;
    }

}
