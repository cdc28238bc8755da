/*
 * Shows the user's coin balance, a three-column grid of recharge amounts, an agreement toggle and
 * a pay button, and starts a WeChat Pay request. initActions fills the grid from the presenter's
 * local list, shows the cached coin value and asks the presenter to fetch the live balance. The
 * presenter calls back notifyDataSetChanged with the parsed balance, and payWechat once a pay
 * order has been parsed. A local broadcast receiver lives from onCreate to onDestroy and reloads
 * the balance whenever a CommonConstants.ACTION broadcast arrives.
 */
package com.welsarix.edu.ui.personal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welsarix.edu.R;
import com.welsarix.edu.data.models.PersonalRecharge;
import com.welsarix.edu.data.models.live.PayModel;
import com.welsarix.edu.data.persistence.sp.UIConfigManager;
import com.welsarix.edu.ui.base.constants.CommonConstants;
import com.welsarix.edu.ui.base.fragment.AbsMvpFragment;
import com.welsarix.edu.ui.base.misc.OnViewClickListener;
import com.welsarix.edu.ui.base.widget.GridSpacingItemDecoration;
import com.welsarix.edu.ui.web.WebViewActivity;
import com.welsarix.edu.ui.widget.md.SWLoadingView;
import com.welsarix.edu.ui.widget.support.CustomRecyclerView;
import com.welsarix.edu.ui.widget.text.TextManager;
import com.welsarix.edu.utils.PhoneUtils;
import com.welsarix.edu.utils.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class PersonalCostFragment extends AbsMvpFragment<PersonalCostPresenter> implements PersonalCostMvpView {

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.content_container)
    ViewGroup mContainer;

    @BindView(R.id.recycler_view)
    CustomRecyclerView mRecyclerView;

    @BindView(R.id.agree)
    TextView mTextView;

    @BindView(R.id.score_value)
    TextView mValue;

    @BindView(R.id.score_rule)
    TextView mRule;

    @BindView(R.id.loading_layout)
    SWLoadingView mSWLoadingView;

    private PersonalCostAdapter mAdapter;

    /**
     * Copies the intent's extras into the fragment arguments, so the intent must not be null.
     */
    public static PersonalCostFragment newInstance(Intent intent) {
        PersonalCostFragment f = new PersonalCostFragment();
        f.setArguments(intent.getExtras());
        return f;
    }

    @Override
    protected void initData() {
        mAdapter = new PersonalCostAdapter(getApplicationContext());
        // A grid click delivers the clicked PersonalRecharge as the first parameter and passes it
        // to updateModels; onBtnClick later reads the amount to pay from getCurrentRecharge.
        mAdapter.setOnViewClickListener(new OnViewClickListener() {
            @Override
            public void onClick(View v, Object... parameters) {
                PersonalRecharge model = (PersonalRecharge)parameters[0];
                mAdapter.updateModels(model);
            }
        });
    }

    @Override
    protected void initActions() {
        // The agreement starts out selected, so paying works without a tap on it first; its
        // selected state is the only consent check onBtnClick makes.
        mTextView.setSelected(true);
        String allText = getString(R.string.personal_cost_recharge_agree);
        // Makes the agreement text clickable, passing "《" and an intent for a WebViewActivity
        // titled with personal_cost_recharge_agree2.
        TextManager.setClickableTextView(getContext(), mTextView, allText, "《", WebViewActivity.getIntent(getContext(),
                getString(R.string.personal_cost_recharge_agree2),
                "http://edu.example/wx/index.php?s=/addon/CadetCenter/About/rechargeProtocol.html"));

        // A null item animator means selection changes redraw the cells without change animations.
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);


        int divider = PhoneUtils.dip2px(getContext(), 10);
        GridSpacingItemDecoration mDivider = new GridSpacingItemDecoration(divider);
        // The divider drawable is transparent, so the decoration adds only the 10 dp gaps,
        // including the start and edge gaps enabled next.
        mDivider.setDivider(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.transparent)));
        mDivider.setStartSpacingEnable(true);
        mDivider.setEdgeSpacingEnable(true);
        mRecyclerView.addItemDecoration(mDivider);

        // Fills the grid from the list the presenter parsed in its constructor, so the options
        // show before any network reply.
        mAdapter.notifyDataSetChanged(getPresenter().getModels());

        // Shows the coin value cached by the previous successful load until loadData's reply
        // replaces it with mScore.
        mValue.setText(String.valueOf(UIConfigManager.getInstance().getCoin()));

        getPresenter().loadData();
    }

    @OnClick(R.id.agree)
    public void onAgreeClick() {
        if(!mTextView.isSelected()) {
            mTextView.setSelected(true);
        } else {
            mTextView.setSelected(false);
        }
    }

    /**
     * Without the agreement selected it only shows a warning. Otherwise the selected option's
     * mCash goes to the presenter, which calls payWechat back once the order is parsed.
     */
    @OnClick(R.id.btn)
    public void onBtnClick() {
        if(!mTextView.isSelected()) {
            ToastUtils.makeText(R.string.personal_cost_recharge_warning);
        } else {
            PersonalRecharge recharge = mAdapter.getCurrentRecharge();
            getPresenter().pay(recharge.mCash);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_personal_cost;
    }

    @NonNull
    @Override
    protected PersonalCostPresenter createPresenter(Context context) {
        return new PersonalCostPresenter(context);
    }

    /**
     * Two separate indicators are used: the refresh layout for the balance fetch, and
     * SWLoadingView for the pay request.
     */
    @Override
    public void showLoading() {
        mRefreshLayout.setRefreshing(true);
    }

    @Override
    public void showPayLoading() {
        mSWLoadingView.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void hidePayLoading() {
        mSWLoadingView.setRefreshing(false);
    }

    /**
     * Called by the presenter only after a non-null balance model was parsed. It turns off
     * pull-to-refresh and shows mScore. The rule link reads the model again at click time and
     * opens its mUrl, using the rule label as the page title.
     */
    @Override
    public void notifyDataSetChanged() {
        mRefreshLayout.setEnabled(false);
        mValue.setText(String.valueOf(getPresenter().getModel().mScore));
        mRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getContext().startActivity(WebViewActivity.getIntent(getContext(), mRule.getText().toString(), getPresenter().getModel().mUrl));
            }
        });
    }

    @Override
    public void notifyErrorDataSetChanged() {

    }

    //微信支付
    IWXAPI api;
    @Override
    public void payWechat() {


        // The API object is created once per fragment instance and reused for later payments.
        if(api==null){
            api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
        }
        // A registration exception is only printed, so the request below is still sent.
        try{
            api.registerApp("YOUR_WECHAT_APP_ID");
        }catch (Exception e){
            e.printStackTrace();
        }

        // Every request field is copied from the PayModel the presenter parsed from the server's
        // order reply; the numeric mTime is turned into a string because timeStamp is a String.
        PayReq req = new PayReq();
        PayModel payModel = getPresenter().getPayModel();
        req.appId = payModel.mAppId;    //->获取appid
        req.partnerId = payModel.mPartnerId;//->获取商户号
        req.prepayId = payModel.mPrepayId;//->接口获取prepayid
        req.nonceStr = payModel.mNonceStr;
        req.timeStamp = String.valueOf(payModel.mTime);//->时间戳
        req.packageValue = payModel.mPackage;
        req.sign = payModel.mSign;
        req.extData = ""; // optional
        // sendReq returns no pay result here; the balance is refreshed only when PayReceiver gets
        // a broadcast.
        api.sendReq(req);
    }

    /**
     * Registering in onCreate rather than on view creation keeps the receiver active for the
     * fragment's whole life; onDestroy undoes it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        register();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregister();
    }


    private LocalBroadcastManager mBroadcastManager;
    private PayReceiver mPayReceiver;
    /**
     * The receiver is registered through the application-context LocalBroadcastManager, so it
     * hears only in-process broadcasts whose action is CommonConstants.ACTION.
     */
    private void register() {
        //Intent filter
        mBroadcastManager = LocalBroadcastManager.getInstance(getApplicationContext());
        mPayReceiver = new PayReceiver();
        IntentFilter intentFilter = new IntentFilter(CommonConstants.ACTION);
        mBroadcastManager.registerReceiver(mPayReceiver, intentFilter);
    }

    private void unregister() {
        mBroadcastManager.unregisterReceiver(mPayReceiver);

    }

    /**
     * Any matching broadcast triggers a balance reload; the intent's contents are not read.
     */
    class PayReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("","onPayFinish, errCode = PayReceiver");
            getPresenter().loadData();

        }
    }
}
