/*
 * Robolectric tests for live search, opened as a user would open it. A user signs in and
 * MainActivity is built. The test waits until LSKeywordManager holds keywords for both the
 * official and the lecturer type, then follows the live tab's search icon. Searches run either
 * through imeSearch or by tapping a keyword chip, and results are read with LiveFragmentTest's row
 * helpers. One test covers official keywords, empty and unmatched queries, and the stored history;
 * the other switches the type to lecturer through a popup and checks its keywords and results.
 */
package com.welsarix.edu.ui.live;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.welsarix.edu.Backend;
import com.welsarix.edu.R;
import com.welsarix.edu.data.manager.LSKeywordManager;
import com.welsarix.edu.ui.home.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.welsarix.edu.ui.live.LiveFragmentTest.rowWith;
import static com.welsarix.edu.ui.live.LiveFragmentTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveSearchActivityTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    /** Home fetches the suggested keywords; the live tab's search icon opens the search. */
    private LiveSearchActivity openFromHome() throws Exception {
        Backend.signIn("20180001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both keyword lists must be stored first, because the search screen is expected to show
        // them as soon as it opens.
        Backend.idle(5000, () -> !LSKeywordManager.getKeywords("official").isEmpty()
                && !LSKeywordManager.getKeywords("lecturer").isEmpty());
        main.findViewById(R.id.tab_live).performClick();
        main.findViewById(R.id.live_search).performClick();
        Intent intent = shadowOf(main.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(LiveSearchActivity.class, intent).setup().get();
    }

    private static void imeSearch(LiveSearchActivity a, String text) {
        EditText edit = a.findViewById(R.id.search_text);
        edit.setText(text);
        // Fires the IME search action on the EditText as the keyboard's search key would.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void keywordsHistoryAndTextSearchOfOfficialLives() throws Exception {
        final LiveSearchActivity a = openFromHome();
        RecyclerView all = a.findViewById(R.id.all_recycler);
        assertEquals(View.VISIBLE, all.getVisibility());
        assertTrue(rows(all).contains("典礼") && rows(all).contains("讲座"));
        // The history box is hidden while no history is stored.
        assertEquals(View.GONE, a.findViewById(R.id.history_box).getVisibility());

        // An empty keyword sends nothing.
        imeSearch(a, "");
        Backend.idle(300);
        // search_help staying visible and no toast show that the empty query was dropped.
        assertEquals(View.VISIBLE, a.findViewById(R.id.search_help).getVisibility());
        assertNull(ShadowToast.getLatestToast());

        final RecyclerView result = a.findViewById(R.id.recycler_view);
        imeSearch(a, "讲座");
        Backend.idle(5000, () -> result.getVisibility() == View.VISIBLE && rows(result).contains("往期讲座回放"));
        assertEquals(View.GONE, a.findViewById(R.id.search_help).getVisibility());
        // Results are filtered by the query, so the other official live is absent.
        assertFalse(rows(result).contains("开学典礼直播"));

        // Tapping a chip fills the search field and searches, but, as checked later, adds nothing
        // to history.
        rowWith(all, "典礼").findViewById(R.id.keyword).performClick();
        Backend.idle(5000, () -> rows(result).contains("开学典礼直播"));
        assertEquals("典礼", ((EditText) a.findViewById(R.id.search_text)).getText().toString());
        rowWith(result, "开学典礼直播").performClick();
        assertEquals(1L, shadowOf(a.getApplication()).getNextStartedActivity().getLongExtra("Long", 0));

        imeSearch(a, "没有的课");
        Backend.idle(5000, () -> ShadowToast.getLatestToast() != null);
        // A query with no hits shows the no-data toast.
        assertEquals(a.getString(R.string.live_no_data), ShadowToast.getTextOfLatestToast());

        // Typed searches are kept as history chips (tapped keywords are not) and come back on the next visit.
        Backend.idle(5000, () -> LSKeywordManager.getLSHistory("official").size() == 2);
        // A new search screen, built without an Intent, must show the stored official history.
        LiveSearchActivity again = Robolectric.buildActivity(LiveSearchActivity.class).setup().get();
        RecyclerView history = again.findViewById(R.id.history_recycler);
        assertEquals(View.VISIBLE, again.findViewById(R.id.history_box).getVisibility());
        String chips = rows(history);
        assertTrue(chips, chips.contains("讲座") && chips.contains("没有的课") && !chips.contains("典礼"));
        final RecyclerView result2 = again.findViewById(R.id.recycler_view);
        rowWith(history, "讲座").findViewById(R.id.keyword).performClick();
        Backend.idle(5000, () -> rows(result2).contains("往期讲座回放"));
    }

    @Test
    public void lecturerTypeShowsItsKeywordsAndGridResults() throws Exception {
        final LiveSearchActivity a = openFromHome();
        a.findViewById(R.id.live_tab).performClick();
        // live_tab opens a type picker popup, and its tab2 entry selects the lecturer type.
        PopupWindow popup = shadowOf(a.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tab2).performClick();
        assertEquals("讲师", ((android.widget.TextView) a.findViewById(R.id.live_tab)).getText().toString());
        RecyclerView all = a.findViewById(R.id.all_recycler);
        assertTrue(rows(all).contains("数学") && !rows(all).contains("典礼"));

        final RecyclerView result = a.findViewById(R.id.recycler_view);
        rowWith(all, "数学").findViewById(R.id.keyword).performClick();
        Backend.idle(5000, () -> rows(result).contains("高等数学第一讲"));
        // The result is filtered by the keyword, so the lecturer's other live is absent.
        assertFalse(rows(result).contains("英语口语入门"));
        rowWith(result, "高等数学第一讲").performClick();
        // The result row passes live id 4 as Long extra, the same id the lecturer page gives this
        // live.
        assertEquals(4L, shadowOf(a.getApplication()).getNextStartedActivity().getLongExtra("Long", 0));
        a.findViewById(R.id.cancel_text).performClick();
        // cancel_text finishes the activity.
        assertTrue(a.isFinishing());
    }
}
