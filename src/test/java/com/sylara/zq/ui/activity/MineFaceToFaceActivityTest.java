/*
 * Reads the invite QR bitmap off the face-to-face screen, decodes it with ZXing and checks both
 * the decoded link and the image's top margin.
 */
package com.sylara.zq.ui.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.sylara.zq.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * The face-to-face invite QR (#79): the invitation link with the member's invite code, 58% of the
 * way down.
 */
public class MineFaceToFaceActivityTest extends ScreenTest {

    @Test
    public void showsTheInvitationQrCode() throws Exception {
        logIn("13800000000");
        MineFaceToFaceActivity face = start(MineFaceToFaceActivity.class);
        ImageView code = face.findViewById(R.id.face_code_img);
        Bitmap bitmap = ((BitmapDrawable) code.getDrawable()).getBitmap();
        // getPixels fills a row-major ARGB array whose stride is the bitmap width, the layout
        // RGBLuminanceSource reads.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        assertEquals("http://app.sample-host.example/res/index.html?referrerid=ZQ8888", text);
        // The expected top margin is 58% of the display height cut down to an int, so a 1000-pixel
        // display gives 580.
        int screen = face.getWindowManager().getDefaultDisplay().getHeight();
        assertEquals((int) (screen * 0.58), ((RelativeLayout.LayoutParams) code.getLayoutParams()).topMargin);
    }
}
