/*
 * Opens ContactActivity type 2 for a signed-in account and checks the pending friend requests,
 * which setUp waits to see as a header plus one request row. The tests accept the request with its
 * status button, delete it with a long press and a confirm, try to accept a request already
 * removed on the server, and follow the header shortcuts. Starts are read from the intents
 * Robolectric records. Server state after an action is read back with synchronous RemoteAPIService
 * calls. child() is also used by other tests in this package.
 */
package com.welsarix.edu.ui.contact;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.welsarix.edu.Backend;
import com.welsarix.edu.R;
import com.welsarix.edu.data.remote.RemoteAPIService;
import com.welsarix.edu.ui.personal.PersonalActivity;
import com.welsarix.edu.ui.qr.QrCodeActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** ContactActivity type 2, new friends: pending requests, accept, delete, the header shortcuts. */
@RunWith(RobolectricTestRunner.class)
public class FriendAddFragmentTest {

    private ContactActivity mActivity;
    private RecyclerView mList;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.signIn("20180001", "123456");
        mActivity = Robolectric.buildActivity(ContactActivity.class,
                ContactActivity.getIntent(RuntimeEnvironment.getApplication(), 2)).setup().get();
        mList = mActivity.findViewById(R.id.recycler_view);
        // A count of 2 is the header plus the single pending request.
        Backend.idle(5000, () -> mList.getAdapter().getItemCount() == 2);
    }

    /**
     * Uses a fixed 480 by 1600 size because the list may not have been laid out yet. i is a child
     * index, not an adapter position, so it only matches the position while every row fits in that
     * height.
     */
    static View child(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.getChildAt(i);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Pops the oldest start recorded on the application, or returns null when there is none.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void pendingRequestIsAcceptedAndLeavesTheList() throws Exception {
        assertEquals(mActivity.getString(R.string.contract_new_friend_title),
                ((TextView) mActivity.findViewById(R.id.title_center_tv)).getText().toString());
        // Child 0 is the header, so child 1 is the first request.
        View row = child(mList, 1);
        assertEquals("赵四", text(row, R.id.friend_name));
        assertEquals("我是赵四", text(row, R.id.friend_desc));
        assertEquals(mActivity.getString(R.string.friend_add_accept), text(row, R.id.friend_status));

        row.performClick();
        // Clicking the row starts a screen for the requester, whose id 4 is passed under "Long".
        assertEquals(4L, next().getLongExtra("Long", 0));

        // The status button accepts the request. The list then shrinks to the header alone.
        row.findViewById(R.id.friend_status).performClick();
        Backend.idle(5000, () -> mList.getAdapter().getItemCount() == 1);
        assertEquals(1, mList.getAdapter().getItemCount());
        // A synchronous call on the test thread; a status of "friend" confirms that the server
        // recorded the acceptance.
        JSONObject detail = RemoteAPIService.getInstance().getLoginedUserRequest().user_detail(4).execute().body();
        assertEquals("friend", detail.optString("status"));
    }

    @Test
    public void acceptOfAWithdrawnRequestShowsTheServerMessage() throws Exception {
        // Removes the request on the server first, so the accept that follows is refused. The
        // server's text reaches the toast, and the row stays (count 2).
        RemoteAPIService.getInstance().getLoginedUserRequest().friend_delete(4).execute();
        child(mList, 1).findViewById(R.id.friend_status).performClick();
        Backend.idle(5000, () -> ShadowToast.getLatestToast() != null);
        assertEquals("没有该好友请求", ShadowToast.getTextOfLatestToast());
        assertEquals(2, mList.getAdapter().getItemCount());
    }

    @Test
    public void longPressConfirmDeletesTheRequest() throws Exception {
        // The long press raises a confirm dialog, and its positive button deletes the request. The
        // status returning to "add", not "friend", shows that the request was dropped rather than
        // accepted.
        child(mList, 1).performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.idle(5000, () -> mList.getAdapter().getItemCount() == 1);
        assertEquals(1, mList.getAdapter().getItemCount());
        JSONObject detail = RemoteAPIService.getInstance().getLoginedUserRequest().user_detail(4).execute().body();
        assertEquals("add", detail.optString("status"));
    }

    @Test
    public void headerOpensSearchPhoneBookMyQrAndScan() throws Exception {
        View header = child(mList, 0);
        // Drains any start recorded during setup, so each next() below returns the start made by
        // the click just before it.
        next();
        header.findViewById(R.id.search_text).performClick();
        Intent search = next();
        assertEquals(FriendSearchActivity.class.getName(), search.getComponent().getClassName());
        // The shortcuts differ by their extras: search carries 1, the phone book 11 with this
        // screen's title, my QR 16 with a model, and scan a prompt string.
        assertEquals(1, search.getIntExtra("Integer", 0));
        header.findViewById(R.id.friend_add_tools_phone).performClick();
        Intent phone = next();
        assertEquals(11, phone.getIntExtra("Integer", 0));
        assertEquals(mActivity.getString(R.string.contract_new_friend_title), phone.getStringExtra("title"));
        header.findViewById(R.id.friend_add_tools_qr).performClick();
        Intent qr = next();
        assertEquals(PersonalActivity.class.getName(), qr.getComponent().getClassName());
        assertEquals(16, qr.getIntExtra("Integer", 0));
        assertNotNull(qr.getSerializableExtra("model"));
        header.findViewById(R.id.friend_add_tools_sao).performClick();
        Intent scan = next();
        assertEquals(QrCodeActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals(mActivity.getString(R.string.contract_scan), scan.getStringExtra("String"));
    }
}
