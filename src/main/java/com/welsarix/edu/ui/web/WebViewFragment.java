/*
 * Hosts a SafeWebView created in code and sends its page events to WebViewPresenter, which answers
 * through the showWebLoading, showWebLoaded and showWebError callbacks here. The WebView goes into
 * a SwipeRefreshLayout when the layout has one, where pulling down reloads. Otherwise it goes into
 * the web_view_content container. An error swaps the WebView for a lazily inflated error view with
 * a retry button. mIsLoadingSuccess, set when a page starts and cleared on error, decides how an
 * offline reload is handled. A JavaScript bridge named android_native reaches the presenter
 * through a weak reference, and onDestroyView detaches and destroys the WebView.
 */
package com.welsarix.edu.ui.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.welsarix.edu.R;
import com.welsarix.edu.ui.base.fragment.AbsMvpFragment;
import com.welsarix.edu.utils.NetUtil;

import java.lang.ref.WeakReference;

public class WebViewFragment extends AbsMvpFragment<WebViewPresenter> implements WebViewMvpView, SwipeRefreshLayout.OnRefreshListener{
    @BindView(R.id.progress)
    ProgressBar mProgress;
    @BindView(R.id.web_error)
    ViewStub mError;

    private SwipeRefreshLayout mRefreshLayout;
    private SafeWebView mWebView;
    private ViewGroup mErrorContent;
    private TextView mErrorRefresh;

    private OnPageFinishListener mOnPageFinishListener;
    /**
     * Written from WebView and UI callbacks. It is false at first and after showWebError, and true
     * once a page has started loading since the last error.
     */
    private volatile boolean mIsLoadingSuccess = false;



