/*
 * Reads and writes local video download records through ActiveAndroid and reports playback time to
 * the server. queryVideo and saveVideo work on VideoDownloadModel rows matched by v_id. uploadPlay
 * sends a fire-and-forget request through the shared VideoRequest.
 */
package com.welsarix.edu.data.manager;

import com.activeandroid.query.Select;
import com.welsarix.edu.data.models.VideoDownloadModel;
import com.welsarix.edu.data.remote.RemoteAPIService;
import com.welsarix.edu.data.remote.api.VideoRequest;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoManager {

    public static VideoDownloadModel queryVideo(long vid) {
        VideoDownloadModel model = new Select()
                .from(VideoDownloadModel.class)
                .where("v_id = ?", vid)
                .orderBy("RANDOM()")
                .executeSingle();
        // Callers always get a model back; an empty one stands for "no stored row".
        if (model == null) {
            model = new VideoDownloadModel();
        }
        return model;
    }

    public static void saveVideo(long vid, String title, String subTitle, String imagePath) {
        // Builds a fresh model and saves it without first loading any existing row for this vid.
        VideoDownloadModel model = new VideoDownloadModel();
        model.mVideoId = vid;
        model.mTitle = title;
        model.mSubTitle = subTitle;
        model.mImage = imagePath;
        model.save();
    }

    public static void uploadPlay(long vid, int time) {
        // Times of zero or less are not sent, and the response and any failure are ignored.
        if (time > 0) {
            VideoRequest videoRequest = RemoteAPIService.getInstance().getVideoRequest();
            Call<JSONObject> c = videoRequest.upload_time(vid, time);
            c.enqueue(new Callback<JSONObject>() {
                @Override
                public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                }

                @Override
                public void onFailure(Call<JSONObject> call, Throwable t) {
                }
            });
        }
    }
}
