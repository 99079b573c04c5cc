/*
 * Shows one row with the estimated share earnings, taking the price string as given.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sylara.zq.R;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.base.BaseVlayoutAdapter;

public class MomentsShareMoneyAdapter extends BaseVlayoutAdapter<BaseViewHolder> {

    private String price;

    public MomentsShareMoneyAdapter(Context context, String price) {
        // A LinearLayoutHelper holding the one row, with margins of 15 on two of its sides.
        super(context, new LinearLayoutHelper(), 0);
        this.price = price;
        setHelperMargin(15, 0, 15, 0);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.view_moments_share;
    }

    @Override
    protected int itemCount() {
        return 1;
    }

    @Override
    protected void bindViewData(BaseViewHolder holder, int position) {
        // price is appended after a fixed label with no formatting, so its value shows exactly as
        // passed in.
        holder.setTextValue("预估分享赚¥  " + price, R.id.moments_share_price_tv);
    }
}
