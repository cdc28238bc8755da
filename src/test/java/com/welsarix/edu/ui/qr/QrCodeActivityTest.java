package com.welsarix.edu.ui.qr;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.SurfaceView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ScannerContainerView;
import com.google.zxing.camera.CameraManager;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.welsarix.edu.Backend;
import com.welsarix.edu.R;
import com.welsarix.edu.ui.contact.ContactActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** QrCodeActivity from New friends: a scanned "user_id:<n>" opens that user's detail; other codes show qr_no_data. */
@RunWith(RobolectricTestRunner.class)
public class QrCodeActivityTest {

    @Before
    public void setUp() throws Exception {
        // The host's media player plays the beep file as a 1 s sound.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    private static byte[] qr(String text, int s) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, s, s);
        byte[] y = new byte[s * s];
        for (int j = 0; j < s; j++) for (int i = 0; i < s; i++) y[j * s + i] = (byte) (m.get(i, j) ? 0 : 255);
        return y;
    }

    @Test
    public void userCodeOpensTheDetailOtherCodesKeepScanning() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = QrCodeActivity.getIntent(app, app.getString(R.string.contract_scan))
                .putExtra("title", app.getString(R.string.contract_new_friend_title));
        ActivityController<QrCodeActivity> c = Robolectric.buildActivity(QrCodeActivity.class, intent).setup();
        final QrCodeActivity a = c.get();
        assertEquals("扫一扫", ((TextView) a.findViewById(R.id.title_center_tv)).getText().toString());
        assertEquals("新的朋友", ((TextView) a.findViewById(R.id.title_left_tv)).getText().toString());
        ScannerContainerView v = a.findViewById(R.id.scanner_view);
        // The host creates no surfaces: its callback is the host's part.
        v.surfaceCreated(((SurfaceView) v.getChildAt(0)).getHolder());

        CameraManager.setFrame(qr("hello world!", 300), 300, 300);
        Backend.idle(5000, () -> ShadowToast.getLatestToast() != null);
        assertEquals(a.getString(R.string.qr_no_data), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertEquals(200, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

        CameraManager.setFrame(qr("user_id:4", 300), 300, 300);
        Backend.idle(5000, a::isFinishing);
        assertTrue(a.isFinishing());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ContactActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(5, next.getIntExtra("Integer", 0));
        assertEquals(4L, next.getLongExtra("Long", 0));
        c.pause();
    }
}
