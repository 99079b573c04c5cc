package com.sylara.zq.support.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

/**
 * description ：BitmapUtils，把View截成图片
 */
public class BitmapUtils {

    /**
     * Captures the view through its drawing cache. A view that has not been drawn yet has no
     * cache, so it falls back to loadBitmapFromView.
     */
    public static Bitmap loadBitmapFromViewByCache(View v) {
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();
        Bitmap cache = v.getDrawingCache();
        // Copied because destroyDrawingCache below recycles the cache bitmap.
        Bitmap bitmap = cache == null ? null : Bitmap.createBitmap(cache);
        v.destroyDrawingCache();
        v.setDrawingCacheEnabled(false);
        return bitmap != null ? bitmap : loadBitmapFromView(v);
    }

    /**
     * Draws the view onto a white bitmap of its own size. A view that has not been laid out is
     * measured at its wanted size first.
     */
    public static Bitmap loadBitmapFromView(View v) {
        int w = v.getWidth();
        int h = v.getHeight();
        if (w <= 0 || h <= 0) {
            // UNSPECIFIED lets the view report its full wanted size with no parent limit.
            v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // At least 1 px, since createBitmap throws on a zero width or height.
            w = Math.max(1, v.getMeasuredWidth());
            h = Math.max(1, v.getMeasuredHeight());
            v.layout(0, 0, w, h);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White first, so transparent areas come out white rather than transparent.
        canvas.drawColor(Color.WHITE);
        v.draw(canvas);
        return bitmap;
    }
}