    /**
     * Stores the source under "Integer", the key that WebViewPresenter.onPreCreate reads. The
     * other factory does not set this key, so the presenter's default of SOURCE_NONE applies
     * there.
     */
    public static WebViewFragment newInstance(String url, int source) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putInt("Integer", source);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The keys "url", "flag" and "Extra" match what WebViewPresenter.onCreate reads, where flag
     * and extra default to 0.
     */
    public static WebViewFragment newInstance(String url, int flag, int extra) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putInt("flag", flag);
        args.putInt("Extra", extra);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        // The presenter's source must be known before inflation. SOURCE_MARKET selects the refresh
        // layout and any other value selects the plain layout.
        return getPresenter().getSource() == WebViewPresenter.SOURCE_MARKET ? R.layout.fragment_refresh_webview : R.layout.fragment_webview;
    }

    @Override
    protected void initData() {

    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initActions() {
        // The WebView is built in code, not from XML, so it must be added to the view tree and
        // destroyed by hand.
        mWebView = new SafeWebView(getActivity());
        // Null when the layout has no refresh layout, which sends setup to the plain container
        // branch.
        mRefreshLayout = (android.support.v4.widget.SwipeRefreshLayout) getContentView().findViewById(R.id.web_refresh_layout);
        // 布局文件需申明根节点 android.support.v4.widget.SwipeRefreshLayout
        if (mRefreshLayout != null) {
            mRefreshLayout.addView(mWebView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mRefreshLayout.setOnRefreshListener(this);
        } else {
            // 布局文件需申明根节点 R.id.web_view_content  (LinearLayout or FrameLayout)
            ViewGroup webViewRoot = (ViewGroup) getContentView().findViewById(R.id.web_view_content);
            webViewRoot.addView(mWebView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        // With a wide viewport and overview mode, pages follow their viewport meta tag and are
        // zoomed out to fit the screen width.
        mWebView.getSettings().setUseWideViewPort(true); // 这个很关键
        mWebView.getSettings().setLoadWithOverviewMode(true);
        // DOM storage lets pages use localStorage and sessionStorage.
        mWebView.getSettings().setDomStorageEnabled(true);

        if (getPresenter().getSource() == WebViewPresenter.SOURCE_MARKET) {
            // Market pages are always fetched from the network and never from the cache.
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
        // Pages reach LocalJSNotify as window.android_native, and only its @JavascriptInterface
        // methods can be called.
        mWebView.addJavascriptInterface(new LocalJSNotify(this), "android_native");
        mWebView.resumeTimersAndClearSsl();
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true means the presenter already handled the URL (an external app, the
                // store or another scheme), so the WebView must not load it.
                return getPresenter().onInterceptUrlLoading(url) ? true : super.shouldOverrideUrlLoading(view, url);
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The presenter clears its error flag and calls showWebLoading, which shows the
                // progress bar.
                getPresenter().onPageStarted();
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The presenter marks the error and calls showWebError, which replaces the page
                // with the error view.
                getPresenter().onReceivedError();
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The listener runs before the presenter hides the progress bar and re-enables
                // refresh.
                if (mOnPageFinishListener != null) {
                    mOnPageFinishListener.onLoaded();
                }
                getPresenter().onPageFinished();
            }
        });
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // The WebView does not download anything itself; the presenter hands the URL on.
                getPresenter().onDownloadStart(url);
            }
        });


        mWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Checked for null because progress updates may arrive after the views are
                // unbound.
                if (mProgress != null) {
                    mProgress.setProgress(newProgress);
                }

            }
        });
        // The first load counts as automatic, so starting offline shows the error view without a
        // toast.
        loadUrl(false);
    }

  
  public void loadUrl(boolean manual) {

        if (getPresenter().isLocalUrl()) {
            mWebView.loadUrl(getPresenter().getUrl());
        } else {
            if (NetUtil.isNetworkAvailable(getApplicationContext())) {
                mWebView.loadUrl(getPresenter().getUrl());
            } else {
                if (manual) {
                    Toast.makeText(getApplicationContext(),getString(R.string.web_error), Toast.LENGTH_SHORT).show();
                }
                if (mIsLoadingSuccess) {
                    if (mRefreshLayout != null) {
                        mRefreshLayout.setRefreshing(false);
                    }
                } else {
                    getPresenter().onReceivedError();
                }
            }
        }
    }

    @Override
    @NonNull
    protected WebViewPresenter createPresenter(Context context) {
        return new WebViewPresenter(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        mWebView.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
        mWebView.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        //WebView Destroy
        if (mWebView != null) {
            // The WebView is detached from its parent before destroy, and the field is nulled so
            // the fragment no longer holds it.
            ViewParent parent = mWebView.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ViewGroup viewRoot = (ViewGroup)parent;
                viewRoot.removeView(mWebView);
            }

            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }


    }

    @Override
    public void showWebError() {
        mIsLoadingSuccess = false;
        // A ViewStub can be inflated only once, so the inflated view is kept and reused for later
        // errors.
        if (mErrorContent == null) {
            mErrorContent = (ViewGroup) mError.inflate();
            mErrorRefresh = getContentView() != null ? (TextView) getContentView().findViewById(R.id.web_error_refresh_btn) : null;
            if (mErrorRefresh != null) {
                mErrorRefresh.setOnClickListener(new View.OnClickListener() {  //网络请求出错，再次点击刷新
                    @Override
                    public void onClick(View v) {
                        // Retry hides the error view, shows the WebView again and reloads as a
                        // manual call, so an offline retry shows the toast.
                        mErrorContent.setVisibility(View.GONE);
                        mWebView.setVisibility(View.VISIBLE);
                        loadUrl(true);
                    }
                });
            }
        }
        if (mRefreshLayout != null) {
            // Pull to refresh stays off while the error view is showing; showWebLoaded turns it
            // back on.
            mRefreshLayout.setEnabled(false);
        }
        mErrorContent.setVisibility(View.VISIBLE);
        mWebView.setVisibility(View.GONE);
        mProgress.setVisibility(View.GONE);
    }

    @Override
    public void showWebLoaded() {
        // Hides the progress bar, stops the spinner and re-enables the pull to refresh that
        // showWebError turned off.
        mProgress.setVisibility(View.GONE);
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
            mRefreshLayout.setEnabled(true);
        }
    }



    @Override
    public void showWebLoading() {
        // Marks that a page has started, so a later offline refresh keeps the page instead of
        // switching to the error view.
        mIsLoadingSuccess = true;
        mProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean canGoBack() {
        // The presenter's back handling uses this to walk the web history before the screen is
        // left.
        return mWebView.canGoBack();
    }

    @Override
    public void toWebBack() {

        mWebView.goBack();
    }

    @Override
    public void openMarket(String url) {

    }

    @Override
    public void onRefresh() {
        // Pulling down reloads as a manual call.
        loadUrl(true);
    }

    /**
     * Static and holding only a weak reference, so the bridge kept by the WebView does not keep a
     * destroyed fragment alive. Its methods are called on a WebView background thread, not on the
     * UI thread.
     */
    private static class LocalJSNotify {
        private WeakReference<WebViewFragment> mFragmentWeakReference;

        public LocalJSNotify(WebViewFragment fragment) {
            mFragmentWeakReference = new WeakReference<>(fragment);
        }

        @JavascriptInterface
        public void openMarket(String url) {
            WebViewFragment fragment = mFragmentWeakReference.get();
            if(fragment != null) {
                // The presenter posts this call to its message handler instead of touching views
                // from the bridge thread.
                fragment.getPresenter().openMarket(url);
            }
        }

        @JavascriptInterface
        public String getExtra() {
            WebViewFragment fragment = mFragmentWeakReference.get();
            // Returns an empty string once the fragment has been collected.
            return fragment != null ? fragment.getPresenter().getExtra() : "";
        }
    }

    /**
     * Holds one listener at a time: a new call replaces the old listener and null removes it.
     */
    public void setOnPageFinishListener(OnPageFinishListener onPageFinishListener) {
        mOnPageFinishListener = onPageFinishListener;
    }

    public interface OnPageFinishListener {
        void onLoaded();
    }

}
