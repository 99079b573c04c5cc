/*
 * QR code bitmaps are built with ZXing. The text is encoded into a bit matrix at the requested
 * pixel size, each cell becomes a black or white ARGB pixel, and the pixel array fills a new
 * bitmap.
 */
package com.sylara.zq.support.util;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * description ：QRCodeUtil，生成二维码
 */
public class QRCodeUtil {

    /**
     * A black-on-white QR code of widthPx × heightPx with a one-module quiet zone, or null when the
     * content is empty, a size is not positive, or encoding fails.
     */
    public static Bitmap createQRImage(String content, int widthPx, int heightPx) {
        if (TexUtils.isEmpty(content) || widthPx <= 0 || heightPx <= 0) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            // UTF-8 lets non-ASCII text such as Chinese encode correctly.
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            // Level H is the highest error correction, so the code still scans when part of it is
            // covered.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPx, heightPx, hints);
            // Pixels are stored row by row: with widthPx 200, the cell at x 3, y 2 goes to index 2
            // × 200 + 3 = 403, which matches setPixels with a stride of widthPx.
            int[] pixels = new int[widthPx * heightPx];
            for (int y = 0; y < heightPx; y++) {
                for (int x = 0; x < widthPx; x++) {
                    pixels[y * widthPx + x] = bitMatrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(widthPx, heightPx, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, widthPx, 0, 0, widthPx, heightPx);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }
}
