/*
 * Builds a collapsible section of detail images for a goods page as one row holding a nested
 * RecyclerView. The nested list is shown, and the arrow turned 180 degrees, only while isShow is
 * true. setShow changes that state and redraws, and setImgs swaps the URL list. Tapping the header
 * does not expand anything by itself: when the list is non-empty it notifies the listener with the
 * tag goods_imgs_show_click, so expanding depends on the caller calling setShow.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sylara.zq.MyAppLication;
import com.sylara.zq.R;
import com.sylara.zq.support.base.BaseRecyAdapter;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.base.BaseVlayoutAdapter;
import com.sylara.zq.support.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailsDetailsAdapter extends BaseVlayoutAdapter<BaseViewHolder> {
    private List<String> imgs;
    private boolean isCreat = true;
    /**
     * False at start, so the images begin collapsed.
     */
    private boolean isShow;
    private OnItemClickListener onItemClickListener;
    List<Bitmap> bitmaps = new ArrayList<>();
    int height = 0;
    /**
     * Replaced with a new instance on every bind, holding the imgs list the outer adapter has at
     * that moment.
     */
    private GoodsDetaislImgAdapter imgAdapter;
    public GoodsDetailsDetailsAdapter(Context context, List<String> imgs, OnItemClickListener onItemClickListener) {
        super(context, new LinearLayoutHelper(), 7);
        this.imgs = imgs;
        this.onItemClickListener = onItemClickListener;
    }
    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
        notifyDataSetChanged();
    }
    @Override
    protected int itemCount() {
        return 1;
    }
    @Override
    protected void bindViewData(final BaseViewHolder holder, final int position) {
        RecyclerView rv = holder.getView(R.id.goods_details_imgrv);
        rv.setVisibility(isShow ? View.VISIBLE : View.GONE);
        ((ImageView)holder.getView(R.id.goods_details_show_arrow_img)).setRotation(isShow ? 180 : 0);
        // A new layout manager and a new inner adapter are attached on each bind, so after setImgs
        // the nested list shows the new URLs.
        rv.setLayoutManager(new LinearLayoutManager(context));
        imgAdapter = new GoodsDetaislImgAdapter(context, imgs);
        rv.setAdapter(imgAdapter);
        holder.getView(R.id.goods_details_show_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no images the tap is ignored; imgs must be non-null for this check.
                if(imgs.size() > 0) {
                    onItemClickListener.getPosition(1, "goods_imgs_show_click", "");
                }
            }
        });
    }
    /**
     * Stores the expanded state and redraws so bindViewData applies the new visibility and arrow
     * rotation.
     */
    public void setShow(boolean show) {
        isShow = show;
        notifyDataSetChanged();
    }
    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.view_goods_details_details;
    }

    /**
     * Inner list adapter with one row per image URL. Each row's image view is resized to the
     * screen width before the bitmap is shown.
     */
    private class GoodsDetaislImgAdapter extends BaseRecyAdapter<BaseViewHolder>{
        private List<String> imgs;
        public GoodsDetaislImgAdapter(Context context, List<String> imgs) {
            super(context);
            this.imgs = imgs;
        }

        @Override
        protected int itemCount() {
            return imgs.size();
        }

        @Override
        protected void bindViewData(final BaseViewHolder holder, int position) {
            // Each URL goes through the outer adapter's getUrl before Glide loads it as a bitmap
            // into a one-off target.
            Glide.with(context).asBitmap().load(GoodsDetailsDetailsAdapter.this.getUrl(imgs.get(position))).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull final Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    if(resource != null){
                        Drawable drawable = new BitmapDrawable(resource);
                        // Scales the image to the window width. For example, windowWidth 1080 and
                        // a 750 by 1500 bitmap give sp 1.44 and a row height of 2160.
                        float sp = (float) MyAppLication.windowWidth / resource.getWidth();
                        final int zhengchangHeight = (int) (resource.getHeight() * sp);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.getView(R.id.goods_details_img).getLayoutParams();
                        layoutParams.height = zhengchangHeight;
                        holder.getView(R.id.goods_details_img).setLayoutParams(layoutParams);
                        // The bitmap is set 300 ms after the new height is applied.
                        holder.getView(R.id.goods_details_img).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ((ImageView) holder.getView(R.id.goods_details_img)).setImageBitmap(resource);
                            }
                        }, 300L);
                    }
                }
            });
        }
        @Override
        protected int getLayoutId(int viewType) {
            return R.layout.item_goods_details_img;
        }
    }

}
