/*
 * Shows one order per row: creation time, a status label derived from tkStatus, product image and
 * title, and parent order id. Each row also shows a fixed settlement note, the paid amount and the
 * user's own earning (moneySelf). Taps send the position and OrderBean to the listener, and
 * setList swaps in a new list and rebinds everything.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;
import android.view.View;

import com.sylara.zq.R;
import com.sylara.zq.model.OrderBean;
import com.sylara.zq.support.base.BaseRecyAdapter;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.listener.OnItemClickListener;
import com.sylara.zq.support.util.ClickUtils;
import com.sylara.zq.support.util.TexUtils;

import java.util.List;

public class MineOrderItemAdapter extends BaseRecyAdapter<BaseViewHolder> {

    private List<OrderBean> list;
    private OnItemClickListener onItemClickListener;

    public MineOrderItemAdapter(Context context, List<OrderBean> list, OnItemClickListener onItemClickListener) {
        super(context);
        this.list = list;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected int itemCount() {
        return list.size();
    }

    @Override
    protected void bindViewData(BaseViewHolder holder, final int position) {
        // tkCreateTime is converted to a date string by TexUtils.longDateToString before being
        // prefixed with its label.
        holder.setTextValue("下单时间："+TexUtils.longDateToString(list.get(position).tkCreateTime), R.id.mine_order_time_tex);
        // Stays empty when tkStatus is null or empty, so the status view is cleared rather than
        // keeping a label from a recycled row.
        String hint = "";
        if (!TexUtils.isEmpty(list.get(position).tkStatus)) {
            // "3", "13" and "30" each select their own label; any other non-empty code, such as
            // "12", falls to the default label.
            switch (list.get(position).tkStatus) {
                case "3":
                    hint = "已结算";
                    break;
                case "13":
                    hint = "已失效";
                    break;
                case "30":
                    hint = "已维权";
                    break;
                default:
                    hint = "已付款";
                    break;
            }
        }
        holder.setTextValue(hint, R.id.mine_order_status_tex);

        holder.setImgValue(list.get(position).itemImg, R.id.mine_order_goods_img);
        holder.setTextValue(list.get(position).itemTitle, R.id.mine_order_goods_title_tex);
        holder.setTextValue("订单号："+list.get(position).tradeParentId, R.id.mine_order_number_tex);
        holder.setTextValue(""+"预计结算时间：收货后次月25号结算", R.id.mine_order_pay_time_tex);
        // Both amounts pass through TexUtils.getPrice, so they share one price format.
        holder.setTextValue("商品付款 " + TexUtils.getPrice(list.get(position).alipayTotalPrice) + "元", R.id.mine_order_pay_price_tex);
        holder.setTextValue("你能赚 ¥ " + TexUtils.getPrice(list.get(position).moneySelf), R.id.mine_order_get_price_tex);


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.init().checkFastClick()) return;
                onItemClickListener.getPosition(position, "mine_order_item_click",list.get(position));
            }
        });
    }

    /**
     * Replaces the list reference rather than copying into it, so later changes to the caller's
     * list show after the next rebind.
     */
    public void setList(List<OrderBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_mine_order;
    }
}
