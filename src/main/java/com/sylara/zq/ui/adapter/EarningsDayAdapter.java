/*
 * Shows one summary card with today's and yesterday's member counts and incomes from an
 * EarningsBean, and reports taps on the earnings_day_r_click view to the listener. setData swaps
 * in a new bean and redraws. Each bind fills empty fields with "0" before display.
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

public class EarningsDayAdapter extends BaseVlayoutAdapter<BaseViewHolder> {

    private EarningsBean earningsBean;
    private OnItemClickListener onItemClickListener;

    public EarningsDayAdapter(Context context, EarningsBean earningsBean, OnItemClickListener onItemClickListener) {
        super(context, new LinearLayoutHelper(), 0);
        this.earningsBean = earningsBean;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void bindViewData(BaseViewHolder holder, int position) {

        // These defaults are written into the bean itself, so after a bind the caller's
        // EarningsBean holds "0" where it had empty values.
        if (TexUtils.isEmpty(earningsBean.memberTodayNum)) {
            earningsBean.memberTodayNum = "0";
        }
        if (TexUtils.isEmpty(earningsBean.memberDayIncome)) {
            earningsBean.memberDayIncome = "0";
        }
        if (TexUtils.isEmpty(earningsBean.memberYesterdayNum)) {
            earningsBean.memberYesterdayNum = "0";
        }
        if (TexUtils.isEmpty(earningsBean.memberLastDay)) {
            earningsBean.memberLastDay = "0";
        }

        // Income values are formatted by TexUtils.getPrice and prefixed with "¥ ", including a
        // space, while the counts are shown as they are.
        String price=   "¥ "+ TexUtils.getPrice(earningsBean.memberDayIncome);
        String lastprice =  "¥ "+ TexUtils.getPrice(earningsBean.memberLastDay);

        holder.setTextValue(earningsBean.memberTodayNum, R.id.earnings_today_count_tv);
        holder.setTextValue(price, R.id.earnings_today_price_tv);
        holder.setTextValue(earningsBean.memberYesterdayNum, R.id.earnings_yesterday_count_tv);
        holder.setTextValue(lastprice, R.id.earnings_yesterday_price_tv);
        holder.getView(R.id.earnings_day_r_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets a fixed position of 1 and an empty-string payload instead of
                // the bound position, so receivers identify this tap by its tag.
                onItemClickListener.getPosition(1, "earnings_day_r_click", "");
            }
        });
    }


    public void setData(EarningsBean earningsBean) {
        this.earningsBean = earningsBean;
        notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.view_earnings_dayly;
    }

    @Override
    protected int itemCount() {
        return 1;
    }
}
