/*
 * Opens PersonalActivity for several page types through Pages.open and checks what each page
 * shows. That is the title-bar text, the fragment held under the tag "tag_fragment", or list rows
 * bound straight from the adapter. The message-settings test flips one switch, then reads the
 * saved value from UIConfigManager and from a freshly bound row, so the stored config and the list
 * must agree.
 */
package com.welsarix.edu.ui.personal;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.widget.TextView;

import com.welsarix.edu.Backend;
import com.welsarix.edu.R;
import com.welsarix.edu.data.persistence.sp.UIConfigManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Pages started only by their intents: static pages (1, 3, 11, 24, 25, 27), about (22), message switches (20). */
@RunWith(RobolectricTestRunner.class)
public class PersonalActivityTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.signIn("20180001", "123456");
    }

    private static String title(PersonalActivity page) {
        return ((TextView) page.findViewById(R.id.title_center_tv)).getText().toString();
    }

    /**
     * Returns null when the page added no fragment under this tag, which the recharge and cost
     * pages are checked for below.
     */
    private static Object fragment(PersonalActivity page) {
        return page.getSupportFragmentManager().findFragmentByTag("tag_fragment");
    }

    @Test
    public void staticPagesOpenWithTheirTitles() throws Exception {
        PersonalActivity cls = Pages.open(1);
        assertEquals("我的课程", title(cls));
        RecyclerView rv = cls.findViewById(R.id.recycler_view);
        // The course list loads from the backend, so the test waits before looking up the expected
        // course row.
        Backend.idle(5000, () -> rv.getAdapter().getItemCount() > 1);
        assertNotNull(Pages.row(rv, R.id.title_text, "2017第三届示例慈善之夜"));
        assertTrue(fragment(Pages.open(3)) instanceof PersonalMbyFragment);
        PersonalActivity security = Pages.open(11);
        assertEquals("账号与安全", title(security));
        assertTrue(fragment(security) instanceof SecurityFragment);
        PersonalActivity act = Pages.open(27);
        assertEquals("我的活动", title(act));
        assertTrue(fragment(act) instanceof PersonalActivityFragment);
        PersonalActivity recharge = Pages.open(24), cost = Pages.open(25);
        assertEquals("充值记录", title(recharge));
        assertEquals("消费记录", title(cost));
        // Pages 24 and 25 have titles but no fragment under the tag.
        assertNull(fragment(recharge));
        assertNull(fragment(cost));
        PersonalActivity about = Pages.open(22);
        assertEquals("关于我们", title(about));
        assertTrue(((TextView) about.findViewById(R.id.content_text)).getText().toString().startsWith("微课堂"));
    }

    @Test
    public void messageSwitchesAreSaved() throws Exception {
        PersonalActivity page = Pages.open(20);
        RecyclerView rv = page.findViewById(R.id.recycler_view);
        // The message-settings list has five rows, and row 2 carries the warning text checked
        // next.
        Backend.idle(5000, () -> rv.getAdapter().getItemCount() == 5);
        assertEquals("关闭后，通知将不显示发信人和内容",
                ((TextView) Pages.row(rv, 2).findViewById(R.id.warning_text)).getText().toString());
        // Pages.row binds rows into fresh holders, so the switch is found by its row's title
        // without a layout pass.
        SwitchCompat sw = Pages.row(rv, R.id.title_text, "振动").findViewById(R.id.settings_switch);
        assertTrue(sw.isChecked());
        // One click turns off only the vibration setting: its saved value becomes false while the
        // new-message setting stays true.
        sw.performClick();
        assertFalse(UIConfigManager.getInstance().switchMessageV());
        assertTrue(UIConfigManager.getInstance().switchMessageNew());
        // A newly bound row reads the saved state, so its switch shows off.
        assertFalse(((SwitchCompat) Pages.row(rv, R.id.title_text, "振动").findViewById(R.id.settings_switch)).isChecked());
    }
}
