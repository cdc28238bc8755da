/*
 * Loads the live lecturer screen from four separate live requests (leaderboard, in-progress and
 * upcoming, recent, hot) and gives the view one combined result. loadData starts all four on a
 * worker thread and blocks that thread on a CountDownLatch of four. Each callback counts the latch
 * down once, whether it parsed data or failed. Each callback refills only its own lists, and any
 * failure sets a shared error flag. When the latch opens, the main thread picks the data, empty or
 * error view from the lists and the flag, and loading is hidden in every outcome.
 */
package com.welsarix.edu.ui.live;

import android.content.Context;

import com.welsarix.edu.data.models.live.LiveLecModel;
import com.welsarix.edu.data.models.live.LiveLecUModel;
import com.welsarix.edu.data.remote.RemoteAPIService;
import com.welsarix.edu.ui.base.presenter.AbsPresenter;
import com.welsarix.edu.utils.concurrent.MainHandler;
import com.welsarix.edu.utils.concurrent.WorkerRunningPool;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveLecturerPresenter extends AbsPresenter<LiveLecturerMvpView> {

    /**
     * Created anew by each loadData call, and every request callback counts it down once, so the
     * four request methods depend on loadData having set it first.
     */
    private CountDownLatch mCountDownLatch;
    /**
     * In-progress and upcoming items both come from the one progress response, parsed twice.
     */
    private List<LiveLecModel> mIngModels = new ArrayList<>();
    private List<LiveLecModel> mYuModels = new ArrayList<>();
    private List<LiveLecUModel> mUModels = new ArrayList<>();

    private List<LiveLecModel> mBrightModels = new ArrayList<>();
    private List<LiveLecModel> mHotModels = new ArrayList<>();
    /**
     * Set by any failing callback and read by the main-thread check after the latch opens;
     * volatile so a write from a callback thread is seen there.
     */
    private volatile boolean hasError;

    public LiveLecturerPresenter(Context context) {
        super(context);
    }

    /**
     * True only when all five lists are empty; a single item in any list selects the data view,
     * even if other requests failed.
     */
    private boolean isEmpty() {
        return mIngModels.isEmpty() && mYuModels.isEmpty() && mUModels.isEmpty() && mBrightModels.isEmpty()
                && mHotModels.isEmpty();
    }

    /**
     * Asks for the first page of up to 10 leaderboard entries; a missing body is routed through
     * onFailure, so the latch is still counted down exactly once.
     */
    void liveLeaderBoard() {
        Call<JSONObject> c = RemoteAPIService.getInstance().getLiveRequest().point(1, 10);
        c.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                JSONObject jsonObject = response.body();
                if (jsonObject == null) {
                    onFailure(null, null);
                } else {
                    List<LiveLecUModel> uList = LiveLecUModel.parse(jsonObject);
                    // A null parse result keeps the previous entries, while an empty list replaces
                    // them with nothing.
                    if (uList != null) {
                        mUModels.clear();
                        mUModels.addAll(uList);
                    }
                    mCountDownLatch.countDown();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {

                hasError = true;
                mCountDownLatch.countDown();
            }
        });
    }

    /**
     * One response fills two lists, so in-progress and upcoming items are refreshed together or
     * not at all.
     */
    private void liveProgress() {
        Call<JSONObject> c = RemoteAPIService.getInstance().getLiveRequest().progress(1, 20);
        c.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                JSONObject jsonObject = response.body();
                if (jsonObject == null) {
                    onFailure(null, null);
                } else {
                    List<LiveLecModel> ingList = LiveLecModel.parseIng(jsonObject);
                    if (ingList != null) {
                        mIngModels.clear();
                        mIngModels.addAll(ingList);
                    }
                    List<LiveLecModel> yuList = LiveLecModel.parseYu(jsonObject);
                    if (yuList != null) {
                        mYuModels.clear();
                        mYuModels.addAll(yuList);
                    }
                    mCountDownLatch.countDown();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                hasError = true;
                mCountDownLatch.countDown();
            }
        });
    }

    /**
     * Fills the bright list from the recent endpoint, with up to 20 items.
     */
    private void liveBright() {
        Call<JSONObject> c = RemoteAPIService.getInstance().getLiveRequest().recent(1, 20);
        c.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                JSONObject jsonObject = response.body();
                if (jsonObject == null) {
                    onFailure(null, null);
                } else {
                    List<LiveLecModel> brightList = LiveLecModel.parseBright(jsonObject);
                    if (brightList != null) {
                        mBrightModels.clear();
                        mBrightModels.addAll(brightList);
                    }
                    mCountDownLatch.countDown();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                hasError = true;
                mCountDownLatch.countDown();
            }
        });
    }

    /**
     * Fills the hot list; a failure leaves the previous hot items in place.
     */
    private void liveHot() {
        Call<JSONObject> c = RemoteAPIService.getInstance().getLiveRequest().hot(1, 20);
        c.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                JSONObject jsonObject = response.body();
                if (jsonObject == null) {
                    onFailure(null, null);
                } else {
                    List<LiveLecModel> hotList = LiveLecModel.parseHot(jsonObject);
                    if (hotList != null) {
                        mHotModels.clear();
                        mHotModels.addAll(hotList);
                    }
                    mCountDownLatch.countDown();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                hasError = true;
                mCountDownLatch.countDown();
            }
        });
    }

    /**
     * hasError is reset and the latch is rebuilt before any request starts, so flags or counts
     * from a previous load cannot leak into this one.
     */
    void loadData() {
        getView().showLoading();
        hasError = false;
        // one count per request started below
        mCountDownLatch = new CountDownLatch(4);
        WorkerRunningPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    liveLeaderBoard();
                    liveProgress();
                    liveBright();
                    liveHot();
                    // Blocks the worker thread, not the main thread, until all four callbacks have
                    // counted down.
                    mCountDownLatch.await();
                    MainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The view may have detached during the wait, so each view call is
                            // guarded.
                            if (getView() != null) {
                                if (isEmpty()) {
                                    // Example: all four return empty lists gives the empty view;
                                    // hot fails and the rest are empty gives the error view;
                                    // progress fails but hot returns 3 items gives the normal data
                                    // view.
                                    if(hasError){
                                        getView().notifyErrorDataSetChanged();
                                    }else{
                                        getView().notifyEmptyDataSetChanged();
                                    }
                                } else {
                                    getView().notifyDataSetChanged();
                                }
                            }
                        }
                    });
                } catch (InterruptedException e) {
                    // An interrupted wait skips the result notification entirely, but finally
                    // still hides loading.
                    e.printStackTrace();
                } finally {
                    MainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (getView() != null) {
                                getView().hideLoading();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Each getter returns the same list object that the callbacks clear and refill, so a held
     * reference shows the next load's contents.
     */
    public List<LiveLecModel> getIngModels() {
        return mIngModels;
    }

    public List<LiveLecModel> getYuModels() {
        return mYuModels;
    }

    public List<LiveLecUModel> getUModels() {
        return mUModels;
    }

    public List<LiveLecModel> getBrightModels() {
        return mBrightModels;
    }

    /**
     * True when no recent items are held, letting the view hide that section.
     */
    public boolean isEmptyBright() {
        return mBrightModels == null || mBrightModels.isEmpty();
    }

    public List<LiveLecModel> getHotModels() {
        return mHotModels;
    }

    public boolean isEmptyHot() {
        return mHotModels == null || mHotModels.isEmpty();
    }
}
