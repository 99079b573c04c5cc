/*
 * Shows order notifications in one of two row styles chosen by orderinformLevel. Level "1" gets
 * the personal icon, item title, commission text and formatted time. Any other non-empty level
 * gets the team icon, member name, settlement note, order number and raw time. Each style wires
 * the look-more link to OnItemClickListener with a different tag, so the caller can tell own rows
 * from team rows.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;
import android.view.View;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sylara.zq.R;
import com.sylara.zq.model.MsgOrderBean;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.base.BaseVlayoutAdapter;
import com.sylara.zq.support.listener.OnItemClickListener;
import com.sylara.zq.support.util.ClickUtils;
import com.sylara.zq.support.util.TexUtils;

import java.util.List;

public class MessageOrderAdapter extends BaseVlayoutAdapter<BaseViewHolder> {

    private List<MsgOrderBean> list;
    private OnItemClickListener onItemClickListener;

    public MessageOrderAdapter(Context context, List<MsgOrderBean> list, OnItemClickListener onItemClickListener) {
        super(context, new LinearLayoutHelper(), 12);
        this.list = list;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected int itemCount() {
        return list.size();
    }

    @Override
    protected void bindViewData(BaseViewHolder holder, int position) {
        //orderinformLevel	string	消息级别：1：自己 2：自己的团队
        if (!TexUtils.isEmpty(list.get(position).orderinformLevel)) {
            // Rows whose level is empty are not bound at all, so their views keep whatever the
            // layout or a previous bind put there.
            switch (list.get(position).orderinformLevel) {
                case "1":
                    holder.setImgValue(R.mipmap.message_per, R.id.message_order_type_img);
                    holder.setTextValue(list.get(position).orderinformItemTitle, R.id.message_title_tex);
                    holder.setTextValue("订单已完成支付，获得商品佣金 ¥ " + list.get(position).orderinformEarnings, R.id.message_content_tex);
                    // Own-order rows hide the order number; the team branch shows it again.
                    holder.setViewVisible(false,R.id.message_order_num_tex);
                    // ""+ turns the start time into a string for longDateToString; a result that
                    // TexUtils.isEmpty flags is shown as an empty string instead.
                    String time = TexUtils.longDateToString(""+list.get(position).orderinformStartTime);
                    holder.setTextValue(TexUtils.isEmpty(time)?"":time,R.id.message_time_tex);
                    holder.getView(R.id.message_lookmore_tex).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ClickUtils.init().checkFastClick()) {
                                return;
                            }
                            // position and the bean are captured when the row is bound and passed
                            // along with the own-order tag.
                            onItemClickListener.getPosition(position,"message_myself_lookmore_click",list.get(position));
                        }
                    });
                    break;
                // Every level other than "1", including "2" and any unexpected value, takes the
                // team style.
                default:
                    holder.setImgValue(R.mipmap.message_team, R.id.message_order_type_img);
                    holder.setTextValue("团成员【" + list.get(position).orderinformName + "】推广成功", R.id.message_title_tex);
                    holder.setTextValue("获得商品佣金 ¥ " + list.get(position).orderinformEarnings + "，收货后次月25日结算", R.id.message_content_tex);
                    holder.setTextValue("订单编号：" + list.get(position).orderinformNo, R.id.message_order_num_tex);
                    // This is needed because a recycled row may come from the own-order branch,
                    // which hid this view.
                    holder.setViewVisible(true,R.id.message_order_num_tex);
                    // The time is shown unformatted here, unlike in the own-order branch.
                    holder.setTextValue(""+list.get(position).orderinformStartTime, R.id.message_time_tex);
                    holder.getView(R.id.message_lookmore_tex).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ClickUtils.init().checkFastClick()) {
                                return;
                            }
                            onItemClickListener.getPosition(position,"message_team_lookmore_click",list.get(position));
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Swaps in the new list and redraws all rows; the list must be non-null since itemCount reads
     * its size.
     */
    public void setList(List<MsgOrderBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.item_message_new;
    }
}
