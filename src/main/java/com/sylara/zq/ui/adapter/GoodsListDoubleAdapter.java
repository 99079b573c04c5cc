/*
 * Shows goods as a two-column grid through vlayout's GridLayoutHelper(2), one card per GoodsBean
 * in list. Each card formats prices and counts with TexUtils, strikes through the original price,
 * picks a shop badge from shopType and reports a tap as "double_goods_click" with its position and
 * bean. Background, side padding and gaps are set once in the constructor; setList swaps the whole
 * list and rebinds.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;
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

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class GoodsListDoubleAdapter extends BaseVlayoutAdapter<BaseViewHolder> {

    private List<GoodsBean> list;
    private OnItemClickListener onItemClickListener;

    public void setList(List<GoodsBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public GoodsListDoubleAdapter(Context context, List<GoodsBean> list, OnItemClickListener onItemClickListener) {
        // Two columns means item i lands in row i / 2 and column i % 2; item 5, for example, is
        // row 2, right column.
        super(context, new GridLayoutHelper(2), 11);
        this.list = list;
        this.onItemClickListener = onItemClickListener;
        setBackColor(ContextCompat.getColor(context, R.color.bg_activity_gray));
        setHelperPadding(15, 0, 15, 0);
        setVInterval(13, 10);
    }

    @Override
    protected int itemCount() {
        // The list's size is the item count, so list must be non-null and each index 0 to size - 1
        // is bound once.
        return list.size();
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_double_goods_list;
    }

    @Override
    protected void bindViewData(BaseViewHolder holder, final int i) {
        String actualPrice = TexUtils.getPrice(list.get(i).actualPrice);
        String monthSales = TexUtils.getCount(list.get(i).monthSales);
        String originalPrice = TexUtils.getPrice(list.get(i).originalPrice);
        String estimate = TexUtils.getPrice(list.get(i).estimate);
        String upgrade = TexUtils.getPrice(list.get(i).upgrade);
        // mainPic passes through getUrl before loading, and only the top corners are rounded, with
        // a 10 dp radius converted to pixels.
        holder.setRoundImgValue(getUrl(list.get(i).mainPic), R.id.double_goods_list_img, ShapeUtils.dp2px(context, 10), RoundedCornersTransformation.CornerType.TOP);
        holder.setTextValue(list.get(i).title, R.id.double_goods_list_name);
        // The price text may be shrunk to fit a width of 70 dp.
        TexUtils.setTextWithAutoSize((TextView) holder.getView(R.id.double_goods_list_new_price_tex), "¥" + actualPrice, ShapeUtils.dp2px(context, 70f));
        holder.setTextValue(TexUtils.getPrice(list.get(i).couponPrice) + "元券", R.id.double_goods_list_coupon_price_tex);
        holder.setTextValue("已售出" + monthSales + "件", R.id.double_goods_list_sale_count_tex);
        // The strikethrough covers the whole label from index 0, prefix and currency sign
        // included.
        holder.setTextValue(SpannaUtils.get("原价 ¥" + originalPrice).setTexDeletLine(0, ("原价 ¥" + originalPrice).length()).getSsb(), R.id.double_goods_list_old_price_tex);
        holder.setTextValue("预估赚 ¥" + estimate, R.id.double_goods_list_goods_get_price_tex);
        holder.setTextValue("升级赚 ¥" + upgrade, R.id.double_goods_list_goods_up_get_tex);
        // Only shopType "0" shows the taobao badge; any other value, null included, shows the
        // tmall badge.
        holder.setImgValue("0".equals(list.get(i).shopType) ? R.mipmap.icon_taobao : R.mipmap.icon_tmall, R.id.double_goods_list_shop_type);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.init().checkFastClick()) return;
                // i is final and captured at bind time, so the click reports the position this
                // card was bound for.
                onItemClickListener.getPosition(i, "double_goods_click", list.get(i));
            }
        });
    }
}
