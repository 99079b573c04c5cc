/*
 * A horizontal row of picture tiles, built entirely in code. The images list is the only state
 * that matters, and every change to it goes through refresh, which discards all child views and
 * rebuilds them. Each tile captures its index and uri when it is built, and its click callbacks
 * report them, so rebuilding after each change keeps those values correct. Pictures load through
 * the caller's OnlineImageLoader when one is set, otherwise through a plain Glide load.
 */
package com.sylara.zq.support.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sylara.zq.support.util.ShapeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加图片控件: a row of square thumbnails, each with a delete badge, followed by an add tile
 * that shows while fewer than MAX_COUNT images are added. The view only reports clicks; the caller
 * removes images itself through removeImage.
 */
public class AddImgView extends LinearLayout {
    /**
     * 最多图片数 (the feedback screen sends at most three).
     */
    private static final int MAX_COUNT = 3;
    /**
     * Sizes in dp, converted through ShapeUtils.dp2px wherever they are used.
     */
    private static final int TILE_DP = 80;
    private static final int GAP_DP = 8;
    private static final int BADGE_DP = 20;

    /**
     * Paths or urls in display order; an item's index is its tile's position. MAX_COUNT is applied
     * only in refresh, where it hides the add tile.
     */
    private final List<String> images = new ArrayList<>();
    /**
     * Setting the loader does not rebuild the view, so tiles already shown keep the loader they
     * were built with until the next change.
     */
    private OnlineImageLoader onlineImageLoader;
    /**
     * The listener is read at click time, so it can be set before or after images are added.
     */
    private OnImageClickListener onImageClickListener;

    public AddImgView(Context context) {
        this(context, null);
    }

    public AddImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // With no images, the first build shows only the add tile.
        refresh();
    }

    public void setOnlineImageLoader(OnlineImageLoader onlineImageLoader) {
        this.onlineImageLoader = onlineImageLoader;
    }

    public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }

    public void removeAllImages() {
        images.clear();
        refresh();
    }

    /**
     * Adds a picture by local path or url after the current ones.
     */
    public void addImage(String pathOrUrl) {
        images.add(pathOrUrl);
        refresh();
    }

    public void removeImage(int position) {
        // An out-of-range position changes nothing and skips the rebuild.
        if (position >= 0 && position < images.size()) {
            images.remove(position);
            refresh();
        }
    }

    /**
     * Rebuilds all tiles, so each tile's position always matches its index in images.
     */
    private void refresh() {
        removeAllViews();
        for (int i = 0; i < images.size(); i++) {
            addView(createImageTile(i, images.get(i)));
        }
        // For example, two images give two thumbnails plus the add tile, while three images give
        // three thumbnails and no add tile.
        if (images.size() < MAX_COUNT) {
            addView(createAddTile());
        }
    }

    /**
     * position and uri are final so the click listeners below can capture them; both stay fixed
     * until the next refresh replaces this tile.
     */
    private View createImageTile(final int position, final String uri) {
        FrameLayout tile = new FrameLayout(getContext());
        tile.setLayoutParams(tileParams());
        final ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The grey background fills the square while the picture loads or when it fails.
        imageView.setBackgroundColor(0xFFE0E0E0);
        tile.addView(imageView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (onlineImageLoader != null) {
            onlineImageLoader.onLoadImage(imageView, uri);
        } else {
            Glide.with(getContext()).load(uri).into(imageView);
        }
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onImageClickListener != null) {
                    // pos is the same position as text, and state is always 0.
                    onImageClickListener.onImageClick(position, uri, String.valueOf(position), 0, imageView);
                }
            }
        });

        TextView delete = new TextView(getContext());
        delete.setText("×");
        delete.setTextColor(Color.WHITE);
        delete.setTextSize(14);
        delete.setGravity(Gravity.CENTER);
        GradientDrawable badge = new GradientDrawable();
        badge.setShape(GradientDrawable.OVAL);
        badge.setColor(0xFFE53935);
        delete.setBackgroundDrawable(badge);
        int badgeSize = ShapeUtils.dp2px(getContext(), BADGE_DP);
        // The badge is added after the image, so it draws on top at the tile's top-right corner.
        tile.addView(delete, new FrameLayout.LayoutParams(badgeSize, badgeSize, Gravity.TOP | Gravity.RIGHT));
        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onImageClickListener != null) {
                    // Delete only reports the click; the thumbnail stays until the caller calls
                    // removeImage.
                    onImageClickListener.onDeleteClick(position, uri, String.valueOf(position), 0);
                }
            }
        });
        return tile;
    }

    private View createAddTile() {
        TextView add = new TextView(getContext());
        add.setLayoutParams(tileParams());
        add.setText("+\n添加图片");
        add.setTextSize(12);
        add.setTextColor(0xFF666666);
        add.setGravity(Gravity.CENTER);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFF2F2F2);
        bg.setStroke(ShapeUtils.dp2px(getContext(), 1), 0xFFCCCCCC);
        add.setBackgroundDrawable(bg);
        add.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onImageClickListener != null) {
                    // Add only reports the click; the caller picks a picture and passes it to
                    // addImage.
                    onImageClickListener.onAddClick();
                }
            }
        });
        return add;
    }

    private LayoutParams tileParams() {
        // Every tile is a TILE_DP square with a GAP_DP right margin, the last tile included.
        int size = ShapeUtils.dp2px(getContext(), TILE_DP);
        LayoutParams params = new LayoutParams(size, size);
        params.rightMargin = ShapeUtils.dp2px(getContext(), GAP_DP);
        return params;
    }

    /**
     * 图片加载 (the view has no loader of its own besides a plain Glide load)
     */
    public interface OnlineImageLoader {
        /**
         * Called again for every tile on each rebuild, so adding or removing one picture reloads
         * all the others.
         */
        void onLoadImage(ImageView imageView, String url);
    }

    /**
     * 点击回调. uri is the path or url given to addImage, pos the position as text, state 0 (every
     * image is one added by the caller).
     */
    public interface OnImageClickListener {
        void onImageClick(int position, String uri, String pos, int state, ImageView imageView);

        void onDeleteClick(int position, String uri, String pos, int state);

        void onAddClick();
    }
}
