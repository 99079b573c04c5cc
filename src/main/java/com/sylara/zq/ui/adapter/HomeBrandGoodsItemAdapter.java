/*
 * Fills the goods grid inside one brand row, binding image, title and after-coupon price for each
 * product and reporting taps with the tag home_brand_goods_item_click.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;
import android.view.View;

import com.sylara.zq.R;
import com.sylara.zq.model.GoodsBean;
import com.sylara.zq.support.base.BaseRecyAdapter;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.listener.OnItemClickListener;

import java.util.List;

public class HomeBrandGoodsItemAdapter extends BaseRecyAdapter<BaseViewHolder> {
    private List<GoodsBean> list;
    private OnItemClickListener onItemClickListener;

    public HomeBrandGoodsItemAdapter(Context context, List<GoodsBean> list, OnItemClickListener onItemClickListener) {
        super(context);
        this.list = list;
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    protected int itemCount() {
        // Shows at most three products whatever the list length: 5 goods give 3 cells, 2 goods
        // give 2, an empty list gives 0.
        if (list.size() > 3) {
            return 3;
        }
        return list.size();
    }

    @Override
    protected void bindViewData(BaseViewHolder holder, int position) {
        holder.setImgValue(list.get(position).mainPic, R.id.home_brand_goods_img);
        holder.setTextValue(list.get(position).title, R.id.home_brand_goods_name);
        // actualPrice is appended as it is after the fixed label.
        holder.setTextValue("券后价: ¥" + list.get(position).actualPrice, R.id.home_brand_goods_price);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time indexes the same list the cell was drawn
                // from.
                onItemClickListener.getPosition(position, "home_brand_goods_item_click", list.get(position));
            }
        });
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_home_brand_goods;
    }
}
