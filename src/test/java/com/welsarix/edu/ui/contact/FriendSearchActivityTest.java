/*
 * Opens FriendSearchActivity with 2 and searches by setting the box text and firing the keyboard's
 * search action, then waits for the result list to reach an expected count. A result row opens
 * ContactActivity type 5 for another user, or PersonalActivity when the result is the signed-in
 * account itself. The tests also check that an empty keyword sends nothing, that a search with no
 * match leaves the earlier results in place, and that cancel finishes without starting anything.
 */
package com.welsarix.edu.ui.contact;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.welsarix.edu.Backend;
import com.welsarix.edu.R;
import com.welsarix.edu.ui.personal.PersonalActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** FriendSearchActivity: users/search by keyword; a result opens a detail, or your own profile. */
@RunWith(RobolectricTestRunner.class)
public class FriendSearchActivityTest {

    private FriendSearchActivity mActivity;
    private EditText mEdit;
    private RecyclerView mList;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.signIn("20180001", "123456");
        mActivity = Robolectric.buildActivity(FriendSearchActivity.class,
                FriendSearchActivity.getIntent(RuntimeEnvironment.getApplication(), 2)).setup().get();
        mEdit = mActivity.findViewById(R.id.search_text);
        mList = mActivity.findViewById(R.id.recycler_view);
    }

    /**
     * Waits only on the item count, so when a new search gives the same count the wait can end
     * before the new answer arrives. The caller must then wait on the content itself. Returns the
     * first laid-out row.
     */
    private View search(String keyword, final int count) throws Exception {
        mEdit.setText(keyword);
        mEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Backend.idle(5000, () -> mList.getAdapter().getItemCount() == count);
        return FriendAddFragmentTest.child(mList, 0);
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void resultOpensTheUsersDetailAndYourselfYourProfile() throws Exception {
        assertEquals(mActivity.getString(R.string.friend_search_all_hint), mEdit.getHint().toString());
        View row = search("李", 1);
        assertEquals("李老师", ((TextView) row.findViewById(R.id.friend_name)).getText().toString());
        row.performClick();
        Intent detail = next();
        // Another user's result opens the detail screen, type 5, with that user's id 2.
        assertEquals(ContactActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(5, detail.getIntExtra("Integer", 0));
        assertEquals(2L, detail.getLongExtra("Long", 0));

        search("13800000001", 1);
        // Same count as before: wait for the new answer itself.
        Backend.idle(5000, () -> ((TextView) FriendAddFragmentTest.child(mList, 0).findViewById(R.id.friend_name)).getText().toString().equals("张三"));
        row = FriendAddFragmentTest.child(mList, 0);
        assertEquals("张三", ((TextView) row.findViewById(R.id.friend_name)).getText().toString());
        row.performClick();
        Intent me = next();
        assertEquals(PersonalActivity.class.getName(), me.getComponent().getClassName());
        // The result for the signed-in account opens its own profile with 13 instead of a detail
        // screen.
        assertEquals(13, me.getIntExtra("Integer", 0));
    }

    @Test
    public void emptyKeywordSendsNothingAndNoMatchKeepsTheList() throws Exception {
        // An empty keyword sends no request: the count stays 0 and the list stays hidden.
        search("", 0);
        assertEquals(View.GONE, mList.getVisibility());
        search("王", 1);
        // The list keeps the earlier row, so the count never reaches 0 and this wait cannot end
        // early.
        search("没有这个人", 0);
        assertEquals("王经理", ((TextView) FriendAddFragmentTest.child(mList, 0).findViewById(R.id.friend_name)).getText().toString());
        mActivity.findViewById(R.id.cancel_text).performClick();
        // Cancel only finishes the screen; next() being null shows that nothing was started.
        assertEquals(true, mActivity.isFinishing());
        assertNull(next());
    }
}
