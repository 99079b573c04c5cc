/*
 * Shows one card of monthly figures from an EarningsBean: memberIncome, memberWithdrawDeposit,
 * memberLastMonth and memberLastReality, each shown as "¥ " plus a TexUtils.getPrice string. Empty
 * fields are set to "0" first, setData replaces the bean and redraws, and a tap on
 * earnings_month_r_click goes to the listener.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;
import android.view.View;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sylara.zq.R;
import com.sylara.zq.model.EarningsBean;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.base.BaseVlayoutAdapter;
import com.sylara.zq.support.listener.OnItemClickListener;
import com.sylara.zq.support.util.TexUtils;

public class EarningsMonthAdapter extends BaseVlayoutAdapter<BaseViewHolder> {

    private EarningsBean earningsBean;
    private OnItemClickListener onItemClickListener;

    public EarningsMonthAdapter(Context context, EarningsBean earningsBean, OnItemClickListener onItemClickListener) {
        super(context, new LinearLayoutHelper(), 1);
        this.earningsBean = earningsBean;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void bindViewData(BaseViewHolder holder, int position) {

        // Writing "0" back into the bean makes these defaults persist in the caller's object and
        // ensures getPrice below is never handed an empty value.
        if (TexUtils.isEmpty(earningsBean.memberIncome)) {
            earningsBean.memberIncome = "0";
        }
        if (TexUtils.isEmpty(earningsBean.memberWithdrawDeposit)) {
            earningsBean.memberWithdrawDeposit = "0";
        }
        if (TexUtils.isEmpty(earningsBean.memberLastMonth)) {
            earningsBean.memberLastMonth = "0";
        }
        if (TexUtils.isEmpty(earningsBean.memberLastReality)) {
            earningsBean.memberLastReality = "0";
        }

        String walletprice =   "¥ "+ TexUtils.getPrice(earningsBean.memberWithdrawDeposit);
        String lastrealityprice =  "¥ "+ TexUtils.getPrice(earningsBean.memberLastReality);
        String monthprice =  "¥ "+ TexUtils.getPrice(earningsBean.memberIncome);
        String lastmonthprice =  "¥ "+ TexUtils.getPrice(earningsBean.memberLastMonth);

        // The views are filled in a different order from how the strings were built: memberIncome
        // goes to the month price view and memberWithdrawDeposit to the month-end view.
        holder.setTextValue(monthprice,R.id.earnings_month_price_tv);
        holder.setTextValue(walletprice, R.id.earnings_month_end_price_tv);
        holder.setTextValue(lastmonthprice,R.id.earnings_last_month_price_tv);
        holder.setTextValue(lastrealityprice, R.id.earnings_last_month_end_price_tv);
        holder.getView(R.id.earnings_month_r_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As in the daily card, the position is fixed at 1 and the payload is an empty
                // string, so only the tag identifies this tap.
                onItemClickListener.getPosition(1, "earnings_month_r_click", "");
            }
        });
    }

    public void setData(EarningsBean earningsBean) {
        this.earningsBean = earningsBean;
        notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.view_earnings_month;
    }

    @Override
    protected int itemCount() {
        return 1;
    }
}
