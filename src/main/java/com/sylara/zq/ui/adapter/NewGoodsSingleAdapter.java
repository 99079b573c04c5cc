/*
 * Shows one GoodsBean per row and reports taps to a single OnItemClickListener, with a tag string
 * naming the control that was hit. setList swaps the whole backing list and setShowSelect shows or
 * hides the per-row selection control. Both call notifyDataSetChanged, so every visible row
 * rebinds. Row content is read straight from the bean at the bound position, and that bean is
 * passed back with each tap.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;
import android.view.View;

import com.sylara.zq.R;
import com.sylara.zq.model.GoodsBean;
import com.sylara.zq.support.base.BaseRecyAdapter;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.listener.OnItemClickListener;
import com.sylara.zq.support.util.ClickUtils;
import com.sylara.zq.support.util.TexUtils;

import java.util.List;

public class NewGoodsSingleAdapter extends BaseRecyAdapter<BaseViewHolder> {
    private List<GoodsBean> list;
    private OnItemClickListener onItemClickListener;
    private boolean showSelect;

    /**
     * This applies to every row at once. Each row's selected state still comes from that row's
     * isSelect.
     */
    public void setShowSelect(boolean showSelect) {
        this.showSelect = showSelect;
        notifyDataSetChanged();
    }

    /**
     * The reference is stored as given, so later edits to the caller's list appear after the next
     * notify.
     */
    public void setList(List<GoodsBean> list){
        this.list = list;
        notifyDataSetChanged();
    }
    public NewGoodsSingleAdapter(Context context, List<GoodsBean> list, OnItemClickListener onItemClickListener) {
        super(context);
        this.list = list;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_single_goods_list;
    }

    @Override
    protected int itemCount() {
        // A null list fails here, so the constructor and setList need a non-null list. An empty
        // list shows no rows.
        return list.size();
    }

    @Override
    protected void bindViewData(final BaseViewHolder holder, final int position) {
        holder.setViewVisible(showSelect,R.id.single_goods_select_click);
        holder.getView(R.id.single_goods_select_click).setSelected(list.get(position).isSelect);
        holder.getView(R.id.single_goods_select_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Select taps skip the fast-click check that row taps use, so quick repeated taps
                // each reach the listener.
                onItemClickListener.getPosition(position,"single_goods_select_click",list.get(position));
            }
        });
        holder.setImgValue(list.get(position).mainPic,R.id.single_goods_list_img);
        holder.setTextValue(list.get(position).title,R.id.single_goods_list_name_tex);
        // Only shopType "1" gets the Tmall icon. Any other value, null included, gets the Taobao
        // icon, because equals is called on the literal.
        holder.setImgValue("1".equals(list.get(position).shopType)? R.mipmap.icon_tmall:R.mipmap.icon_taobao,R.id.single_goods_list_shop_img);
        // actualPrice is shown as stored, while couponPrice goes through TexUtils.getPrice.
        holder.setTextValue("¥"+list.get(position).actualPrice,R.id.single_goods_list_goods_price_tex);
        holder.setTextValue("¥"+ TexUtils.getPrice(list.get(position).couponPrice),R.id.single_goods_list_coupon_price_tex);
        holder.setTextValue("已售出"+list.get(position).monthSales+"件",R.id.single_goods_list_goods_sale_count_tex);
        holder.setTextValue("原价¥"+list.get(position).originalPrice,R.id.single_goods_list_goods_old_price_tex);
        holder.setTextValue("预估赚 ¥"+list.get(position).estimate,R.id.single_goods_list_goods_get_price_tex);
        holder.setTextValue("升级赚 ¥"+list.get(position).upgrade,R.id.single_goods_list_goods_up_get_tex);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is dropped when ClickUtils reports a fast repeat, so a double tap
                // reaches the listener once.
                if(ClickUtils.init().checkFastClick()){
                    return;
                }
                onItemClickListener.getPosition(position, "single_goods_click", list.get(position));
            }
        });
    }

}
