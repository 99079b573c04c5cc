package com.sylara.zq.support.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * description ：GlideUtils，图片加载
 * <p>
 * While loading, or when the url is empty or fails, a plain grey placeholder shows.
 */
public class GlideUtils {
    private static final int PLACEHOLDER_COLOR = 0xFFE0E0E0;
    private static GlideUtils glideUtils;

    private GlideUtils() {
    }

    /**
     * Lazily creates the one shared instance; the lock keeps two threads from each making one. The
     * class holds no state, so every caller gets the same behaviour.
     */
    public static GlideUtils init() {
        synchronized (GlideUtils.class) {
            if (glideUtils == null) {
                glideUtils = new GlideUtils();
            }
        }
        return glideUtils;
    }

    /**
     * 加载本地图片资源
     */
    public void setImg(Context context, ImageView imageView, int resId) {
        Glide.with(context).load(resId).into(imageView);
    }

    /**
     * 加载网络图片
     *
     * @param skipCache true bypasses Glide's memory and disk cache (for an image that may change
     *                  under the same url); false loads with the normal cache
     */
    public void setImg(Context context, boolean skipCache, ImageView imageView, String url) {
        // One drawable serves as placeholder, error and fallback. Glide shows the fallback for a
        // null url and the error drawable for a failed load.
        ColorDrawable placeholder = new ColorDrawable(PLACEHOLDER_COLOR);
        RequestOptions options = new RequestOptions()
                .placeholder(placeholder)
                .error(placeholder)
                .fallback(placeholder);
        if (skipCache) {
            options = options.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * 加载圆形图片 (avatars)
     */
    public void setImgCircle(Context context, ImageView imageView, String url) {
        // The oval placeholder matches the circle crop, so the grey shape keeps its outline when
        // the image arrives.
        GradientDrawable placeholder = new GradientDrawable();
        placeholder.setShape(GradientDrawable.OVAL);
        placeholder.setColor(PLACEHOLDER_COLOR);
        RequestOptions options = RequestOptions.circleCropTransform()
                .placeholder(placeholder)
                .error(placeholder)
                .fallback(placeholder);
        Glide.with(context).load(url).apply(options).into(imageView);
    }
}
