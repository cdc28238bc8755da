/*
 * Registers a stub contacts provider under ContactsContract's authority, then opens
 * ContactActivity type 11 and checks the list built from the phone's contacts once the server has
 * matched them. A contact matched to a registered user shows that user's name, with the contact's
 * own name as the description, and an add button that opens the user's detail. Other contacts get
 * an SMS invite, and a number that is not a mobile number gives an error toast instead.
 */
package com.welsarix.edu.ui.contact;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.welsarix.edu.Backend;
import com.welsarix.edu.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** ContactActivity type 11: the phone's contacts matched through addressbook/upload; add or invite. */
@RunWith(RobolectricTestRunner.class)
public class PersonalContactFragmentTest {

    /** The phone's address book. */
    public static class PhoneBook extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Returns the same three rows for any query, ignoring the selection and the sort order.
         * MatrixCursor.addRow requires the row length to equal the projection's column count, so
         * this works only for a two-column projection with name first and number second.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(p);
            // The number is written with dashes, yet this row is matched to user 3 below.
            c.addRow(new Object[]{"王总", "138-0000-0003"});
            c.addRow(new Object[]{"小赵", "13800000004"});
            // Not a mobile number, so inviting this contact shows tel_phone_error.
            c.addRow(new Object[]{"老同学", "12345"});
            return c;
        }
        /**
         * The stub is read-only: its write methods change nothing and report nothing done.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private RecyclerView mList;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.signIn("20180002", "234567");
        // Registered before the activity is built, so the screen's contacts query reaches the
        // stub.
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new PhoneBook());
        // The "title" extra is passed, but the screen shows friend_add_tools_phone as its title.
        Intent intent = ContactActivity.getIntent(RuntimeEnvironment.getApplication(), 11).putExtra("title", "新的朋友");
        ContactActivity activity = Robolectric.buildActivity(ContactActivity.class, intent).setup().get();
        assertEquals(activity.getString(R.string.friend_add_tools_phone),
                ((TextView) activity.findViewById(R.id.title_center_tv)).getText().toString());
        mList = activity.findViewById(R.id.recycler_view);
        // Three items, one per contact, with no header row.
        Backend.idle(5000, () -> mList.getAdapter().getItemCount() == 3);
    }

    private View row(int i) {
        return FriendAddFragmentTest.child(mList, i);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void registeredContactCanBeAddedOthersInvited() throws Exception {
        View boss = row(0);
        assertEquals("王经理", text(boss, R.id.contacts_item_name));
        assertEquals("王总", text(boss, R.id.contacts_item_desc));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.personal_contact_add), text(boss, R.id.yao_qing));
        // Drains earlier starts, so the next() after the click returns the detail screen's intent.
        next();
        boss.findViewById(R.id.yao_qing).performClick();
        Intent detail = next();
        assertEquals(5, detail.getIntExtra("Integer", 0));
        assertEquals(3L, detail.getLongExtra("Long", 0));

        View zhao = row(1);
        // This contact shows the yao_qing_already label, yet clicking it still starts the SMS to
        // the contact's number.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.yao_qing_already), text(zhao, R.id.yao_qing));
        zhao.findViewById(R.id.yao_qing).performClick();
        assertEquals("smsto:13800000004", next().getDataString());
    }

    @Test
    public void inviteOfANonMobileNumberShowsTheError() throws Exception {
        View other = row(2);
        assertEquals("老同学", text(other, R.id.contacts_item_name));
        other.findViewById(R.id.yao_qing).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.tel_phone_error), ShadowToast.getTextOfLatestToast());
        assertEquals(null, next());
    }
}
