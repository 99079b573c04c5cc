/*
 * Lists goods detail images as one row per URL, loading each through Glide as a bitmap. Each row's
 * image view is sized to the window width while keeping the bitmap's aspect ratio. The Glide
 * target is kept as a tag on the image view, so a rebind clears the earlier load. Clearing a load
 * both cancels any pending display and resets the view to the placeholder. The public urls list is
 * read on every count and bind, so it must be non-null.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sylara.zq.MyAppLication;
import com.sylara.zq.R;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.base.BaseVlayoutAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.util.List;

public class GoodsDetailsImgAdapter extends BaseVlayoutAdapter<BaseViewHolder> {

    /**
     * Public and read directly by itemCount, so changes to it appear only after the adapter is
     * notified.
     */
    public List<String> urls;

    public GoodsDetailsImgAdapter(Context context, List<String> urls) {
        super(context, new LinearLayoutHelper(), 17);
        this.urls = urls;
    }

    @Override
    protected int itemCount() {
        return urls.size();
    }

    @Override
    protected void bindViewData(final BaseViewHolder holder, final int position) {
        // A rebound holder first clears the load it started before, so that image cannot reach this
        // row; the target is kept on the image view under its own id.
        Glide.with(context).clear((Target<?>) holder.getView(R.id.goods_details_img).getTag(R.id.goods_details_img));
        // The target that into returns is stored under the view's own id, which is what the clear
        // call above reads back on the next bind.
        holder.getView(R.id.goods_details_img).setTag(R.id.goods_details_img, Glide.with(context).asBitmap().load(getUrl(urls.get(position))).into(new SimpleTarget<Bitmap>() {
            // Pending display runnable, kept so onLoadCleared can remove it; null until a bitmap
            // arrives.
            private Runnable show;

            @Override
            public void onResourceReady(@NonNull final Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if(resource != null){
                    Drawable drawable = new BitmapDrawable(resource);
                    // For example, windowWidth 1080 and a 540 by 800 bitmap give sp 2.0 and a
                    // height of 1600.
                    float sp = (float) MyAppLication.windowWidth / resource.getWidth();
                    final int zhengchangHeight = (int) (resource.getHeight() * sp);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.getView(R.id.goods_details_img).getLayoutParams();
                    layoutParams.height = zhengchangHeight;
                    holder.getView(R.id.goods_details_img).setLayoutParams(layoutParams);
                    // The bitmap is applied 300 ms after the resize; clearing the load within that
                    // window drops it.
                    holder.getView(R.id.goods_details_img).postDelayed(show = new Runnable() {
                        @Override
                        public void run() {
                            ((ImageView) holder.getView(R.id.goods_details_img)).setImageBitmap(resource);
                        }
                    }, 300L);
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                // Cancels the delayed display, then shows the placeholder Glide passes in.
                holder.getView(R.id.goods_details_img).removeCallbacks(show);
                ((ImageView) holder.getView(R.id.goods_details_img)).setImageDrawable(placeholder);
            }
        }));
    }
    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_goods_details_img;
    }
}
