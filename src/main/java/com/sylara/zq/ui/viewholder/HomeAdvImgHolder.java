/*
 * Supplies pages for the home advert MZBanner: createView inflates the item layout and keeps its
 * ImageView, which onBind then fills by loading the bean's landscapeAdds value through Glide.
 */
package com.sylara.zq.ui.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.sylara.zq.R;
import com.sylara.zq.model.HomeAdvBannerBean;
import com.bumptech.glide.Glide;
import com.zhouwei.mzbanner.holder.MZViewHolder;

/**
 * 首页广告图片Banner
 */
public class HomeAdvImgHolder implements MZViewHolder<HomeAdvBannerBean> {
    /**
     * Assigned only in createView, so onBind depends on createView having run first for this
     * holder.
     */
    private ImageView mImageView;
    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_adv_item,null);
        mImageView = view.findViewById(R.id.home_adv_img);
        return view;
    }

    @Override
    public void onBind(Context context, int position, HomeAdvBannerBean data) {
        Glide.with(context)
                .load(data.landscapeAdds)
                .into(mImageView);
    }
}
