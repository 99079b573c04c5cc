/*
 * Shows one image item whose drawable resource is fixed at construction and set again on each
 * bind. No click handling is attached.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sylara.zq.R;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.base.BaseVlayoutAdapter;

public class PinRecommendImgAdapter extends BaseVlayoutAdapter {

    /**
     * This resource id goes to setImgValue on every bind, so every rebind shows the same image.
     */
    private int imgRes;
    public PinRecommendImgAdapter(Context context, int imgRes,int count) {
        super(context, new LinearLayoutHelper(), count);
        this.imgRes = imgRes;
    }

    @Override
    protected void bindViewData(BaseViewHolder holder, int position) {
        holder.setImgValue(imgRes, R.id.pin_recommend_img);
    }
    @Override
    protected int getLayoutId(int position) {
        return R.layout.view_pin_recommend_img;
    }

    @Override
    protected int itemCount() {
        return 1;
    }
}
