/*
 * Holds the web screen's arguments and turns WebView events into view calls: a page start shows
 * loading, a finish shows loaded and an error shows the error view. It decides which URLs the
 * WebView loads itself. It keeps an error flag that stops back presses from walking the web
 * history while the error view is up. It moves JavaScript calls onto its message handler before
 * touching the view. The source is read in onPreCreate; the URL, flag and extra are read in
 * onCreate.
 */
package com.welsarix.edu.ui.web;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.webkit.WebResourceRequest;

import com.welsarix.edu.ui.base.presenter.AbsPresenter;
import com.welsarix.edu.utils.PackageNameUtils;

import java.net.URISyntaxException;

public class WebViewPresenter extends AbsPresenter<WebViewMvpView>{
    public static final int SOURCE_MARKET = 1;
    public static final int SOURCE_NONE = 2;
    private static final int MSG_OPEN_MARKET = 1;
    private int mSource;
    private String mUrl;
    private int mFlag;
    private int mExtra;

    public WebViewPresenter(Context context) {
        super(context);
    }

    @Override
    public void onPreCreate(Bundle intent, @Nullable Bundle savedInstanceState) {
        // Set before super runs, so the source is ready during the base class's pre-create work. A
        // missing key gives SOURCE_NONE.
        mSource = intent.getInt("Integer", SOURCE_NONE);
        super.onPreCreate(intent, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle intent, @Nullable Bundle savedInstanceState) {
        super.onCreate(intent, savedInstanceState);
        mUrl = intent.getString("url");
        mFlag = intent.getInt("flag",0);
        mExtra = intent.getInt("Extra", 0);
    }

    public int getSource() {
        return mSource;
    }

    public String getUrl() {
        return mUrl;
    }

    private boolean isWebViewReceivedError;

    public boolean isLocalUrl() {
        return mUrl.startsWith("file:///");
    }

    void onReceivedError() {
        isWebViewReceivedError = true;
        if (getView() != null) {
            getView().showWebError();
        }
    }

    /**
     * Treats an HTTP error as a page error only when the failing request is exactly the main URL,
     * so a missing image or script does not replace the page. The SDK check protects the API 21
     * WebResourceRequest.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    void onReceivedHttpError(WebResourceRequest request) {
        // like 404
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && request.getUrl().toString().equals(mUrl)) {
            onReceivedError();
        }
    }

    void onPageFinished() {
        if (getView() != null) {
            getView().showWebLoaded();
        }

    }

    void onPageStarted() {
        isWebViewReceivedError = false;
        if (getView() != null) {
            getView().showWebLoading();
        }

    }

    boolean onInterceptUrlLoading(String url) {

        Intent intent = null;
        try {
            // A URL that cannot be parsed returns false, and the WebView loads it normally.
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
        } catch (URISyntaxException e) {
            return false;
        }
        // Adding BROWSABLE and clearing the component and selector limit the intent to activities
        // that accept links, and never to a component named in the URL.
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        
        boolean result = false;
        if (Intent.ACTION_VIEW.equals(intent.getAction())
                && (url.startsWith("http://") || url.startsWith("https://"))) {
            result = false;
        } else if (url.startsWith("market://")) {     //scheme为market协议，表示打开的是google play链接地址
            if (PackageNameUtils.isPlayInstalled(getContext())) {
                PackageNameUtils.startPlay(getContext(), url);
            }
            result = true;
        } else {
            result = true;
            try {
                getContext().startActivity(intent);
                result = true;
            } catch (Exception e) {
                // ignore
            }
        }

        return result;


    }

    void onDownloadStart(String url) {
        // Hands download URLs to PackageNameUtils.startOutsideWeb instead of the WebView.
        PackageNameUtils.startOutsideWeb(getContext(),url);
    }

    @Override
    public boolean onInterceptBackPressed() {
        // Consumes back presses while web history exists and no error is showing; otherwise the
        // base class decides.
        if (!isWebViewReceivedError && getView() != null && getView().canGoBack()) {
            getView().toWebBack();
            return true;
        }
        return super.onInterceptBackPressed();
    }
    public String getExtra(){
        return "";
    }
    /**
     * Called from the JavaScript bridge's thread. Posting a pooled Message hands the work to the
     * handler's thread before the view is touched.
     */
    public void openMarket(String url) {
        Message message = Message.obtain();
        message.what = MSG_OPEN_MARKET;
        message.obj = url;
        getMessageHandler().sendMessage(message);
    }


    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case MSG_OPEN_MARKET: {
                String url = (String) msg.obj;
                WebViewMvpView mvpView = getView();
                // The view may already be detached when the message runs.
                if (mvpView != null) {
                    mvpView.openMarket(url);
                }
                break;
            }
        }
    }

}
