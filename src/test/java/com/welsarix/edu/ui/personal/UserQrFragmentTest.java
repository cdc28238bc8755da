package com.welsarix.edu.ui.personal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.welsarix.edu.Backend;
import com.welsarix.edu.R;
import com.welsarix.edu.data.models.UserModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** My QR card (type 16): the QR drawn for "user_id:<id>" decodes back to it. */
@RunWith(RobolectricTestRunner.class)
public class UserQrFragmentTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.signIn("20180002", "234567");
    }

    @Test
    public void qrCardShowsUserAndDecodesToUserId() throws Exception {
        Intent intent = PersonalActivity.getIntent(RuntimeEnvironment.getApplication(), 16);
        intent.putExtra("model", UserModel.getUserModel());
        PersonalActivity page = Pages.open(intent);
        assertEquals("二维码名片", ((TextView) page.findViewById(R.id.title_center_tv)).getText().toString());
        assertEquals("李老师", ((TextView) page.findViewById(R.id.name)).getText().toString());
        ImageView qr = page.findViewById(R.id.qr_image);
        Backend.idle(5000, () -> qr.getDrawable() instanceof BitmapDrawable);
        Bitmap bmp = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int w = bmp.getWidth(), h = bmp.getHeight();
        int[] px = new int[w * h];
        bmp.getPixels(px, 0, w, 0, 0, w, h);
        BinaryBitmap bb = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px)));
        assertEquals("user_id:2", new QRCodeReader().decode(bb).getText());
    }
}
