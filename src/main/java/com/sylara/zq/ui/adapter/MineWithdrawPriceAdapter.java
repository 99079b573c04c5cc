/*
 * Shows one row with two strings, the balance and the amount being withdrawn, each written
 * straight into its text view; setWithDraw replaces both and binds the row again.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sylara.zq.R;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.base.BaseVlayoutAdapter;

public class MineWithdrawPriceAdapter extends BaseVlayoutAdapter<BaseViewHolder> {
    private String  balance,withdrawing;


    public MineWithdrawPriceAdapter(Context context, String balance, String withdrawing) {
        super(context, new LinearLayoutHelper(), 0);
        this.balance=balance;
        this.withdrawing =withdrawing;
    }

    /**
     * Replaces both strings in one call, then triggers a rebind so the row shows them together.
     */
    public void setWithDraw(String balance, String withdrawing) {
        this.balance = balance;
        this.withdrawing = withdrawing;
        notifyDataSetChanged();
    }

    @Override
    protected void bindViewData(BaseViewHolder baseViewHolder, int i) {
        // Both strings are shown exactly as given, with no formatting here.
        baseViewHolder.setTextValue(balance, R.id.withdrawal_balance_tex);
        baseViewHolder.setTextValue(withdrawing,R.id.withdrawal_ing_tex);
    }

    @Override
    protected int getLayoutId(int i) {
        return R.layout.view_mine_withdraw_price;
    }

    @Override
    protected int itemCount() {
        return 1;
    }
}
