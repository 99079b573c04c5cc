/*
 * Supplies pages for an MZBanner of product detail images: createView inflates the item layout and
 * keeps its ImageView, and onBind later loads the bean's banner_url into that same view through
 * GlideUtils.
 */
package com.sylara.zq.ui.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.sylara.zq.R;
import com.sylara.zq.model.BannerBean;
import com.sylara.zq.support.util.GlideUtils;
import com.zhouwei.mzbanner.holder.MZViewHolder;

/**
 * 商品详情页图片Banner
 */
public class GoodsDetailsImgHolder implements MZViewHolder<BannerBean> {
    /**
     * Assigned only in createView, so onBind depends on createView having run first for this
     * holder.
     */
    private ImageView mImageView;
    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_goods_details_banner,null);
        mImageView = view.findViewById(R.id.goods_details_banner_img);
        return view;
    }

    @Override
    public void onBind(Context context, int position, BannerBean data) {
        GlideUtils.init().setImg(context,false,mImageView,getUrl(data.banner_url));
    }

    protected String getUrl(String url){
        return !(url.indexOf("http") == -1) ? url : "http:"+url;
    }
}
