/*
 * Opens ContactActivity type 6 for a second account, with the target's id under "Long" and a
 * prompt under "String", and checks the screen that sends a friend request with a message. Sending
 * happens through the title's right button or the keyboard's done action. A successful send
 * finishes the screen, and the tests confirm it by reading the target's status from the server.
 * Empty text and a server refusal are both checked to keep the screen open.
 */
package com.welsarix.edu.ui.contact;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.welsarix.edu.Backend;
import com.welsarix.edu.R;
import com.welsarix.edu.data.remote.RemoteAPIService;

import org.junit.Before;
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

/** ContactActivity type 6: send a friend request with a message. */
@RunWith(RobolectricTestRunner.class)
public class FriendCheckFragmentTest {

    private ContactActivity mActivity;
    private EditText mEdit;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.signIn("20180002", "234567");
    }

    /**
     * Replaces mActivity on each call, so one test can open the screen for two targets in turn.
     */
    private void open(long userId) {
        Intent intent = ContactActivity.getIntent(RuntimeEnvironment.getApplication(), 6)
                .putExtra("Long", userId).putExtra("String", "添加为好友需要对方验证");
        mActivity = Robolectric.buildActivity(ContactActivity.class, intent).setup().get();
        mEdit = mActivity.findViewById(R.id.content_edit);
    }

    private String status(long userId) throws Exception {
        return RemoteAPIService.getInstance().getLoginedUserRequest().user_detail(userId).execute().body().optString("status");
    }

    @Test
    public void prefilledMessageIsSentAndTheScreenCloses() throws Exception {
        open(3);
        // The box starts with a message that is not the intent's "String" extra.
        assertEquals("我是李老师", mEdit.getText().toString());
        mEdit.setText("我是李老师，数学组");
        mActivity.findViewById(R.id.title_right_tv).performClick();
        Backend.idle(5000, () -> mActivity.isFinishing());
        assertTrue(mActivity.isFinishing());
        // "added" is the target's status once the request has gone out.
        assertEquals("added", status(3));
    }

    @Test
    public void emptyTextSendsNothingAndAnErrorShowsTheServerMessage() throws Exception {
        open(3);
        mEdit.setText("");
        // With empty text nothing is sent: there is no toast, the screen stays open, and the
        // status is still "add".
        mEdit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Backend.idle(500);
        assertFalse(mActivity.isFinishing());
        assertNull(ShadowToast.getLatestToast());
        assertEquals("add", status(3));

        // User 1 is already a friend of this account, so the server refuses and its text shows as
        // a toast while the screen stays open.
        open(1);
        mEdit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Backend.idle(5000, () -> ShadowToast.getLatestToast() != null);
        assertEquals("已经是好友", ShadowToast.getTextOfLatestToast());
        assertFalse(mActivity.isFinishing());
    }
}
