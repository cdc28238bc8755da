/*
 * Robolectric tests of the video search screen against the test backend. Each test signs in, lets
 * the main screen load the suggested keywords, then opens the search activity, types or taps
 * keywords, and checks result views, toasts and the search history kept by VSKeywordManager. Typed
 * searches go through the text box's IME search action, while keyword and history taps reuse
 * helpers from MediaVideoFragmentTest. History outlives a screen: a second screen opened in the
 * same test reads what the first one stored.
 */
package com.welsarix.edu.ui.media;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.welsarix.edu.Backend;
import com.welsarix.edu.R;
import com.welsarix.edu.data.manager.VSKeywordManager;
import com.welsarix.edu.ui.home.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.welsarix.edu.ui.media.MediaVideoFragmentTest.texts;
import static com.welsarix.edu.ui.media.MediaVideoFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class VideoSearchActivityTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.signIn("20180001", "123456");
        // the main screen caches the suggested keywords at start
        Robolectric.buildActivity(MainActivity.class).setup();
        // Waiting for the keyword cache here means the search screen opened later already has
        // keywords to show, and the first test's keyword assertion depends on it.
        Backend.idle(5000, () -> !VSKeywordManager.getKeywords().isEmpty());
    }

    /**
     * Builds and fully starts a new search activity on each call and returns its decor view, so
     * text and view lookups cover the whole window.
     */
    private static View open() {
        return Robolectric.buildActivity(VideoSearchActivity.class, VideoSearchActivity.getIntent(RuntimeEnvironment.getApplication()))
                .setup().get().getWindow().getDecorView();
    }

    private static void search(View root, String text) {
        EditText box = root.findViewById(R.id.search_text);
        box.setText(text);
        // Fires the IME search action as the keyboard would, which is what starts a typed search.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void keywordsAndTypedSearchShowResultsAndKeepHistory() throws Exception {
        View root = open();
        // The keywords cached in setUp must appear in this order.
        assertTrue(texts(root), texts(root).contains("微积分|英语|"));
        // No history has been saved yet, so the history area stays hidden.
        assertEquals(View.GONE, root.findViewById(R.id.history_box).getVisibility());

        // An empty query is ignored: after idling there is no toast and the help view is still
        // shown.
        search(root, "");
        Backend.idle(500);
        assertNull(ShadowToast.getLatestToast());
        assertEquals(View.VISIBLE, root.findViewById(R.id.search_help).getVisibility());

        search(root, "不存在的课");
        // The toast for an unmatched query comes from the asynchronous search, so the test waits
        // for any toast instead of a fixed delay.
        Backend.idle(5000, () -> ShadowToast.getLatestToast() != null);
        assertEquals("没有找到相关视频", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, root.findViewById(R.id.search_help).getVisibility());

        // Tapping a suggested keyword runs its search, hides the help view and copies the keyword
        // into the text box.
        MediaVideoFragmentTest.tap(root, "英语");
        waitFor(root, "英语语法基础");
        assertEquals(View.GONE, root.findViewById(R.id.search_help).getVisibility());
        assertEquals("英语", ((EditText) root.findViewById(R.id.search_text)).getText().toString());

        search(root, "矩阵");
        waitFor(root, "线性代数导论");
        // History is written after each search, so the test waits until both typed entries are
        // stored.
        Backend.idle(1000, () -> VSKeywordManager.getVSHistory() != null && VSKeywordManager.getVSHistory().size() == 2);
        // typed searches only, the tapped keyword is not kept
        assertEquals(Arrays.asList("不存在的课", "矩阵"), VSKeywordManager.getVSHistory());

        // A freshly opened screen reads the saved history, so the history box shows, and tapping
        // an entry repeats that search.
        View again = open();
        assertEquals(View.VISIBLE, again.findViewById(R.id.history_box).getVisibility());
        MediaVideoFragmentTest.tap(again, "矩阵");
        waitFor(again, "线性代数导论");
    }

    /**
     * Nine distinct typed searches, then a repeat of one that is still stored, show the history
     * limit and its order.
     */
    @Test
    public void historyKeepsTheLatestEight() throws Exception {
        View root = open();
        for (int i = 1; i <= 9; i++) {
            search(root, "词" + i);
            final String k = "词" + i;
            // k is a final copy of the loop word so the lambda can capture it. Each pass waits
            // until its word is stored before the next is typed, which keeps the history order
            // fixed.
            Backend.idle(2000, () -> VSKeywordManager.getVSHistory() != null && VSKeywordManager.getVSHistory().contains(k));
        }
        search(root, "词5");
        Backend.idle(1000);
        // Trace: after 词1 to 词9 the oldest entry, 词1, is dropped to keep eight, leaving 词2 to 词9.
        // Searching 词5 again leaves the list unchanged, so a repeat is neither duplicated nor
        // moved.
        assertEquals(Arrays.asList("词2", "词3", "词4", "词5", "词6", "词7", "词8", "词9"), VSKeywordManager.getVSHistory());
        // A new screen shows the stored entries and not the dropped 词1.
        String shown = texts(open());
        assertTrue(shown, shown.contains("词2|词3|") && shown.contains("词9|") && !shown.contains("词1|"));
    }
}
