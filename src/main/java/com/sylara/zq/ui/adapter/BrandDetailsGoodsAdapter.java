/*
 * Binds a brand's goods into a vlayout section whose layout helper and count come from the caller,
 * so the screen chooses how the rows are arranged. Each row shows the image, title, price, a
 * struck-through original price, sales, two earning figures, the coupon value and a shop icon. A
 * tap passes the row's GoodsBean to the listener tagged "brand_goods_click".
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.sylara.zq.R;
import com.sylara.zq.model.GoodsBean;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.base.BaseVlayoutAdapter;
import com.sylara.zq.support.listener.OnItemClickListener;
import com.sylara.zq.support.util.SpannaUtils;
import com.sylara.zq.support.util.TexUtils;

import java.util.List;

public class BrandDetailsGoodsAdapter extends BaseVlayoutAdapter<BaseViewHolder> {

    private List<GoodsBean> list;

    public void setList(List<GoodsBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    private OnItemClickListener onItemClickListener;

    public BrandDetailsGoodsAdapter(Context context, BaseLayoutHelper baseLayoutHelper, int count, List<GoodsBean> list, OnItemClickListener onItemClickListener) {
        super(context, baseLayoutHelper, count);
        this.list = list;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected int itemCount() {
        return list.size();
    }

    @Override
    protected void bindViewData(BaseViewHolder holder, int position) {
        holder.setImgValue(list.get(position).mainPic, R.id.brand_details_goods_img);
        holder.setTextValue(list.get(position).title, R.id.brand_details_goods_name_tex);
        holder.setTextValue("¥" + list.get(position).actualPrice, R.id.brand_details_goods_price_tex);
        // The delete line spans from index 0 to the full string length, so the prefix is struck
        // through along with the number. For example, "原价99" gets the line over all four
        // characters.
        String old_price_str = "原价" + list.get(position).originalPrice;
        SpannaUtils
                .get(old_price_str)
                .setTexDeletLine(0, old_price_str.length())
                .init((TextView) holder.getView(R.id.brand_details_goods_old_price_tex));
        holder.setTextValue("已售" + list.get(position).monthSales + "件", R.id.brand_details_goods_sale_tex);
        holder.setTextValue("预估赚 ¥" + list.get(position).estimate, R.id.brand_details_goods_get_tex);
        holder.setTextValue("升级赚 ¥" + list.get(position).upgrade, R.id.brand_details_goods_upget_tex);
        // Unlike the other price fields, the coupon amount passes through TexUtils.getPrice before
        // the "元券" suffix is appended.
        holder.setTextValue(TexUtils.getPrice(list.get(position).couponPrice) + "元券", R.id.brand_details_coupon_price_tex);
        // The null-safe equals means only a shopType of exactly "1" shows the Tmall icon; null or
        // any other value shows the Taobao icon.
        holder.setImgValue("1".equals(list.get(position).shopType) ? R.mipmap.icon_tmall : R.mipmap.icon_taobao, R.id.brand_details_shop_type_img);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.getPosition(position, "brand_goods_click", list.get(position));
            }
        });
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_brand_details_goods;
    }
}
