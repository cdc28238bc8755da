package com.welsarix.edu.ui.web;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.welsarix.edu.R;
import com.welsarix.edu.ui.personal.Pages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** In-app web page: title, loading the URL, error view with retry, web-history back, links handed to other apps. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    private static final String URL = "http://portal.example/wx/index.php?s=/addon/CadetCenter/About/about.html";
    private WebViewActivity mActivity;
    private WebView mWeb;

    private void open() {
        Intent intent = WebViewActivity.getIntent(RuntimeEnvironment.getApplication(), "关于", URL);
        mActivity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        mWeb = (WebView) ((ViewGroup) mActivity.findViewById(R.id.web_view_content)).getChildAt(0);
    }

    private WebViewClient client() {
        return shadowOf(mWeb).getWebViewClient();
    }

    private boolean errorShown() {
        View error = mActivity.findViewById(R.id.web_error_refresh_btn);
        return error != null && error.isShown();
    }

    @Test
    public void showsTitleLoadsUrlAndRetriesAfterError() throws Exception {
        open();
        assertEquals("关于", ((TextView) mActivity.findViewById(R.id.title_center_tv)).getText().toString());
        assertEquals(URL, shadowOf(mWeb).getLastLoadedUrl());
        client().onPageStarted(mWeb, URL, null);
        assertEquals(View.VISIBLE, mActivity.findViewById(R.id.progress).getVisibility());
        client().onPageFinished(mWeb, URL);
        assertEquals(View.GONE, mActivity.findViewById(R.id.progress).getVisibility());

        client().onReceivedError(mWeb, -2, "net::ERR_NAME_NOT_RESOLVED", URL);
        assertTrue(errorShown());
        assertEquals(View.GONE, mWeb.getVisibility());
        mWeb.loadUrl("about:blank"); // marker: the retry must load the page again
        mActivity.findViewById(R.id.web_error_refresh_btn).performClick();
        assertFalse(errorShown());
        assertEquals(View.VISIBLE, mWeb.getVisibility());
        assertEquals(URL, shadowOf(mWeb).getLastLoadedUrl());
    }

    @Test
    public void offlineShowsErrorViewAndRetryToastsAgain() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        open();
        assertNull(shadowOf(mWeb).getLastLoadedUrl());
        assertTrue(errorShown());
        mActivity.findViewById(R.id.web_error_refresh_btn).performClick();
        assertEquals("网络异常，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertTrue(errorShown());
    }

    @Test
    public void backGoesThroughWebHistoryThenCloses() throws Exception {
        open();
        shadowOf(mWeb).setCanGoBack(true);
        mActivity.onBackPressed();
        assertEquals(1, shadowOf(mWeb).getGoBackInvocations());
        assertFalse(mActivity.isFinishing());
        shadowOf(mWeb).setCanGoBack(false);
        mActivity.onBackPressed();
        assertTrue(mActivity.isFinishing());
    }

    @Test
    public void linksOfOtherSchemesGoToOtherApps() throws Exception {
        open();
        while (Pages.next() != null) ;
        assertFalse(client().shouldOverrideUrlLoading(mWeb, "http://portal.example/next.html"));
        // market: without Play is consumed and opens nothing; with Play it opens the store.
        assertTrue(client().shouldOverrideUrlLoading(mWeb, "market://details?id=com.welsarix.edu"));
        assertNull(Pages.next());
        PackageInfo play = new PackageInfo();
        play.packageName = "com.android.vending";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(play);
        assertTrue(client().shouldOverrideUrlLoading(mWeb, "market://details?id=com.welsarix.edu"));
        Intent market = Pages.next();
        assertEquals("com.android.vending", market.getComponent().getPackageName());
        assertEquals("market://details?id=com.welsarix.edu", market.getDataString());
        assertTrue(client().shouldOverrideUrlLoading(mWeb, "tel:10086"));
        Intent tel = Pages.next();
        assertEquals(Intent.ACTION_VIEW, tel.getAction());
        assertEquals("tel:10086", tel.getDataString());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
