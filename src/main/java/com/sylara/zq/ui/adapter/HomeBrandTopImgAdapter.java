/*
 * Shows the drawable resource given to the constructor as a single vlayout row with view type 17,
 * drawn with rounded corners of 10dp converted to pixels.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sylara.zq.R;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.base.BaseVlayoutAdapter;
import com.sylara.zq.support.util.ShapeUtils;

public class HomeBrandTopImgAdapter extends BaseVlayoutAdapter {
    /**
     * Resource id of the image; it is set only in the constructor.
     */
    private int imgRes;

    public HomeBrandTopImgAdapter(Context context, int imgRes) {
        super(context, new LinearLayoutHelper(), 17);
        this.imgRes = imgRes;
    }

    @Override
    protected void bindViewData(BaseViewHolder holder, int i) {
        holder.setRoundImgValue(imgRes, R.id.home_brand_top_bg, ShapeUtils.dp2px(context, 10));
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.view_brand_top_img;
    }

    @Override
    protected int itemCount() {
        return 1;
    }
}
