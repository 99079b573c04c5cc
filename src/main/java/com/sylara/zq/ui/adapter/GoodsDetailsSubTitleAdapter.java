/*
 * Adds one fixed sub-title row to the goods-details page: it always reports a single item inflated
 * from view_goods_details_subtitle, and binding sets nothing because the row carries no data.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sylara.zq.R;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.base.BaseVlayoutAdapter;

public class GoodsDetailsSubTitleAdapter extends BaseVlayoutAdapter<BaseViewHolder> {

    public GoodsDetailsSubTitleAdapter(Context context) {
        super(context, new LinearLayoutHelper(), 7);
    }

    @Override
    protected int itemCount() {
        return 1;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.view_goods_details_subtitle;
    }

    @Override
    protected void bindViewData(BaseViewHolder holder, int position) {
    }
}
