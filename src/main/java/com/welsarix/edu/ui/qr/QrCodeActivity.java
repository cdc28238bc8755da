/*
 * Scans a QR code with the ScannerContainerView and expects text of the form user_id:<number>. On
 * a positive id it opens ContactActivity with that id under the "Long" extra and closes itself.
 * The title bar's center text comes from the presenter's title, with a fixed string as fallback,
 * and its left text and image both close the screen. The scanner view is registered as the
 * completion target in initActions and is paused and resumed together with the activity.
 */
package com.welsarix.edu.ui.qr;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.welsarix.edu.R;
import com.welsarix.edu.ui.base.activity.AbsMvpActivity;
import com.welsarix.edu.ui.contact.ContactActivity;
import com.google.zxing.OnScanCompleteListener;
import com.google.zxing.Result;
import com.google.zxing.ScannerContainerView;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.config.DefaultGlobalConfig;

/*
 * 二维码扫描页面
 */

public class QrCodeActivity extends AbsMvpActivity<QrCodePresenter> implements QrCodeMvpView,OnScanCompleteListener{
    @BindView(R.id.scanner_view)
    ScannerContainerView mContainerView;
    @BindView(R.id.title_center_tv)
    TextView mCenterText;
    @BindView(R.id.title_left_tv)
    TextView mLeftText;

    public static Intent getIntent(Context context) {
        return getIntent(context, "");
    }

    /**
     * Stores the title under the "String" extra, which QrCodePresenter reads. An Application
     * context gets FLAG_ACTIVITY_NEW_TASK because starting an activity from outside an activity
     * requires a new task.
     */
    public static Intent getIntent(Context context, String title) {
        Intent intent = new Intent(context, QrCodeActivity.class);
        intent.putExtra("String", title);
        if (context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_qr_code;
    }

    @Override
    protected void initData() {
        // The left label uses the "title" extra and falls back to the back string when that extra
        // is null or empty.
        String title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            mLeftText.setText(getString(R.string.back));
        } else {
            mLeftText.setText(title);
        }

    }

    @Override
    protected void initActions() {
        if (TextUtils.isEmpty(getPresenter().getTitle())) {
            mCenterText.setText(getString(R.string.qr_code_title));
        } else {
            mCenterText.setText(getPresenter().getTitle());
        }
        mContainerView.setOnScanCompleteListener(this);
        mContainerView.updateGlobalConfig(new DefaultGlobalConfig());
    }

    @Override
    @NonNull
    protected QrCodePresenter createPresenter(Context context) {
        return new QrCodePresenter(context);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarding the lifecycle makes the scanner view start and stop together with the
        // activity.
        mContainerView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mContainerView.onPause();
    }

    @OnClick({R.id.title_left_tv, R.id.title_left_img})
    public void onLeftTextClick() {
        finish();
    }

    @Override
    public void OnScannerCompletion(Result rawResult, ParsedResult parsedResult, Bitmap barcode) {
        // A null result closes the screen without showing any message.
        if (rawResult == null) {
            finish();
        } else {
            //user_id:1000
            String text = rawResult.getText();
            long id = 0L;
            try {
                // The first eight characters are skipped by position without being checked, so
                // "user_id:1000" gives 1000. A null text, a text that is too short or a
                // non-numeric tail throws, is caught and leaves id at 0.
                int prefix = "user_id:".length();
                id = Long.parseLong(text.substring(prefix));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A zero, negative or unparsed id shows the no-data toast and keeps the scanner screen
            // open.
            if(id<=0){
                Toast.makeText(getApplicationContext(), getString(R.string.qr_no_data), Toast.LENGTH_SHORT).show();
            } else {
                // 成功，返回跳转相关好友详细
                Intent intent = ContactActivity.getIntent(this, 5);
                intent.putExtra("Long",id);
                startActivity(intent);
                finish();
            }
        }

    }
}
