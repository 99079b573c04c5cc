/*
 * Shows one row with a balance amount after a yuan sign. The amount is set once in the constructor
 * and has no setter, so showing a new value takes a new adapter.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sylara.zq.R;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.base.BaseVlayoutAdapter;

public class TeamBonusBalanceAdapter extends BaseVlayoutAdapter<BaseViewHolder> {

    private String price;

    public TeamBonusBalanceAdapter(Context context, String price) {
        super(context, new LinearLayoutHelper(), 0);
        this.price = price;
    }

    @Override
    protected void bindViewData(BaseViewHolder holder, int position) {
        // A null price prints as "¥null", because Java string concatenation writes null as text.
        holder.setTextValue("¥" + price, R.id.withdrawal_price_tex);
    }

    @Override
    protected int getLayoutId(int type) {
        return R.layout.view_withdraw_price;
    }

    @Override
    protected int itemCount() {
        return 1;
    }
}
