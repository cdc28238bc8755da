/*
 * Loads the user's favourite videos from the video API, twenty items per page, parsing them with
 * VideoModel.parseTopic, and keeps the merged results for FavFragment. loadData fetches page 1 and
 * replaces the list, while loadMore fetches the next page and appends to it. Both share the
 * mLoading flag, so only one request is in flight at a time. Responses reach FavMvpView only while
 * a view is attached.
 */
package com.welsarix.edu.ui.personal;

import android.content.Context;

import com.welsarix.edu.data.models.video.VideoListModel;
import com.welsarix.edu.data.models.video.VideoModel;
import com.welsarix.edu.data.remote.RemoteAPIService;
import com.welsarix.edu.data.remote.api.VideoRequest;
import com.welsarix.edu.ui.base.presenter.AbsPresenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 收藏
 */
public class FavPresenter extends AbsPresenter<FavMvpView> {

	/**
	 * The same list instance the fragment passes to its adapter through getModels.
	 */
	private List<VideoListModel> mModels = new ArrayList<>();
	/**
	 * The last page loaded successfully, reset to 1 by each full reload.
	 */
	private int mCurrentPage = 1;
	private boolean mHasNext;
	/**
	 * Set before each request and cleared in its callbacks, which keeps loadData and loadMore from
	 * overlapping.
	 */
	private boolean mLoading = false;

	public FavPresenter(Context context) {
		super(context);
	}

	public void loadData() {

		if (mLoading) {
			// A refresh gesture while a request is running only stops the spinner and skips the
			// call.
			getView().hideLoading();
		} else {

			getView().showLoading();
			mLoading = true;
			Call<JSONObject> c = RemoteAPIService.getInstance().getVideoRequest().favorlist(1,20);
			c.enqueue(new Callback<JSONObject>() {
				@Override
				public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
					if (getView() != null) {

						mLoading = false;
						JSONObject jsonObject = response.body();
						if (jsonObject == null) {
							// A null body follows the failure path: the spinner stops, and the
							// error screen appears only if nothing is loaded yet.
							onFailure(null, null);
						} else {
							mCurrentPage = 1;
							getView().hideLoading();
							// has_next must equal 1, so any other value or a missing key means
							// there are no further pages.
							mHasNext = jsonObject.optInt("has_next") == 1;
							List<VideoListModel> models = VideoModel.parseTopic(jsonObject);
							if (models != null && !models.isEmpty()) {
								mModels.clear();
								mModels.addAll(models);
								getView().notifyDataSetChanged();
							} else {
								// An empty first page shows the empty state, but earlier items in
								// mModels are kept.
								getView().notifyEmptyDataSetChanged();
							}
						}
					}
				}

				@Override
				public void onFailure(Call<JSONObject> call, Throwable t) {
					if (getView() != null) {
						mLoading = false;
						getView().hideLoading();
						if(mModels.isEmpty()) {
							getView().notifyErrorDataSetChanged();
						}
					}
				}
			});
		}
	}

	public void loadMore(){

		if(!mLoading){
			mLoading = true;
			VideoRequest videoRequest = RemoteAPIService.getInstance().getVideoRequest();
			// Example: with mCurrentPage at 3 this requests page 4. The counter reaches 4 only on
			// a non-null body, so a failed attempt retries page 4.
			Call<JSONObject> c = videoRequest.favorlist(mCurrentPage + 1, 20);
			c.enqueue(new Callback<JSONObject>() {
				@Override
				public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
					if(getView() != null){
						mLoading = false;
						JSONObject jsonObject = response.body();
						if(jsonObject == null){
							onFailure(null,null);
						}else{
							mCurrentPage += 1;
                            mHasNext = jsonObject.optInt("has_next") == 1;
                            List<VideoListModel> models = VideoModel.parseTopic(jsonObject);
							if(models != null && !models.isEmpty()){
								mModels.addAll(models);
								getView().notifyMoreDataSetChanged();
							}else {
								// An empty page is shown as a load-more error after mCurrentPage
								// has already moved on.
								getView().notifyMoreFail();
							}
						}
					}
				}

				@Override
				public void onFailure(Call<JSONObject> call, Throwable t) {
					if(getView() != null){
						mLoading = false;
						getView().notifyMoreFail();
					}
				}
			});
		}
	}

	public List<VideoListModel> getModels() {
		return mModels;
	}

	public boolean isHasNext() {
		return mHasNext;
	}
}
