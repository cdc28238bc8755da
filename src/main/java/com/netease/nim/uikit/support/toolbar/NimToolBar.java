/*
 * Replaces the standard Toolbar content with a header layout of a left image, left text, centered
 * title and a tools container, and sends the Toolbar setters to those views instead. The
 * constructors inflate the layout into the toolbar itself. onFinishInflate then looks up the four
 * child views, and only after that can the setters and addTools reach them. setLogo does nothing.
 */
package com.netease.nim.uikit.support.toolbar;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.R;

/**
 * 为了代替ActionBar的另一种实现
 */
public class NimToolBar extends Toolbar {

    private ImageView mLeftImage;
    private TextView mLeftText;
    private TextView mCenterText;
    private ViewGroup mTools;

    public NimToolBar(Context context) {
        super(context);
        init();
    }

    public NimToolBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NimToolBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Attaches the header layout as children of this toolbar (attachToRoot is true), which is why
     * onFinishInflate can find its views with findViewById on this.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.common_header_uikit, this, true);
    }

    /**
     * mTools is assigned only in onFinishInflate, so this call needs that lookup to have run
     * first.
     */
    public void addTools(View tool, ViewGroup.LayoutParams params) {
        mTools.addView(tool, params);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mLeftImage = (ImageView) findViewById(R.id.title_left_img);
        mLeftText = (TextView) findViewById(R.id.title_left_tv);
        mCenterText = (TextView) findViewById(R.id.title_center_tv);
        mTools = (ViewGroup) findViewById(R.id.tools_bar_tools);
    }

    /**
     * Reads the app label from PackageManager for the current package. If the package is not
     * found, the exception is swallowed and the initial empty string is returned.
     */
    public CharSequence getApplicationName() {
        CharSequence applicationName = "";
        try {
            PackageManager packageManager = getContext().getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(getContext().getPackageName(), 0);
            applicationName = packageManager.getApplicationLabel(applicationInfo);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return applicationName;
    }

    @Override
    public void setTitle(CharSequence title) {
        // title must not be null, because equals is called on it. A title equal to the app label
        // leaves the centered text as it was.
        if (title.equals(getApplicationName())) {
            // 标题与应用程序名称相同时不显示
        } else {
            mCenterText.setText(title);
        }
    }

    @Override
    public void setSubtitle(CharSequence subTitle) {
        mLeftText.setText(subTitle);
    }

    @Override
    public void setLogo(@DrawableRes int resId) {
    }

    @Override
    public void setNavigationIcon(@DrawableRes int resId) {
        mLeftImage.setImageResource(resId);
    }

    @Override
    public void setNavigationOnClickListener(final OnClickListener listener) {
        mLeftText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is tolerated, and the click is simply dropped.
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        // The image forwards to the text view's performClick, so both views share the one
        // listener. The listener then receives mLeftText as v even when the image was tapped.
        mLeftImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mLeftText.performClick();
            }
        });
    }
}
