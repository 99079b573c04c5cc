package com.sylara.zq.support.imgloader;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sylara.zq.model.MineBannerBean;
import com.sylara.zq.support.util.GlideUtils;
import com.zhouwei.mzbanner.holder.MZViewHolder;

/**
 * 我的页面图片Banner
 */
public class MineBannerImgHolder implements MZViewHolder<MineBannerBean> {
    private ImageView mImageView;

    @Override
    public View createView(Context context) {
        // createView runs before onBind, which loads into this same ImageView.
        mImageView = new ImageView(context);
        mImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Fills the banner without stretching; whatever overflows is cut off.
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return mImageView;
    }

    @Override
    public void onBind(Context context, int position, MineBannerBean data) {
        // The grey placeholder shows until myrotaAdds loads, or when it is empty.
        GlideUtils.init().setImg(context, false, mImageView, data.myrotaAdds);
    }
}
