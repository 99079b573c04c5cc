/*
 * Supplies the MZBanner pages of the home screen. createView makes one full-size, centre-cropped
 * ImageView and keeps it in mImageView. onBind, which needs that view to exist already, loads a
 * banner's slideshowAdds into it with rounded corners.
 */
package com.sylara.zq.ui.viewholder;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.sylara.zq.model.HomeBannerBean;
import com.sylara.zq.support.util.ShapeUtils;
import com.zhouwei.mzbanner.holder.MZViewHolder;

/**
 * 首页圆角图片Banner
 */
public class RoundBannerImgHolder implements MZViewHolder<HomeBannerBean> {
    private static final int RADIUS_DP = 8;
    private ImageView mImageView;

    @Override
    public View createView(Context context) {
        mImageView = new ImageView(context);
        mImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return mImageView;
    }

    @Override
    public void onBind(Context context, int position, HomeBannerBean data) {
        // One radius, taken from RADIUS_DP through ShapeUtils.dp2px, is used for both the
        // placeholder and the image, so both show the same corners.
        int radius = ShapeUtils.dp2px(context, RADIUS_DP);
        // Rounded grey placeholder until slideshowAdds loads, or when it is empty or fails.
        GradientDrawable placeholder = new GradientDrawable();
        placeholder.setColor(0xFFE0E0E0);
        placeholder.setCornerRadius(radius);
        // CenterCrop runs before RoundedCorners so the corners are cut from the cropped picture;
        // rounding first would let the crop cut them off again.
        Glide.with(context)
                .load(data.slideshowAdds)
                .apply(new RequestOptions()
                        .transforms(new CenterCrop(), new RoundedCorners(radius))
                        .placeholder(placeholder)
                        .error(placeholder)
                        .fallback(placeholder))
                .into(mImageView);
    }
}
