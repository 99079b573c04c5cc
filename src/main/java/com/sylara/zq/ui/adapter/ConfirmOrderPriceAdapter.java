/*
 * Adds one fixed price row to an order confirmation list in a vlayout section with helper margins
 * set at construction. bindViewData binds nothing, so the layout's own content is shown.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sylara.zq.R;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.base.BaseVlayoutAdapter;

public class ConfirmOrderPriceAdapter extends BaseVlayoutAdapter<BaseViewHolder> {

    public ConfirmOrderPriceAdapter(Context context, String price, int count) {
        super(context, new LinearLayoutHelper(), count);
        setHelperMargin(0F, 20F, 0F, 30F);
    }

    @Override
    protected void bindViewData(BaseViewHolder holder, int position) {
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.confirm_order_price_view;
    }

    @Override
    protected int itemCount() {
        return 1;
    }
}
