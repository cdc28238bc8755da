/*
 * Drives the feedback page of PersonalActivity against the test backend. send() types text, clicks
 * the title-bar button and returns the latest toast, so each test reads the page's reply as toast
 * text. The photo tests click the image grid's first child to open a chooser popup and pick its
 * album or camera entry. They then answer the started request as the picker's app would and wait
 * for the grid's data list to hold one image.
 */
package com.welsarix.edu.ui.personal;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import com.welsarix.edu.Backend;
import com.welsarix.edu.R;
import com.yzs.imageshowpickerview.ImageShowPickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Feedback (type 21): the title-bar "send" posts the text to user/feedback; empty text is refused locally. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackFragmentTest {

    /**
     * Opened anew in setUp for each test as page type 21.
     */
    private PersonalActivity mPage;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.signIn("20180001", "123456");
        mPage = Pages.open(21);
    }

    private String send(String text) throws Exception {
        // Clearing earlier toasts keeps one call's reply from being read as the next call's,
        // because the wait below only checks that some toast exists.
        ShadowToast.reset();
        ((EditText) mPage.findViewById(R.id.content_edit)).setText(text);
        mPage.findViewById(R.id.title_right_tv).performClick();
        // ToastUtils posts the toast to the main looper: it shows only once the looper runs.
        Backend.idle(5000, () -> Pages.toast() != null);
        return Pages.toast();
    }

    @Test
    public void emptyTextIsRefusedAndTextIsSent() throws Exception {
        // The same page first refuses empty text, then sends real text and gets the success toast.
        // It stays open instead of finishing.
        assertEquals("请输入反馈内容", send(""));
        assertEquals("反馈成功，谢谢", send("希望增加夜间模式"));
        assertFalse(mPage.isFinishing());
    }

    @Test
    public void blankTextReachesServerAndShowsItsMessage() throws Exception {
        // Whitespace-only text passes the local empty check, so the refusal shown here is the
        // server's message, not the local one.
        assertEquals("内容不能为空", send("   "));
    }

    @Test
    public void photoFromTheAlbumJoinsTheGrid() throws Exception {
        // A real 8x8 PNG on disk gives the picker a readable image behind the returned file URI.
        File photo = File.createTempFile("album", ".png");
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(photo));
        ImageShowPickerView grid = mPage.findViewById(R.id.it_picker_view);
        Backend.idle(300);
        // After a short idle, clicking the grid's first child opens the chooser popup read below.
        grid.getChildAt(0).performClick();
        // The popup's album entry starts an activity for result, and that request is what the test
        // answers next.
        shadowOf(mPage.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.album).performClick();
        Intent album = shadowOf(mPage).getNextStartedActivityForResult().intent;
        // Replays the album request with RESULT_OK and a data URI that points at the temporary
        // file.
        shadowOf(mPage).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Backend.idle(5000, () -> grid.getDataList().size() == 1);
        assertEquals(1, grid.getDataList().size());
    }

    @Test
    public void photoFromTheCameraJoinsTheGrid() throws Exception {
        ImageShowPickerView grid = mPage.findViewById(R.id.it_picker_view);
        Backend.idle(300);
        grid.getChildAt(0).performClick();
        shadowOf(mPage.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.shoot).performClick();
        Intent camera = shadowOf(mPage).getNextStartedActivityForResult().intent;
        // the camera writes its shot where the picker's file provider pointed it: files/pictures/
        Uri out = camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        // Only the last path segment of the output URI is used, joined onto the files directory,
        // so the JPEG lands at the path the picker gave the camera.
        File shot = new File(mPage.getFilesDir(), "pictures/" + out.getLastPathSegment());
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, new FileOutputStream(shot));
        // A camera result carries no data intent, so the picker has to read the file it named in
        // EXTRA_OUTPUT, which now holds the JPEG.
        shadowOf(mPage).receiveResult(camera, Activity.RESULT_OK, null);
        Backend.idle(5000, () -> grid.getDataList().size() == 1);
        assertEquals(1, grid.getDataList().size());
    }
}
