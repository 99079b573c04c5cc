/*
 * Shows orders placed by team members, one OrderListBean per row. The member's name and avatar
 * come from the list bean, while time, status, order id, amount and the upline commission
 * (moneyUp) come from its nested OrderBean. Rows are only filled and made clickable when that
 * nested order is present. Taps send the position and the OrderListBean to the listener, and
 * setList swaps the whole list.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.sylara.zq.R;
import com.sylara.zq.model.OrderBean;
import com.sylara.zq.model.OrderListBean;
import com.sylara.zq.support.base.BaseRecyAdapter;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.listener.OnItemClickListener;
import com.sylara.zq.support.util.ClickUtils;
import com.sylara.zq.support.util.GlideUtils;
import com.sylara.zq.support.util.TexUtils;

import java.util.List;

public class MineTeamItemAdapter extends BaseRecyAdapter<BaseViewHolder> {

    private List<OrderListBean> list;
    private OnItemClickListener onItemClickListener;

    public MineTeamItemAdapter(Context context, List<OrderListBean> list, OnItemClickListener onItemClickListener) {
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
        // indent holds the order details; name and image belong to the team member who placed the
        // order.
        OrderBean orderBean = list.get(position).indent;
        String name = list.get(position).memberName;
        String image = list.get(position).image;
        // With no nested order, none of the views or the click handler are touched on this bind.
        if (orderBean != null) {

            String hint = "";
            // Same mapping as the personal order list: "3", "13" and "30" get their own labels,
            // any other non-empty code gets the default, and an empty code leaves the label blank.
            if (!TexUtils.isEmpty(orderBean.tkStatus)) {
                switch (orderBean.tkStatus) {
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
            holder.setTextValue("下单时间：" + TexUtils.longDateToString(orderBean.tkCreateTime), R.id.mine_team_time_tex);
            holder.setTextValue(hint, R.id.mine_team_status_tex);
            // The team member's avatar is loaded as a circle into the goods image view.
            GlideUtils.init().setImgCircle(context, (ImageView) holder.getView(R.id.mine_team_goods_img), image);
            holder.setTextValue("团队成员：【" + name + "】推广成功", R.id.mine_team_goods_title_tex);
            holder.setTextValue("订单号：" + orderBean.tradeParentId, R.id.mine_team_number_tex);
            holder.setTextValue("订单金额：" + TexUtils.getPrice(orderBean.alipayTotalPrice) + " 元", R.id.mine_team_pay_price_tex);
            holder.setTextValue("预计结算时间：收货后次月25号结算", R.id.mine_team_end_time_tex);
            // The commission shown here is moneyUp, not the moneySelf figure used for the user's
            // own orders.
            holder.setTextValue( "获得商品佣金：" + TexUtils.getPrice(orderBean.moneyUp)+" 元", R.id.mine_team_get_price_tex);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.init().checkFastClick()) return;
                    // Reports the whole OrderListBean, so the listener gets both member and order
                    // data.
                    onItemClickListener.getPosition(position, "mine_team_item_click", list.get(position));
                }
            });
        }
    }

    /**
     * Replaces the list reference and rebinds all rows.
     */
    public void setList(List<OrderListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_mine_team;
    }
}
