/*
 * Opens ContactActivity type 5 for one user id and checks the detail screen as seen by different
 * signed-in accounts. The relation between viewer and user decides the one button's text and what
 * it starts. open() signs in, builds the screen, waits for either the loaded title or an error
 * toast, and drains recorded starts. Cases covered: a friend (chat and video call), a stranger
 * (add request), a user who has sent a request (accept), an unregistered user (SMS invite) and an
 * unknown id.
 */
package com.welsarix.edu.ui.contact;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.avchatkit.activity.AVChatActivity;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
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
import static org.robolectric.Shadows.shadowOf;

/** ContactActivity type 5, a user's detail: its info and the one button by relation. */
@RunWith(RobolectricTestRunner.class)
public class FriendDetailFragmentTest {

    private ContactActivity mActivity;

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    /**
     * Each test signs in with its own account, because the button depends on who is viewing.
     */
    private TextView open(String no, String pwd, long userId) throws Exception {
        Backend.signIn(no, pwd);
        Intent intent = ContactActivity.getIntent(RuntimeEnvironment.getApplication(), 5).putExtra("Long", userId);
        mActivity = Robolectric.buildActivity(ContactActivity.class, intent).setup().get();
        final TextView title = mActivity.findViewById(R.id.title);
        // The wait ends on either outcome: a loaded title or a toast carrying the server's error.
        Backend.idle(5000, () -> title.getText().length() > 0 || ShadowToast.getLatestToast() != null);
        // Drops any start recorded while opening, so later next() calls return only the starts
        // made by clicks.
        next();
        return mActivity.findViewById(R.id.btn);
    }

    private String text(int id) {
        return ((TextView) mActivity.findViewById(id)).getText().toString();
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void friendShowsInfoAndOpensChatAndVideoCall() throws Exception {
        TextView btn = open("20180001", "123456", 2);
        assertEquals("李老师", text(R.id.title));
        assertEquals("主讲数学", text(R.id.desc));
        assertEquals("13800000002", text(R.id.phone_value));
        assertEquals("CN1002", text(R.id.cn_no_value));
        assertEquals(mActivity.getString(R.string.personal_sex_woman), text(R.id.sex_value));
        assertEquals("浙江省 杭州市 上城区", text(R.id.address_value));
        assertEquals(mActivity.getString(R.string.friend_detail_send_message), btn.getText().toString());
        btn.performClick();
        Intent chat = next();
        assertEquals(P2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        // The video call row shows only for a friend; for a stranger it is GONE.
        View video = mActivity.findViewById(R.id.group5);
        assertEquals(View.VISIBLE, video.getVisibility());
        video.performClick();
        assertEquals(AVChatActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void strangerGetsAddButtonThatOpensTheRequest() throws Exception {
        TextView btn = open("20180002", "234567", 3);
        assertEquals(View.GONE, mActivity.findViewById(R.id.group5).getVisibility());
        assertEquals(mActivity.getString(R.string.friend_detail_add_btn), btn.getText().toString());
        btn.performClick();
        Intent check = next();
        // The add button opens the type 6 request screen with the target's id and a prompt built
        // from the target's name.
        assertEquals(6, check.getIntExtra("Integer", 0));
        assertEquals(3L, check.getLongExtra("Long", 0));
        assertEquals("添加王经理为好友需要对方验证", check.getStringExtra("String"));
    }

    @Test
    public void requesterCanBeAccepted() throws Exception {
        TextView btn = open("20180004", "456789", 3);
        assertEquals(mActivity.getString(R.string.friend_add_check), btn.getText().toString());
        btn.performClick();
        Backend.idle(5000, () -> ShadowToast.getLatestToast() != null);
        assertEquals(mActivity.getString(R.string.friend_add_success), ShadowToast.getTextOfLatestToast());
        assertEquals("friend", RemoteAPIService.getInstance().getLoginedUserRequest().user_detail(3).execute().body().optString("status"));
        // Accepting again fails with the server's message.
        btn.performClick();
        // The success toast from the first accept is still the latest one, so this waits for the
        // toast text to change rather than for any toast.
        Backend.idle(5000, () -> !ShadowToast.getTextOfLatestToast().equals(mActivity.getString(R.string.friend_add_success)));
        assertEquals("没有该好友请求", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unregisteredUserIsInvitedBySms() throws Exception {
        TextView btn = open("20180001", "123456", 4);
        assertEquals(mActivity.getString(R.string.yao_qing), btn.getText().toString());
        btn.performClick();
        Intent sms = next();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // The invite is an SMS to the user's phone number, with a body formatted from sms_desc and
        // the user's name.
        assertEquals("smsto:13800000004", sms.getDataString());
        assertEquals(String.format(mActivity.getString(R.string.sms_desc), "张三"), sms.getStringExtra("sms_body"));
    }

    @Test
    public void unknownUserShowsTheServerMessage() throws Exception {
        // Id 99 ends the wait through the error toast, and the title stays empty.
        open("20180001", "123456", 99);
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(R.id.title));
    }
}
