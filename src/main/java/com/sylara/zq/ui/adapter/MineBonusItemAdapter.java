/*
 * RecyclerView adapter for the reward list. The row count follows the list size, and each row gets
 * a click handler that passes the matching OrderBean to the listener with the tag
 * "mine_bonus_item_click". The text and image bound into each row are fixed literals and the
 * test_img string resource, so every row looks the same. setList swaps the list and redraws.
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

import java.util.List;

/**
 * 我的 奖励列表
 */
public class MineBonusItemAdapter extends BaseRecyAdapter<BaseViewHolder> {

    /**
     * Used only for the row count and as the click payload, not for the displayed values.
     */
    private List<OrderBean> list;
    private OnItemClickListener onItemClickListener;

    public MineBonusItemAdapter(Context context, List<OrderBean> list, OnItemClickListener onItemClickListener) {
        super(context);
        this.list = list;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_mine_bonus;
    }

    @Override
    protected int itemCount() {
        return list.size();
    }

    @Override
    protected void bindViewData(BaseViewHolder holder, final int position) {
        // The time, status, title, order number and amounts below are constant strings, identical
        // for every position.
        holder.setTextValue("下单时间：2020-01-01 22:22:22",R.id.mine_bonus_time_tex);
        holder.setTextValue("已结算",R.id.mine_bonus_status_tex);
        // The image URL or path comes from the string resource test_img.
        holder.setImgValue(context.getString(R.string.test_img),R.id.mine_bonus_goods_img);
        holder.setTextValue("粉丝成员：【成员名称】付费升级成功",R.id.mine_bonus_goods_title_tex);

        holder.setTextValue("订单号：123456789456789",R.id.mine_bonus_number_tex);

        holder.setTextValue("商品付款 1234.96元",R.id.mine_bonus_pay_price_tex);

        holder.setTextValue("奖励金额 ¥ 1234.69" ,R.id.mine_bonus_get_price_tex);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When ClickUtils reports a fast repeat tap, it is ignored.
                if(ClickUtils.init().checkFastClick()){
                    return;
                }
                // The position comes from bind time and selects the bean handed to the listener.
                onItemClickListener.getPosition(position, "mine_bonus_item_click", list.get(position));
            }
        });
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void setList(List<OrderBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

}
