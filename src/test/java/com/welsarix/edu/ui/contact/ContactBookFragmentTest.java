/*
 * Tests the first tab of the home contact page after signing in as 20180001. It covers the friend
 * list the start-up sync fills, the category filters in the list header, manual re-sync and its
 * failure, and the SMS invite and detail screen. It also covers deleting a friend by long press,
 * and the group list and group creation. Views are read through the list's adapter, whose position
 * 0 is the header holding the filter and action buttons; friend rows start at 1.
 */
package com.welsarix.edu.ui.contact;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nim.library.main.activity.TeamListActivity;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.business.session.activity.TeamMessageActivity;
import com.welsarix.edu.Backend;
import com.welsarix.edu.R;
import com.welsarix.edu.data.manager.FriendManager;
import com.welsarix.edu.data.persistence.sp.UIConfigManager;
import com.welsarix.edu.data.remote.RemoteAPIService;
import com.welsarix.edu.ui.home.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home tab 0, the contact book: friends from t_friend, filters, re-sync, detail, delete, groups. */
@RunWith(RobolectricTestRunner.class)
public class ContactBookFragmentTest {

    /**
     * These are set by openBook, which every test calls before touching them.
     */
    private MainActivity mMain;
    private ListView mList;
    private View mHeader;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.signIn("20180001", "123456");
    }

    private void openBook() throws Exception {
        // MainPresenter syncs the friends once at start.
        mMain = GroupContactFragmentTest.home();
        // Waits up to 15 seconds for the sync to store two friends and for the fragment's view to
        // exist, since both arrive asynchronously.
        Backend.idle(15000, () -> GroupContactFragmentTest.friends() == 2 && book() != null && book().getFragment().getView() != null);
        // The fragment's root view is the ListView itself.
        mList = (ListView) book().getFragment().getView();
        book().getFragment().tabSelect(2);
        mHeader = row(0);
    }

    private ContactBookFragment book() {
        // Fragment 0 of the activity is the contact page. Its pager's first page is found by the
        // tag FragmentPagerAdapter gives it, built from the pager id and position 0.
        ContactFragment contact = (ContactFragment) mMain.getSupportFragmentManager().getFragments().get(0);
        return (ContactBookFragment) contact.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.contact_view_pager + ":0");
    }

    private View row(int position) {
        // Builds a fresh row from the adapter on each call, so text read from it reflects the
        // adapter's current data.
        return mList.getAdapter().getView(position, null, mList);
    }

    private String names() {
        StringBuilder sb = new StringBuilder();
        // Starts at 1 to skip the header. Every name ends with a semicolon, so an empty list gives
        // an empty string.
        for (int i = 1; i < mList.getAdapter().getCount(); i++) {
            sb.append(((TextView) row(i).findViewById(R.id.contacts_item_name)).getText()).append(';');
        }
        return sb.toString();
    }

    private int rowOf(String name) {
        for (int i = 1; i < mList.getAdapter().getCount(); i++) {
            if (name.equals(((TextView) row(i).findViewById(R.id.contacts_item_name)).getText().toString())) return i;
        }
        // Returns -1 when no row has that name; the header is never checked.
        return -1;
    }

    private Intent next() {
        // Takes the next recorded started activity off the application's queue. Calling it before
        // a click drains an earlier start, so the next call returns the start that the click
        // caused.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void listsFriendsAndFiltersByCategory() throws Exception {
        openBook();
        assertEquals(View.VISIBLE, mHeader.findViewById(R.id.friend_contact_da_xue).getVisibility());
        assertTrue(names().contains("李老师") && names().contains("王经理"));
        mHeader.findViewById(R.id.friend_contact_lecturer).performClick();
        assertEquals("李老师;", names());
        mHeader.findViewById(R.id.friend_contact_peng_you).performClick();
        assertEquals("王经理;", names());
        // Only one filter is selected at a time: choosing 朋友 deselects 讲师.
        assertFalse(mHeader.findViewById(R.id.friend_contact_lecturer).isSelected());
        mHeader.findViewById(R.id.friend_contact_da_xue).performClick();
        // No friend falls under 大学, so the list is empty.
        assertEquals("", names());
        // Tapping the selected filter again shows everyone.
        mHeader.findViewById(R.id.friend_contact_da_xue).performClick();
        // The adapter count minus the header row.
        assertEquals(2, mList.getAdapter().getCount() - 1);
    }

    @Test
    public void visitorSeesNoSchoolFiltersAndCannotCreateGroup() throws Exception {
        // Set before openBook so the header is built in visitor mode.
        UIConfigManager.getInstance().setVisitor(true);
        openBook();
        assertEquals(View.GONE, mHeader.findViewById(R.id.friend_contact_da_xue).getVisibility());
        assertEquals(View.GONE, mHeader.findViewById(R.id.friend_contact_xiao_xue).getVisibility());
        assertEquals(View.VISIBLE, mHeader.findViewById(R.id.friend_contact_lecturer).getVisibility());
        next();
        mHeader.findViewById(R.id.contact_create_group_text).performClick();
        Backend.idle(1000, () -> ShadowToast.getLatestToast() != null);
        assertEquals(mMain.getString(R.string.youke_warning), ShadowToast.getTextOfLatestToast());
        // The warning takes the place of the selector: nothing was started for a result.
        assertNull(shadowOf(mMain).getNextStartedActivityForResult());
    }

    @Test
    public void resyncShowsANewFriendAndTapOpensDetail() throws Exception {
        openBook();
        // 赵四 asked to be friends; accepting on the server side, then re-syncing shows them.
        RemoteAPIService.getInstance().getLoginedUserRequest().friend_check(4).execute();
        mHeader.findViewById(R.id.contact_change_teacher_text).performClick();
        Backend.idle(5000, () -> rowOf("赵四") > 0);
        assertTrue(rowOf("赵四") > 0);
        // The loading spinner must be hidden once the sync finishes.
        assertEquals(View.GONE, book().getView().findViewById(R.id.loading_layout).getVisibility());
        mHeader.findViewById(R.id.friend_contact_zhong_xue).performClick();
        assertEquals("赵四;", names());

        next();
        // 赵四 has never logged in: the row offers an SMS invite (sent once already).
        View invite = row(1).findViewById(R.id.yao_qing);
        // An already-invited friend shows the yao_qing_already label, yet the tap still opens an
        // SMS to their number.
        assertEquals(mMain.getString(R.string.yao_qing_already), ((TextView) invite).getText().toString());
        invite.performClick();
        assertEquals("smsto:13800000004", next().getDataString());
        // Position and id 1 are the first friend row under the 中学 filter.
        mList.performItemClick(row(1), 1, 1);
        Intent detail = next();
        assertEquals(ContactActivity.class.getName(), detail.getComponent().getClassName());
        // Both extras must carry the backend's values for 赵四's row.
        assertEquals(5, detail.getIntExtra("Integer", 0));
        assertEquals(4L, detail.getLongExtra("Long", 0));

        // A sync that fails shows the server's message and stops the spinner.
        UIConfigManager.getInstance().setUserToken("expired");
        mHeader.findViewById(R.id.contact_change_teacher_text).performClick();
        Backend.idle(5000, () -> ShadowToast.getLatestToast() != null);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // A failed sync must still hide the spinner.
        assertEquals(View.GONE, book().getView().findViewById(R.id.loading_layout).getVisibility());
    }

    @Test
    public void longPressConfirmRemovesFriendFromServerAndTable() throws Exception {
        openBook();
        // a re-sync clears the 中学 filter, so the delete reloads the whole list
        mHeader.findViewById(R.id.friend_contact_zhong_xue).performClick();
        mHeader.findViewById(R.id.contact_change_teacher_text).performClick();
        Backend.idle(5000, () -> rowOf("王经理") > 0);
        int pos = rowOf("王经理");
        // The listener is called directly with the row's position and id, as a long press would.
        mList.getOnItemLongClickListener().onItemLongClick(mList, row(pos), pos, pos);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the delete to reach the server and leave one friend in the local table.
        Backend.idle(5000, () -> FriendManager.getFriends().size() == 1);
        assertEquals("李老师;", names());
        // Already removed on the server: the server's message shows and the row stays.
        RemoteAPIService.getInstance().getLoginedUserRequest().friend_delete(2).execute();
        mList.getOnItemLongClickListener().onItemLongClick(mList, row(1), 1, 1);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.idle(5000, () -> ShadowToast.getLatestToast() != null);
        assertEquals("不是好友", ShadowToast.getTextOfLatestToast());
        // The local row is kept when the server refuses the delete.
        assertEquals("李老师;", names());
    }

    @Test
    public void groupsOpenTeamListAndSelectorWithItsToast() throws Exception {
        openBook();
        next();
        mHeader.findViewById(R.id.contact_group_text).performClick();
        Intent teams = next();
        assertEquals(TeamListActivity.class.getName(), teams.getComponent().getClassName());
        // The item-types extra must equal the exact value the fragment passes.
        assertEquals(131073, teams.getIntExtra("EXTRA_DATA_ITEM_TYPES", 0));

        mHeader.findViewById(R.id.contact_create_group_text).performClick();
        // Group creation is started for a result from the activity, so it is read from the
        // activity's shadow, not the application queue.
        Intent selector = shadowOf(mMain).getNextStartedActivityForResult().intent;
        assertEquals(ContactSelectActivity.class.getName(), selector.getComponent().getClassName());
        shadowOf(mMain).receiveResult(selector, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("RESULT_DATA", new ArrayList<String>()));
        // An empty RESULT_DATA list is refused with this toast.
        assertEquals("请选择至少一个联系人！", ShadowToast.getTextOfLatestToast());

        ArrayList<String> one = new ArrayList<>();
        one.add("lec20180002");
        mHeader.findViewById(R.id.contact_create_group_text).performClick();
        selector = shadowOf(mMain).getNextStartedActivityForResult().intent;
        shadowOf(mMain).receiveResult(selector, Activity.RESULT_OK, new Intent().putStringArrayListExtra("RESULT_DATA", one));
        // One selected account is enough to open the team chat.
        Intent chat = next();
        assertEquals(TeamMessageActivity.class.getName(), chat.getComponent().getClassName());
    }
}
