/*
 * Backs the home screen. On create it starts database, keyword, friend, upgrade and coin loads,
 * and it keeps the visible page index across state saves. onSaveInstanceState asks the view for
 * its current page before the parent save runs, and getLastItem hands that value to
 * MainActivity.initActions after a restore. The coin total is fetched asynchronously and written
 * to the UI config store.
 */
package com.welsarix.edu.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.activeandroid.ActiveAndroid;
import com.welsarix.edu.data.manager.CityManager;
import com.welsarix.edu.data.manager.FriendManager;
import com.welsarix.edu.data.manager.LSKeywordManager;
import com.welsarix.edu.data.manager.UpgradeManager;
import com.welsarix.edu.data.manager.VSKeywordManager;
import com.welsarix.edu.data.models.PersonalRechargeH;
import com.welsarix.edu.data.persistence.sp.UIConfigManager;
import com.welsarix.edu.data.remote.RemoteAPIService;
import com.welsarix.edu.data.remote.api.LiveRequest;
import com.welsarix.edu.entry.DHSApp;
import com.welsarix.edu.ui.base.presenter.AbsPresenter;
import com.welsarix.edu.utils.concurrent.WorkerRunningPool;

import icepick.State;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainPresenter extends AbsPresenter<MainMvpView> {

	/**
	 * Saved page index. It is 0 on a fresh start, which initActions treats as the first tab.
	 */
	@State
	int mCurrentItem;


	public MainPresenter(Context context) {
		super(context);
	}

	@Override
	public void onCreate(Bundle data, @Nullable Bundle state) {
		super.onCreate(data, state);
		// Database setup and the one-time city parse run off the main thread. The done flag is set
		// only after a successful parse, so a failed parse is tried again on the next create.
		WorkerRunningPool.execute(new Runnable() {
			@Override
			public void run() {
				ActiveAndroid.initialize(DHSApp.getAppContext());

				// 解析城市数据
				if (!UIConfigManager.getInstance().hasParseCityData()) {

					boolean success = CityManager.parseData();
					if (success) {
						UIConfigManager.getInstance().setHasParseCityData();
					}
				}
			}
		});

		VSKeywordManager.queryKeywords();
		LSKeywordManager.queryKeywords("official");
		LSKeywordManager.queryKeywords("lecturer");

		//通讯录好友同步等信息完善
		FriendManager.syncFriend(false, null);

		UpgradeManager.queryVersionNew();
        queryCoin();
	}
    //拉取用户金币总数
	private void queryCoin() {
		LiveRequest liveRequest = RemoteAPIService.getInstance().getLiveRequest();
		Call<JSONObject> c = liveRequest.coin_total();
		c.enqueue(new Callback<JSONObject>() {
			@Override public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
				// A response that arrives after the view has detached is dropped.
				if (getView() == null) {
					return;
				}
				JSONObject jsonObject = response.body();

				// An empty body is handed to onFailure with null arguments, and no coin value is
				// stored.
				if (jsonObject == null) {
					onFailure(null, null);
					return;
				}

				// The coin store is updated only when the body parses; otherwise the previous
				// value stays.
				PersonalRechargeH recharge = PersonalRechargeH.parse(jsonObject);
				if (recharge != null) {
					UIConfigManager.getInstance().setCoin(recharge.mScore);
				}
			}

			@Override public void onFailure(Call<JSONObject> call, Throwable t) {
				if (getView() == null) {
					return;
				}
			}
		});
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// The field must be set before the parent save runs, so that the saved value is the page
		// visible now.
		mCurrentItem = getView().getCurrentItem();
		super.onSaveInstanceState(outState);
	}

	int getLastItem() {
		return mCurrentItem;
	}

}
