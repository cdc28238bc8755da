/*
 * Shows a titled web page by placing a WebViewFragment into web_content. The URL, flag and extra
 * go from getIntent's extras into the fragment's arguments, and the title goes to the center
 * label. The left text and the left image both finish the activity.
 */
package com.welsarix.edu.ui.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welsarix.edu.R;
import com.welsarix.edu.ui.base.activity.AbsActivity;

public class WebViewActivity extends AbsActivity{
    public static final int FLAG_SECURITY_PROBLEM = 1;

    /**
     * The tag given to the replaced fragment, so the fragment can be found again through the
     * fragment manager.
     */
    private final String TAG_FRAGMENT = "tag_fragment";
    @BindView(R.id.title_left_tv)
    TextView mLeftText;
    @BindView(R.id.title_center_tv)
    TextView mTitle;

    public static Intent getIntent(Context context, String title, String url) {
        return getIntent(context, title, url, 0, 0);
    }

    public static Intent getIntent(Context context, String title, String url, int flag, int extra) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);   //标题
        intent.putExtra("url", url);      //网址
        intent.putExtra("flag", flag);
        intent.putExtra("Extra", extra);
        // This flag is always added, so callers may start the screen from a context that is not an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initData() {
        mLeftText.setText(getString(R.string.back));
        mTitle.setText(getIntent().getStringExtra("title"));
    }

    @Override
    protected void initActions() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Bundle extras = getIntent().getExtras();
        String url = extras.getString("url");
        // getInt returns 0 for extra and flag when the extras leave them out.
        int extra = extras.getInt("Extra", 0);
        int flag = extras.getInt("flag",0);
        // replace removes any fragment already in the container. commitAllowingStateLoss commits
        // even after state was saved instead of throwing, but the change is lost if the activity
        // is later restored.
        transaction.replace(R.id.web_content, WebViewFragment.newInstance(url, flag, extra), TAG_FRAGMENT).commitAllowingStateLoss();
    }


    @OnClick({R.id.title_left_tv, R.id.title_left_img})
    public void onLeftTextClick() {
        finish();
    }
}
