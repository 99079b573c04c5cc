/*
 * Lists ranked goods as vlayout rows, each with image, platform badge, title, shop name, prices,
 * sales and earnings figures, and forwards a tap on a row to the listener with the tag
 * rank_item_click. The badge drawn depends on the aType string fixed at construction, and setList
 * swaps in a new goods list and refreshes all rows.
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
import com.sylara.zq.support.util.SpannaUtils;
import com.sylara.zq.support.util.TexUtils;

import java.util.List;

public class HomeRankItemAdapter extends BaseVlayoutAdapter<BaseViewHolder> {
    private List<GoodsBean> list;
    private OnItemClickListener onItemClickListener;
    /**
     * Platform key compared against "tao", "pin" and "jd" in bindViewData.
     */
    private String aType;

    public void setList(List<GoodsBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public HomeRankItemAdapter(Context context, List<GoodsBean> list, OnItemClickListener onItemClickListener, String aType) {
        // Linear helper with view type 3.
        super(context, new LinearLayoutHelper(), 3);
        this.aType = aType;
        this.list = list;
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    protected int itemCount() {
        return list.size();
    }

    @Override
    protected void bindViewData(BaseViewHolder holder, int i) {
        holder.setImgValue(list.get(i).mainPic, R.id.home_rank_goods_img);
        // For "tao", a shopType of "1" picks the Tmall icon and any other value, null included,
        // the Taobao icon; an aType matching none of the three keys sets no badge here.
        if ("tao".equals(aType)) {
            holder.setImgValue(("1".equals(list.get(i).shopType)) ? R.mipmap.icon_tmall : R.mipmap.icon_taobao, R.id.brand_rank_shop_type_img);
        } else if ("pin".equals(aType)) {
            holder.setImgValue(R.mipmap.icon_pdd, R.id.brand_rank_shop_type_img);
        } else if ("jd".equals(aType)) {
            holder.setImgValue(R.mipmap.icon_jd, R.id.brand_rank_shop_type_img);
        }
        holder.setTextValue(list.get(i).title, R.id.brand_rank_goods_name_tex);
        holder.setTextValue(list.get(i).shopName, R.id.brand_rank_goods_list_shop_name_tex);
        //        券后价
        holder.setTextValue("¥ " + TexUtils.getPrice(list.get(i).actualPrice), R.id.brand_rank_goods_price_tex);
        String oldPrice = "¥" + TexUtils.getPrice(list.get(i).originalPrice);
        // The strike-through spans the whole string from 0 to its length, so the ¥ sign is crossed
        // out too.
        SpannaUtils.get(oldPrice).setTexDeletLine(0, oldPrice.length()).init(((TextView) holder.getView(R.id.brand_rank_goods_old_price_tex)));

        // Sales and money fields all pass through TexUtils before the fixed labels are joined on.
        holder.setTextValue("已售" + TexUtils.getCount(list.get(i).monthSales) + "件", R.id.brand_rank_goods_sale_tex);
        holder.setTextValue("预估赚 ¥" + TexUtils.getPrice(list.get(i).estimate), R.id.brand_rank_goods_get_tex);
        holder.setTextValue("升级赚 ¥" + TexUtils.getPrice(list.get(i).upgrade), R.id.brand_rank_goods_upget_tex);
        holder.setTextValue("" + TexUtils.getPrice(list.get(i).couponPrice), R.id.brand_rank_coupon_price_tex);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.getPosition(i, "rank_item_click", list.get(i));
            }
        });
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_home_rank;
    }
}
