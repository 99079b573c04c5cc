/*
 * Supplies one clickable item in a linear section, using the view_mine_banner layout. bindViewData
 * only attaches the click handler, so the item's content comes from the layout itself.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;
import android.view.View;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sylara.zq.R;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.base.BaseVlayoutAdapter;
import com.sylara.zq.support.listener.OnItemClickListener;

public class PinRecommendBannerAdapter extends BaseVlayoutAdapter {

    private String url;
    private OnItemClickListener onItemClickListener;

    public PinRecommendBannerAdapter(Context context, String url, OnItemClickListener onItemClickListener, int count) {
        super(context, new LinearLayoutHelper(), count);
        this.url = url;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void bindViewData(BaseViewHolder holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is fixed at 0 whatever the bound position, so the listener tells
                // this banner apart by the "pin_banner_click" tag alone.
                onItemClickListener.getPosition(0,"pin_banner_click","");
            }
        });
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.view_mine_banner;
    }

    @Override
    protected int itemCount() {
        return 1;
    }
}
