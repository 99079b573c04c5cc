/*
 * Shows the user's saved goods in a vlayout list, with the price, coupon, original price, sales,
 * estimated earnings and shop-type icon for each row. showSelect toggles a select control on every
 * row, and that control's selected state mirrors the bean's isSelect. The adapter never writes
 * isSelect, so the highlight changes only when the bean is updated and the row is bound again.
 * Tapping the select control reports "single_goods_select_click" without a fast-click check.
 * Tapping the row reports "single_goods_click" after one. setShowSelect and setList each redraw
 * all rows.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sylara.zq.R;
import com.sylara.zq.model.CollGoodsBean;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.base.BaseVlayoutAdapter;
import com.sylara.zq.support.listener.OnItemClickListener;
import com.sylara.zq.support.util.ClickUtils;
import com.sylara.zq.support.util.ShapeUtils;
import com.sylara.zq.support.util.TexUtils;

import java.util.List;

/**
 * 我的收藏
 */
public class MineGollectionAdapter extends BaseVlayoutAdapter<BaseViewHolder> {

    /**
     * Shared by all rows: when true, every row's select control is visible.
     */
    private boolean showSelect; //展示可选
    private OnItemClickListener onItemClickListener;
    private List<CollGoodsBean> list;

    /**
     * Switching the mode redraws every row so the control appears or disappears everywhere.
     */
    public void setShowSelect(boolean showSelect) {
        this.showSelect = showSelect;
        notifyDataSetChanged();
    }

    /**
     * Keeps the new reference rather than a copy and redraws, so updated isSelect flags show on
     * the next bind.
     */
    public void setList(List<CollGoodsBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public MineGollectionAdapter(Context context, List<CollGoodsBean> list, OnItemClickListener onItemClickListener) {
        super(context, new LinearLayoutHelper(), 8);
        this.list = list;
        this.onItemClickListener = onItemClickListener;
        // Gives the section a gray background with padding of 10 at the top and bottom.
        setBackColor(ContextCompat.getColor(context, R.color.bg_activity_gray));
        setHelperPadding(0, 10f, 0, 10f);
    }


    @Override
    protected int getLayoutId(int type) {
        return R.layout.item_single_goods_list;
    }

    @Override
    protected int itemCount() {
        return list.size();
    }

    @Override
    protected void bindViewData(BaseViewHolder holder, final int position) {
        // Prices and earnings go through TexUtils.getPrice and monthly sales through
        // TexUtils.getCount before the labels are built below.
        String currentPrice = TexUtils.getPrice(list.get(position).collectActualprice);
        String couponPrice = TexUtils.getPrice(list.get(position).collectCouponprice);
        String originalPrice = TexUtils.getPrice(list.get(position).collectOriginalprice);
        String freeEarnings = TexUtils.getPrice(list.get(position).collectEstimate);
        String upEarnings = TexUtils.getPrice(list.get(position).collectUpgrade);
        String sale = TexUtils.getCount(list.get(position).collectMonthsales);

        holder.setViewVisible(showSelect, R.id.single_goods_select_click);
        // Selection is driven only by isSelect, so a recycled row takes its state from the bean
        // now at that position.
        holder.getView(R.id.single_goods_select_click).setSelected(list.get(position).isSelect);
        holder.getView(R.id.single_goods_select_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the bean so the receiver can change isSelect. This tap is not filtered
                // for fast repeats.
                onItemClickListener.getPosition(position, "single_goods_select_click", list.get(position));
            }
        });


        holder.setRoundImgValue(list.get(position).collectMainpic, R.id.single_goods_list_img, ShapeUtils.dp2px(context, 10));
        holder.setTextValue(list.get(position).collectTitle, R.id.single_goods_list_name_tex);
        // A collectShoptype of "1" shows the Tmall icon. Any other value, including null, shows
        // the Taobao icon.
        holder.setImgValue("1".equals(list.get(position).collectShoptype) ? R.mipmap.icon_tmall : R.mipmap.icon_taobao, R.id.single_goods_list_shop_img);
        holder.setTextValue( "¥" + currentPrice, R.id.single_goods_list_goods_price_tex);
        holder.setTextValue( "¥" + TexUtils.getPrice(couponPrice), R.id.single_goods_list_coupon_price_tex);
        holder.setTextValue( "已售出" + sale + "件", R.id.single_goods_list_goods_sale_count_tex);
        holder.setTextValue( "原价" + "¥" + originalPrice, R.id.single_goods_list_goods_old_price_tex);
        // Two earnings lines follow: the estimated amount and the upgrade amount, each prefixed
        // with its own label.
        holder.setTextValue( "预估赚 ¥" + freeEarnings, R.id.single_goods_list_goods_get_price_tex);
        holder.setTextValue( "升级赚 ¥" + upEarnings, R.id.single_goods_list_goods_up_get_tex);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When ClickUtils reports a fast repeat tap, the row tap is ignored.
                if(ClickUtils.init().checkFastClick()){
                    return;
                }
                onItemClickListener.getPosition(position, "single_goods_click", list.get(position));
            }
        });
    }
}
