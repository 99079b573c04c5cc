/*
 * Renders a ranked product list in a linear section, one GoodsBean per row, with each row's rank
 * number taken from its position. Prices pass through TexUtils.getPrice and sales through
 * TexUtils.getCount before display. The original price gets a span across its full text. setList
 * replaces the data and rebinds. Row taps pass a fast-click check, then report the tag
 * "rank_goods_click" with the bean.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sylara.zq.R;
import com.sylara.zq.model.GoodsBean;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.base.BaseVlayoutAdapter;
import com.sylara.zq.support.listener.OnItemClickListener;
import com.sylara.zq.support.util.ClickUtils;
import com.sylara.zq.support.util.ShapeUtils;
import com.sylara.zq.support.util.SpannaUtils;
import com.sylara.zq.support.util.TexUtils;

import java.util.List;

public class RankGoodsAdapter extends BaseVlayoutAdapter<BaseViewHolder> {
    private List<GoodsBean> list;
    private OnItemClickListener onItemClickListener;
    private boolean isTwoHour = true;
    public RankGoodsAdapter(Context context, List<GoodsBean> list, OnItemClickListener onItemClickListener) {
        super(context, new LinearLayoutHelper(), 1);
        this.list = list;
        this.onItemClickListener = onItemClickListener;
        // With the left, top, right, bottom order seen where MarginBean is used, this gives the
        // section a top margin of 15 and no side margins.
        setHelperMargin(0,15,0,0);
    }
    public void setList(List<GoodsBean> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.item_rank_goods;
    }

    @Override
    protected int itemCount() {
        return list.size();
    }

    @Override
    protected void bindViewData(final BaseViewHolder holder, final int position) {
        // Every row gets the same normal medal and a visible number. No position gets a different
        // medal here.
        holder.setImgValue(R.mipmap.rank_normal_, R.id.rank_goods_medal);
        holder.getView(R.id.rank_goods_number).setVisibility(View.VISIBLE);
        // Ranks are one-based: position 0 shows "1" and position 9 shows "10".
        holder.setTextValue((position+1)+"", R.id.rank_goods_number);
        holder.setRoundImgValue(list.get(position).mainPic, R.id.rank_goods_img, ShapeUtils.dp2px(context,10));
        holder.setTextValue(list.get(position).dtitle,R.id.rank_goods_name_tex);
        holder.setTextValue(list.get(position).shopName,R.id.rank_goods_list_shop_name_tex);
        String originalPrice = TexUtils.getPrice(list.get(position).originalPrice);
        String getMoney = TexUtils.getPrice(list.get(position).estimate);
        String upGetMoney = TexUtils.getPrice(list.get(position).upgrade);
        holder.setImgValue("1".equals(list.get(position).shopType) ? R.mipmap.icon_tmall : R.mipmap.icon_taobao, R.id.rank_goods_type_icon);
        holder.setTextValue("预估赚 ¥" + getMoney, R.id.rank_goods_list_goods_get_price_tex);
        holder.setTextValue("升级赚 ¥" + upGetMoney, R.id.rank_goods_list_goods_up_get_tex);
        String couPrice = TexUtils.getPrice(list.get(position).couponPrice);
        // The coupon amount is not set directly but passed, with a 35dp bound, to
        // TexUtils.setTextWithAutoSize.
        TexUtils.setTextWithAutoSize((TextView) holder.getView(R.id.rank_goods_list_coupon_price_tex),couPrice,ShapeUtils.dp2px(context,35));
        holder.setTextValue("¥" + TexUtils.getPrice(list.get(position).actualPrice), R.id.rank_goods_price_ctv);
        holder.setTextValue("已售" + TexUtils.getCount(list.get(position).monthSales) + "件", R.id.rank_goods_sale_count_tex);
        // The span runs from 0 to the string's length, so it also covers the currency sign. For an
        // original price formatted as "59", the text "¥59" has length 3 and all three characters
        // are marked.
        SpannaUtils.get("¥" + originalPrice).setTexDeletLine(0, ("¥" + originalPrice).length())
                .init((TextView) holder.getView(R.id.rank_goods_old_price_tex));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ClickUtils.init().checkFastClick()){
                    return;
                }
                onItemClickListener.getPosition(position, "rank_goods_click", list.get(position));
            }
        });
    }


    public void setIsTwoHour(boolean twoHour) {
        isTwoHour = twoHour;
    }

}
