/*
 * Shows one row with an amount formatted by TexUtils.getPrice, with a yuan sign in front and 元
 * after it. setPrice replaces the amount and redraws the row.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sylara.zq.R;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.base.BaseVlayoutAdapter;
import com.sylara.zq.support.util.TexUtils;

public class WithdrawPriceAdapter extends BaseVlayoutAdapter<BaseViewHolder> {

    private String price;

    public WithdrawPriceAdapter(Context context, String price) {
        super(context, new LinearLayoutHelper(), 0);
        this.price = price;
    }

    public void setPrice(String price) {
        this.price = price;
        notifyDataSetChanged();
    }

    @Override
    protected void bindViewData(BaseViewHolder holder, int position) {
        // The formatted value overwrites price, so each later bind formats the already formatted
        // text again instead of the value given to setPrice.
        price = TexUtils.getPrice(price);
        holder.setTextValue("¥" + price + "元", R.id.team_bonus_price_tex);
    }

    @Override
    protected int getLayoutId(int type) {
        return R.layout.view_team_bonus_price;
    }

    @Override
    protected int itemCount() {
        return 1;
    }
}
