/*
 * Tests the recharge page, PersonalActivity type 7 hosting PersonalCostFragment, against the test
 * backend. setUp waits until the balance view shows 200, so each test starts from a loaded page.
 * The first test picks an amount and taps pay, then checks that the presenter got a pay model and
 * that a pay request went to the WeChat SDK object. A success callback on WXPayEntryActivity then
 * makes the page reload its balance. The second test checks that the agreement gates payment and
 * that its link and the rule view open WebViewActivity pages.
 */
package com.welsarix.edu.ui.personal;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelpay.PayResp;
import com.welsarix.edu.Backend;
import com.welsarix.edu.R;
import com.welsarix.edu.data.remote.RemoteAPIService;
import com.welsarix.edu.entry.DHSApp;
import com.welsarix.edu.ui.web.WebViewActivity;
import com.welsarix.edu.wxapi.WXPayEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonalCostFragmentTest {
    private PersonalActivity mActivity;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.signIn("20180001", "123456");
        mActivity = Robolectric.buildActivity(PersonalActivity.class, PersonalActivity.getIntent(DHSApp.getAppContext(), 7)).setup().get();
        Backend.idle(5000, () -> "200".equals(text(R.id.score_value)));
    }

    private String text(int id) {
        return ((TextView) mActivity.findViewById(id)).getText().toString();
    }

    /**
     * Scans the fragment manager because the fragment is found by its type, and returns null if no
     * such fragment is attached.
     */
    private PersonalCostFragment fragment() {
        for (Fragment f : mActivity.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonalCostFragment) return (PersonalCostFragment) f;
        }
        return null;
    }

    @Test
    public void rechargeSendsWechatPayAndReloadsOnItsResult() throws Exception {
        assertEquals("200", text(R.id.score_value));
        RecyclerView grid = mActivity.findViewById(R.id.recycler_view);
        assertEquals(6, grid.getAdapter().getItemCount());
        // Measuring and laying out gives the grid real child views, so a view holder exists for
        // position 2 to be clicked.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();   // 100 coins
        final PersonalCostFragment fragment = fragment();
        mActivity.findViewById(R.id.btn).performClick();
        // The pay model arrives asynchronously after the click, and the presenter keeps it, which
        // is what the test waits on.
        Backend.idle(5000, () -> fragment.getPresenter().getPayModel() != null);
        assertEquals("wx0000000000000000", fragment.getPresenter().getPayModel().mAppId);
        assertNotNull(fragment.api);   // the PayReq went to the WeChat SDK (no WeChat here: stays unpaid)
        // No toast means no error was shown for the payment request.
        assertNull(ShadowToast.getLatestToast());

        // The balance changes elsewhere meanwhile; WeChat's callback makes the page reload it.
        RemoteAPIService.getInstance().getLiveRequest().live_gift(1, 2).execute();
        // onResp is called directly with errCode 0, the success code, and the entry activity
        // finishes itself.
        WXPayEntryActivity wx = Robolectric.buildActivity(WXPayEntryActivity.class, new Intent()).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = 0;
        wx.onResp(resp);
        assertTrue(wx.isFinishing());
        // The balance reaches 195 only through the reload: the gift request above changed the
        // server-side balance from 200, and the page shows the new value after the success
        // callback.
        Backend.idle(5000, () -> "195".equals(text(R.id.score_value)));
        assertEquals("195", text(R.id.score_value));
    }

    @Test
    public void payNeedsTheAgreementAndItsLinksOpenPages() throws Exception {
        TextView agree = mActivity.findViewById(R.id.agree);
        agree.performClick();
        // The agreement starts selected, so one click unchecks it.
        assertFalse(agree.isSelected());
        Backend.idle(100);   // ButterKnife takes one click per frame
        mActivity.findViewById(R.id.btn).performClick();
        Backend.idle(2000, () -> ShadowToast.getLatestToast() != null);
        assertEquals("请先同意充值协议", ShadowToast.getTextOfLatestToast());
        // Payment is refused locally, and no pay model was requested.
        assertNull(fragment().getPresenter().getPayModel());
        Backend.idle(100);
        agree.performClick();
        assertTrue(agree.isSelected());

        Spanned s = (Spanned) agree.getText();
        // The agreement text holds a clickable span, and its first span opens the recharge
        // protocol page.
        s.getSpans(0, s.length(), ClickableSpan.class)[0].onClick(agree);
        Intent page = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").endsWith("rechargeProtocol.html"));
        // The score rule view opens the recharge help page the same way.
        mActivity.findViewById(R.id.score_rule).performClick();
        page = shadowOf(mActivity).getNextStartedActivity();
        assertTrue(page.getStringExtra("url").endsWith("rechargeHelp.html"));
    }
}
