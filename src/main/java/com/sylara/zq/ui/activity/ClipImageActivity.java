package com.sylara.zq.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sylara.zq.R;
import com.sylara.zq.support.base.BaseActivity;
import com.sylara.zq.support.util.ShapeUtils;
import com.sylara.zq.support.util.TexUtils;
import com.sylara.zq.support.util.UtilToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 裁剪头像: shows the picture of the "path" extra fitted to the screen under a fixed square frame in
 * the middle. 确定 writes the framed square to a jpg in the cache dir and returns it with result
 * code 104 and extra "result_path"; 取消 (or back) returns no result.
 */
public class ClipImageActivity extends BaseActivity {

    /**
     * Result code the callers check, together with their request code 104.
     */
    private static final int RESULT_CLIP = 104;
    /**
     * Longest side the picture is decoded at, and the largest size of the cropped square.
     */
    private static final int MAX_DECODE = 2048;
    private static final int MAX_OUTPUT = 600;

    private FrameLayout clip_image_fl;
    private ImageView clip_image_iv;
    private ClipFrameView frameView;
    private Bitmap bitmap;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_clip_image;
    }

    @Override
    protected void initView() {
        // Part of the avatar flow, so the clipboard search prompt is not offered here.
        showPop = false;
        clip_image_fl = getView(R.id.clip_image_fl);
        clip_image_iv = getView(R.id.clip_image_iv);
        frameView = new ClipFrameView(this);
        clip_image_fl.addView(frameView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        getView(R.id.clip_image_cancel_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getView(R.id.clip_image_confirm_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clip();
            }
        });

        // A missing path, an unreadable file or a failed decode all end the screen with no result.
        bitmap = loadBitmap(getIntent().getStringExtra("path"));
        if (bitmap == null) {
            UtilToast.show("图片加载失败");
            finish();
            return;
        }
        clip_image_iv.setImageBitmap(bitmap);
    }

    /**
     * The square frame: centred in the picture area, as large as the shown picture's shorter side
     * but at most 80% of the area's shorter side. Empty before layout.
     */
    private RectF getFrameRect() {
        int w = clip_image_fl.getWidth();
        int h = clip_image_fl.getHeight();
        if (bitmap == null || w <= 0 || h <= 0) {
            return new RectF();
        }
        float scale = getFitScale(w, h);
        // The frame never exceeds the shown picture, so it always lies on it. For example, a
        // 2000×1000 picture in a 1080×1600 area gives scale 0.54 and a side of min(540, 864) =
        // 540, placed at 270,530 to 810,1070.
        float side = Math.min(Math.min(bitmap.getWidth(), bitmap.getHeight()) * scale, Math.min(w, h) * 0.8f);
        return new RectF((w - side) / 2f, (h - side) / 2f, (w + side) / 2f, (h + side) / 2f);
    }

    /**
     * The fitCenter scale of the picture in a w×h area.
     */
    private float getFitScale(int w, int h) {
        return Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
    }

    private void clip() {
        RectF frame = getFrameRect();
        // The frame is empty before layout, so a tap then does nothing.
        if (frame.width() <= 0) {
            return;
        }
        int w = clip_image_fl.getWidth();
        int h = clip_image_fl.getHeight();
        float scale = getFitScale(w, h);
        // The picture sits centred (fitCenter), so frame coordinates map back by its offset and scale.
        float dx = (w - bitmap.getWidth() * scale) / 2f;
        float dy = (h - bitmap.getHeight() * scale) / 2f;
        // The clamps keep float rounding from moving the square past the bitmap edge. In the
        // example above, dx=0, dy=530 and side=540/0.54=1000, so the crop starts at x=500, y=0.
        int side = Math.max(1, Math.min((int) (frame.width() / scale), Math.min(bitmap.getWidth(), bitmap.getHeight())));
        int x = Math.max(0, Math.min((int) ((frame.left - dx) / scale), bitmap.getWidth() - side));
        int y = Math.max(0, Math.min((int) ((frame.top - dy) / scale), bitmap.getHeight() - side));
        Bitmap clip = Bitmap.createBitmap(bitmap, x, y, side, side);
        // Crops larger than 600 px are scaled down to 600×600. Smaller ones keep their size.
        if (side > MAX_OUTPUT) {
            clip = Bitmap.createScaledBitmap(clip, MAX_OUTPUT, MAX_OUTPUT, true);
        }
        // The file name carries the current time, so each crop writes a new file.
        File file = new File(getCacheDir(), "clip_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            clip.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            UtilToast.show("图片保存失败");
            // If saving fails, the screen stays open without setting a result.
            return;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ignored) {
                }
            }
        }
        // The result code is 104, not RESULT_OK.
        setResult(RESULT_CLIP, new Intent().putExtra("result_path", file.getPath()));
        finish();
    }

    /**
     * Decodes the picture at most MAX_DECODE px on its longer side and turns it upright as its
     * EXIF orientation says (camera pictures are often stored sideways). Null when it cannot be read.
     */
    private Bitmap loadBitmap(String path) {
        if (TexUtils.isEmpty(path) || !new File(path).exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This pass reads only the size; no pixels are decoded.
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // The sample is halved in powers of two until the longer side fits. For example, 4000×3000
        // gives sample 2 and about 2000×1500.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_DECODE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bm = BitmapFactory.decodeFile(path, options);
        if (bm == null) {
            return null;
        }
        int degree = 0;
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                degree = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                degree = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                degree = 270;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (degree != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
        }
        return bm;
    }

    /**
     * Darkens everything outside the crop square and draws the square's white border.
     */
    private class ClipFrameView extends View {
        private final Paint shadePaint = new Paint();
        private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        ClipFrameView(Context context) {
            super(context);
            // #99000000 is translucent black, so the picture still shows through the shade.
            shadePaint.setColor(Color.parseColor("#99000000"));
            borderPaint.setColor(Color.WHITE);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(ShapeUtils.dp2px(context, 2));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // The frame is recomputed on each draw, so it follows the current layout size.
            RectF frame = getFrameRect();
            if (frame.width() <= 0) {
                return;
            }
            path.reset();
            // With the even-odd fill the inner square becomes a hole, so only the area outside the
            // frame is darkened.
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            path.addRect(frame, Path.Direction.CW);
            canvas.drawPath(path, shadePaint);
            canvas.drawRect(frame, borderPaint);
        }
    }
}
