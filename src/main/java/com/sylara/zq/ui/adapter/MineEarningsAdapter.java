/*
 * Shows one vlayout card with four earnings figures taken from the InfoBean. On each bind it
 * builds a list of four EarningsItemBean entries and shows them in a four-column grid through a
 * new MineEarningsItemAdapter. The same listener goes to that nested adapter, so its cell taps and
 * this card's "mine_earnings_sub_click" tap reach the same receiver. setInfoBean replaces the
 * source and redraws the card.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sylara.zq.R;
import com.sylara.zq.model.EarningsItemBean;
import com.sylara.zq.model.InfoBean;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.base.BaseVlayoutAdapter;
import com.sylara.zq.support.listener.OnItemClickListener;
import com.sylara.zq.support.util.ClickUtils;
import com.sylara.zq.support.util.TexUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的 预估收益
 */
public class MineEarningsAdapter extends BaseVlayoutAdapter<BaseViewHolder> {

    /**
     * Read field by field on every bind, so it must be non-null by the time the card is laid out.
     */
    private InfoBean infoBean;
    private OnItemClickListener onItemClickListener;

    public void setInfoBean(InfoBean infoBean) {
        this.infoBean = infoBean;
        notifyDataSetChanged();
    }

    public MineEarningsAdapter(Context context, InfoBean infoBean, OnItemClickListener onItemClickListener) {
        super(context, new LinearLayoutHelper(), 1);
        this.infoBean = infoBean;
        this.onItemClickListener = onItemClickListener;
        // Margins are 15 on the left, top and right, and none at the bottom.
        setHelperMargin(15, 15, 15, 0);
    }

    @Override
    protected int getLayoutId(int type) {
        return R.layout.view_mine_earnings;
    }

    @Override
    protected int itemCount() {
        return 1;
    }

    @Override
    protected void bindViewData(BaseViewHolder holder, final int position) {
        holder.getView(R.id.mine_earnings_sub_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(ClickUtils.init().checkFastClick()){
                    return;
                }
                // This control is not tied to a list entry, so it reports position 0 and an empty
                // string as the payload.
                onItemClickListener.getPosition(0, "mine_earnings_sub_click", "");
            }
        });
        RecyclerView mineEarningsRv = holder.getView(R.id.mine_earnings_rv);
        // Four spans with the default span size of 1 put all four figures on one grid row.
        mineEarningsRv.setLayoutManager(new GridLayoutManager(context, 4));

        // The order is fixed: today, yesterday, this month, last month. When TexUtils.isEmpty
        // reports a value as empty, "0" is used instead. For example, an empty memberLastDay gives
        // the entry ("昨日预估", "0").
        List<EarningsItemBean> list = new ArrayList<>();
        list.add(new EarningsItemBean("今日预估", TexUtils.isEmpty(infoBean.memberDayIncome) ? "0" : infoBean.memberDayIncome));
        list.add(new EarningsItemBean("昨日预估", TexUtils.isEmpty(infoBean.memberLastDay) ? "0" : infoBean.memberLastDay));
        list.add(new EarningsItemBean("本月预估", TexUtils.isEmpty(infoBean.memberIncome) ? "0" : infoBean.memberIncome));
        list.add(new EarningsItemBean("上月预估", TexUtils.isEmpty(infoBean.memberLastMonth) ? "0" : infoBean.memberLastMonth));

        // A new nested adapter is created on each bind, so a rebind after setInfoBean shows the
        // fresh figures.
        mineEarningsRv.setAdapter(new MineEarningsItemAdapter(context, list, onItemClickListener));

    }
}
