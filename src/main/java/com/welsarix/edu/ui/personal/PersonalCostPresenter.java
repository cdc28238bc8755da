/*
 * Fetches the coin balance and creates WeChat pay orders through asynchronous Retrofit calls.
 * Results are stored in fields that the view reads back through getters after each callback. The
 * recharge options come from PersonalRecharge.parse in the constructor, with no network call. Each
 * callback returns early if the view has detached. getModel stays null until a balance reply
 * parses successfully.
 */
package com.welsarix.edu.ui.personal;

import android.content.Context;

import com.welsarix.edu.R;
import com.welsarix.edu.data.models.PersonalRecharge;
import com.welsarix.edu.data.models.PersonalRechargeH;
import com.welsarix.edu.data.models.live.PayModel;
import com.welsarix.edu.data.persistence.sp.UIConfigManager;
import com.welsarix.edu.data.remote.RemoteAPIService;
import com.welsarix.edu.data.remote.api.LiveRequest;
import com.welsarix.edu.ui.base.presenter.AbsPresenter;
import com.welsarix.edu.utils.NetworkExceptionUtils;
import com.welsarix.edu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PersonalCostPresenter extends AbsPresenter<PersonalCostMvpView> {
    private PersonalRechargeH mModel;
    private PayModel mPayModel;
    /**
     * The empty initializer list is replaced in the constructor.
     */
    private List<PersonalRecharge> mModels = new ArrayList<>();

    public PersonalCostPresenter(Context context) {
        super(context);
        mModels = PersonalRecharge.parse();
    }

    public void loadData() {
        getView().showLoading();
        LiveRequest liveRequest = RemoteAPIService.getInstance().getLiveRequest();
        Call<JSONObject> c = liveRequest.coin_total();
        c.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // The view may have detached before the reply arrives, so nothing is touched in
                // that case.
                if(getView() == null) {
                    return;
                }

                JSONObject jsonObject = response.body();
                // An empty body is handled as a failure with a null throwable, so the spinner is
                // still hidden.
                if(jsonObject == null) {
                    onFailure(null, null);
                } else {
                    getView().hideLoading();
                    mModel = PersonalRechargeH.parse(jsonObject);
                    // If parsing yields null, the spinner is already gone but the view is not
                    // notified, so the cached coin value stays on screen.
                    if(mModel != null) {
                        // Caching mScore lets the next screen open show this balance before its
                        // own fetch completes.
                        UIConfigManager.getInstance().setCoin(mModel.mScore);
                        getView().notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                if(getView() == null) {
                    return;
                }
                getView().hideLoading();
            }
        });
    }

    /**
     * money is the selected option's mCash, sent together with the "wechat" channel name.
     */
    void pay(int money) {
        getView().showPayLoading();
        Call<JSONObject> c = RemoteAPIService.getInstance().getLiveRequest().wechat_pay("wechat", money);
        c.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if(getView() == null) {
                    return;
                }

                JSONObject jsonObject = response.body();
                if(jsonObject == null) {
                    onFailure(null, null);
                } else {
                    // The spinner is hidden before parsing; if parsing fails, onFailure hides it
                    // again, which is harmless, and shows the toast.
                    getView().hidePayLoading();
                    mPayModel = PayModel.parse(jsonObject);
                    if(mPayModel == null) {
                        onFailure(null, null);
                    } else {
                        getView().payWechat();
                    }
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                if(getView() == null) {
                    return;
                }
                getView().hidePayLoading();
                // t is null for an empty body or a parse failure, and getMsg receives
                // recharge_wecaht_fail as its fallback message.
                ToastUtils.makeText(NetworkExceptionUtils.getMsg(t, R.string.recharge_wecaht_fail));
            }
        });
    }

    public PersonalRechargeH getModel() {
        return mModel;
    }

    public PayModel getPayModel() {
        return mPayModel;
    }

    public List<PersonalRecharge> getModels() {
        return mModels;
    }

}
