/*
 * Presents a fixed set of four order-status filters, each with a name, a selector drawable and a
 * TypeEnum value, and keeps the chosen one highlighted. A click on a different filter moves the
 * selection, rebinds all rows and then reports the position and OrderStatusBean to the listener.
 * Tapping the current filter does nothing.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;
import android.view.View;

import com.sylara.zq.R;
import com.sylara.zq.TypeEnum;
import com.sylara.zq.model.OrderStatusBean;
import com.sylara.zq.support.base.BaseRecyAdapter;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class MineOrderStadusAdapter extends BaseRecyAdapter<BaseViewHolder> {

    private OnItemClickListener onItemClickListener;
    /**
     * Built once in the constructor in display order; positions 0 to 3 map to these entries and to
     * selectIndex.
     */
    public List<OrderStatusBean> list;

    public MineOrderStadusAdapter(Context context, OnItemClickListener onItemClickListener) {
        super(context);
        this.onItemClickListener = onItemClickListener;
        list = new ArrayList<>();
        list.add(new OrderStatusBean("全部", R.drawable.selector_order_status_all, TypeEnum.ORDER_ALL));
        list.add(new OrderStatusBean("已付款", R.drawable.selector_order_status_pay, TypeEnum.ORDER_PAY));
        list.add(new OrderStatusBean("已失效", R.drawable.selector_order_status_fail, TypeEnum.ORDER_FAIL));
        list.add(new OrderStatusBean("已结算", R.drawable.selector_order_status_end, TypeEnum.ORDER_END));

    }

    @Override
    protected int itemCount() {
        return list.size();
    }

    /**
     * 0 selects the first entry by default.
     */
    private int selectIndex = 0;
    @Override
    protected void bindViewData(BaseViewHolder holder, final int position) {
        holder.itemView.setSelected(selectIndex == position);
        holder.setTextValue(list.get(position).name, R.id.mine_order_status_tex);
        holder.setImgValue(list.get(position).res, R.id.mine_order_status_iv);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-tapping the selected filter returns early, so the listener never receives a
                // repeated selection.
                if (selectIndex == position) return;
                selectIndex = position;
                // The selection is updated and a rebind requested before the callback, so the
                // highlight has already moved by the time the listener acts.
                notifyDataSetChanged();
                onItemClickListener.getPosition(position, "order_status_click", list.get(position));
            }
        });
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_mine_order_status;
    }
}
