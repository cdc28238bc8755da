package com.welsarix.edu.data.models.live;

import android.text.TextUtils;

import com.welsarix.edu.data.models.AbsModel;

import org.json.JSONObject;

/**
 * 微信预支付: the fields of a WeChat APP-pay request signed by the server.
 */
public class PayModel extends AbsModel {
    public String mAppId;
    public String mPartnerId;
    public String mPrepayId;
    public String mNonceStr;
    public long mTime;
    public String mPackage;
    public String mSign;

    /**
     * Returns null for a null obj or one without a prepay id.
     */
    public static PayModel parse(JSONObject obj) {
        // optString gives "" for a missing key, so a missing or empty prepay id both give null.
        if (obj == null || TextUtils.isEmpty(obj.optString("prepayid"))) {
            return null;
        }
        PayModel model = new PayModel();
        model.mAppId = obj.optString("appid");
        model.mPartnerId = obj.optString("partnerid");
        model.mPrepayId = obj.optString("prepayid");
        model.mNonceStr = obj.optString("noncestr");
        // A missing timestamp reads as 0.
        model.mTime = obj.optLong("timestamp");
        model.mPackage = obj.optString("package");
        model.mSign = obj.optString("sign");
        return model;
    }
}
