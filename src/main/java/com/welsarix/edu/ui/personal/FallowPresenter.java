/*
 * Loads the followed-lecturer list from the live API, twenty items per page, and keeps the merged
 * results for FallowFragment. loadData fetches page 1 and replaces the list, while loadMore
 * fetches the next page and appends to it. Both share one mLoading flag, so only one request runs
 * at a time. Each callback reports through FallowMvpView only while a view is attached.
 */
package com.welsarix.edu.ui.personal;

import android.content.Context;

import com.welsarix.edu.data.models.PersonalFallow;
import com.welsarix.edu.data.remote.RemoteAPIService;
import com.welsarix.edu.data.remote.api.LiveRequest;
import com.welsarix.edu.ui.base.presenter.AbsPresenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 关注
 */
public class FallowPresenter extends AbsPresenter<FallowMvpView> {

	/**
	 * Backing list returned by getModels, so the fragment's adapter reads this same instance.
	 */
	private List<PersonalFallow> mModels = new ArrayList<>();
	/**
	 * The last page loaded successfully. It starts at 1 and returns to 1 on every full reload.
	 */
	private int mCurrentPage = 1;
	/**
	 * True only when the response's has_next equals 1. A missing key reads as 0 and so means
	 * false.
	 */
	private boolean mHasNext;
	private boolean mLoading = false;

	public FallowPresenter(Context context) {
		super(context);
	}

	public void loadData() {

		if (mLoading) {
			// A request is already running, so the spinner started by the refresh gesture is
			// turned off and no second call is made.
			getView().hideLoading();
		} else {

			getView().showLoading();
			mLoading = true;
			Call<JSONObject> c = RemoteAPIService.getInstance().getLiveRequest().account_followed(1,20);
			c.enqueue(new Callback<JSONObject>() {
				@Override
				public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
					if (getView() != null) {

						mLoading = false;
						JSONObject jsonObject = response.body();
						if (jsonObject == null) {
							// A null body takes the same path as a network failure.
							onFailure(null, null);
						} else {
							mCurrentPage = 1;
							getView().hideLoading();
							mHasNext = jsonObject.optInt("has_next") == 1;
							List<PersonalFallow> models = PersonalFallow.parse(jsonObject);
							if (models != null && !models.isEmpty()) {
								mModels.clear();
								mModels.addAll(models);
								getView().notifyDataSetChanged();
							} else {
								// An empty first page shows the empty state but leaves any
								// previously loaded mModels in place.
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
						// If items are already shown, a failed refresh keeps the old list instead
						// of showing the error screen.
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
			LiveRequest liveRequest = RemoteAPIService.getInstance().getLiveRequest();
			// Example: after page 1 this asks for page 2, and mCurrentPage becomes 2 only when the
			// body is non-null.
			Call<JSONObject> c = liveRequest.account_followed(mCurrentPage + 1, 20);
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
                            List<PersonalFallow> models = PersonalFallow.parse(jsonObject);
							if(models != null && !models.isEmpty()){
								mModels.addAll(models);
								getView().notifyMoreDataSetChanged();
							}else {
								// An empty next page is reported as a load-more failure, even
								// though mCurrentPage has already advanced.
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

	public List<PersonalFallow> getModels() {
		return mModels;
	}

	public boolean isHasNext() {
		return mHasNext;
	}
}
