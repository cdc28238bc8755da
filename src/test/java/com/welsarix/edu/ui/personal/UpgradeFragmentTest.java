/*
 * Opens the version page (type 23) as the student and reads its current-version label and its
 * button. The button offers a download only when the version info JSON stored in UIConfigManager
 * names a version above the installed code 10001. Otherwise, the stored info being empty or older
 * included, it says the app is up to date and a click starts nothing.
 */
package com.welsarix.edu.ui.personal;

import android.content.Intent;
import android.widget.TextView;

import com.welsarix.edu.Backend;
import com.welsarix.edu.R;
import com.welsarix.edu.data.manager.UpgradeManager;
import com.welsarix.edu.data.persistence.sp.UIConfigManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Version page (type 23): the stored version/new answer against the installed version code (10001). */
@RunWith(RobolectricTestRunner.class)
public class UpgradeFragmentTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.signIn("20180001", "123456");
    }

    private TextView open() {
        PersonalActivity page = Pages.open(23);
        // Every opening checks that the installed version name shown is 1.0.1.
        assertEquals("1.0.1", ((TextView) page.findViewById(R.id.current_version_value)).getText().toString());
        return page.findViewById(R.id.btn);
    }

    @Test
    public void olderOrMissingAnswerOffersNothing() throws Exception {
        // Before any query the stored version info is empty, and the page offers nothing.
        assertEquals("已是最新版本", open().getText().toString());
        // The seed's answer (version 2) is older than the installed 10001.
        UpgradeManager.queryVersionNew();
        // queryVersionNew stores the backend's answer asynchronously, so the test waits until the
        // stored string is no longer empty.
        Backend.idle(5000, () -> !UIConfigManager.getInstance().getVersionInfo().isEmpty());
        // The page is opened again so it reads the newly stored answer.
        TextView btn = open();
        assertEquals("已是最新版本", btn.getText().toString());
        btn.performClick();
        assertNull(Pages.next());
    }

    @Test
    public void newerVersionOffersItsDownloadUrl() throws Exception {
        // The stored answer names version 10002, above the installed 10001, so a download is
        // offered.
        UIConfigManager.getInstance().setVersionInfo("{\"version\":10002,\"download_url\":\"http://backend.example/files/app.apk\"}");
        TextView btn = open();
        assertEquals("下载新版本", btn.getText().toString());
        btn.performClick();
        Intent view = Pages.next();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // A click views the answer's download_url through an ACTION_VIEW intent whose data is that
        // URL.
        assertEquals("http://backend.example/files/app.apk", view.getDataString());
    }
}
