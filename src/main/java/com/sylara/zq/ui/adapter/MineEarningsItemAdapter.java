/*
 * Package-private adapter for the grid cells that MineEarningsAdapter builds. Each cell shows an
 * entry's title and its price formatted by TexUtils.getPrice with "元" appended. A tap that passes
 * the fast-click check reports the position, the tag "mine_earnings_item_click" and the
 * EarningsItemBean.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;
import android.view.View;

import com.sylara.zq.R;
import com.sylara.zq.model.EarningsItemBean;
import com.sylara.zq.support.base.BaseRecyAdapter;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.listener.OnItemClickListener;
import com.sylara.zq.support.util.ClickUtils;
import com.sylara.zq.support.util.TexUtils;

import java.util.List;

/**
 * 我的 预估收益条目
 */
class MineEarningsItemAdapter extends BaseRecyAdapter<BaseViewHolder> {

    /**
     * Entries supplied by the parent adapter, four per bind there.
     */
    private List<EarningsItemBean> list;
    private OnItemClickListener onItemClickListener;

    public MineEarningsItemAdapter(Context context, List<EarningsItemBean> list, OnItemClickListener onItemClickListener) {
        super(context);
        this.list = list;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_mine_earnings;
    }

    @Override
    protected int itemCount() {
        return list.size();
    }

    @Override
    protected void bindViewData(BaseViewHolder holder, final int position) {
        holder.setTextValue(list.get(position).title, R.id.mine_earnings_name_tex);
        // The raw price string is formatted first and then suffixed. For example, getPrice's
        // output for "0" is followed by "元".
        holder.setTextValue(TexUtils.getPrice(list.get(position).price)+"元", R.id.mine_earnings_price_tex);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When ClickUtils reports a fast repeat tap, the listener is not called.
                if(ClickUtils.init().checkFastClick()){
                    return;
                }
                onItemClickListener.getPosition(position, "mine_earnings_item_click", list.get(position));
            }
        });
    }

}
