package com.welsarix.edu.ui.contact;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.welsarix.edu.Backend;
import com.welsarix.edu.R;
import com.welsarix.edu.data.manager.FriendManager;
import com.welsarix.edu.ui.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** ContactActivity type 1, the group picker: the friends of the local table. */
@RunWith(RobolectricTestRunner.class)
public class GroupContactFragmentTest {

    /** Friends in the local table, -1 while the home screen is still opening it. */
    static int friends() {
        try {
            // getFriends throws IllegalStateException until the table has been opened.
            return FriendManager.getFriends().size();
        } catch (IllegalStateException notOpenYet) {
            // -1 separates "not open yet" from an open, empty table.
            return -1;
        }
    }

    /**
     * Opens the home screen, which opens the friend table on a worker and syncs the friends. The
     * sync's answer is let in only once the table is open, as a device's network is slower than that.
     */
    static MainActivity home() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Polls on the test thread, up to 500 × 20 ms = 10 s, since the table opens on a worker,
        // not on the main looper.
        for (int i = 0; i < 500 && friends() < 0; i++) Thread.sleep(20);
        return main;
    }

    @Test
    public void listsTheFriends() throws Exception {
        Backend.start();
        Backend.signIn("20180001", "123456");
        home();
        // The picker reads the local table when it is created, so the sync must have stored both
        // friends first.
        Backend.idle(15000, () -> friends() == 2);
        ContactActivity activity = Robolectric.buildActivity(ContactActivity.class,
                ContactActivity.getIntent(RuntimeEnvironment.getApplication(), 1)).setup().get();
        assertEquals(activity.getString(R.string.contract_group_title),
                ((TextView) activity.findViewById(R.id.title_center_tv)).getText().toString());
        // The picker shows a right title button.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.title_right_tv).getVisibility());
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("李老师", ((TextView) FriendAddFragmentTest.child(list, 0).findViewById(R.id.contacts_item_name)).getText().toString());
    }
}
