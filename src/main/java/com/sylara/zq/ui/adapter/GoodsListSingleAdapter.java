/*
 * Lists goods one per row in a LinearLayoutHelper, with the view type chosen by the caller rather
 * than fixed. Each row formats prices, sales and earnings via TexUtils, styles the price and
 * strikes through the original, and picks a shop badge only when aType is "tao". An optional
 * selection toggle per row, shown through setShowSelect, mirrors each bean's isSelect flag; the
 * adapter never changes that flag itself, so the listener must update it and rebind for the toggle
 * to change. Tapping the row reports "single_goods_click" after a fast-click check.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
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

public class GoodsListSingleAdapter extends BaseVlayoutAdapter<BaseViewHolder> {

    private List<GoodsBean> list;
    private OnItemClickListener onItemClickListener;
    /**
     * One flag for all rows; setShowSelect rebinds every row to show or hide the toggle.
     */
    private boolean showSelect;
    private String aType;

    public void setShowSelect(boolean showSelect) {
        this.showSelect = showSelect;
        notifyDataSetChanged();
    }

    public void setList(List<GoodsBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public GoodsListSingleAdapter(Context context, List<GoodsBean> list, OnItemClickListener onItemClickListener, String aType, int viewType) {
        super(context, new LinearLayoutHelper(), viewType);
        this.list = list;
        this.onItemClickListener = onItemClickListener;
        this.aType = aType;
        setBackColor(ContextCompat.getColor(context, R.color.bg_activity_gray));
        setHelperPadding(0, 10, 0, 10);
    }

    @Override
    protected int itemCount() {
        // The list's size is the item count, so list must be non-null while the adapter is
        // attached.
        return list.size();
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_single_goods_list;
    }

    @Override
    protected void bindViewData(final BaseViewHolder holder, final int i) {
        String actualPrice = TexUtils.getPrice(list.get(i).actualPrice);
        String couponPrice = TexUtils.getPrice(list.get(i).couponPrice);
        String originalPrice = TexUtils.getPrice(list.get(i).originalPrice);
        String estimate = "";
        // estimate is preferred; when it is empty the estimates field is formatted instead, so
        // estimate "" with estimates "3.5" shows the formatted 3.5.
        if (TexUtils.isEmpty(list.get(i).estimate)) {
            estimate = TexUtils.getPrice(list.get(i).estimates);
        } else {
            estimate = TexUtils.getPrice(list.get(i).estimate);
        }

        String upgrade = TexUtils.getPrice(list.get(i).upgrade);
        String monthSales = TexUtils.getCount(list.get(i).monthSales);
        holder.setViewVisible(showSelect, R.id.single_goods_select_click);

        // Selection is read from the bean on each bind, so the toggle shows only what isSelect
        // held at the last rebind.
        holder.getView(R.id.single_goods_select_click).setSelected(list.get(i).isSelect);
        holder.getView(R.id.single_goods_select_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the row tap there is no fast-click guard, so every tap on the toggle is
                // reported.
                onItemClickListener.getPosition(i, "single_goods_select_click", list.get(i));
            }
        });

        holder.setRoundImgValue(list.get(i).mainPic, R.id.single_goods_list_img, ShapeUtils.dp2px(context, 10));
        holder.setTextValue(list.get(i).title, R.id.single_goods_list_name_tex);
        holder.setTextValue(list.get(i).shopName, R.id.single_goods_list_shop_name_tex);
        // For "tao", shopType "1" shows the tmall badge and anything else the taobao badge; for
        // "pin", "jd" and other values the shop image is left unchanged.
        if ("tao".equals(aType)) {
            holder.setImgValue("1".equals(list.get(i).shopType) ? R.mipmap.icon_tmall : R.mipmap.icon_taobao, R.id.single_goods_list_shop_img);
        } else if ("pin".equals(aType)) {
        } else if ("jd".equals(aType)) {
        }

        // The size span covers index 0 to 1 only, so just the currency sign gets size 12 through
        // setTexSize.
        SpannaUtils.get("¥" + actualPrice).setTexSize(context, 0, 1, 12).init((TextView) holder.getView(R.id.single_goods_list_goods_price_tex));
        // The coupon amount may be shrunk to fit a width of 35 dp.
        TexUtils.setTextWithAutoSize((TextView) holder.getView(R.id.single_goods_list_coupon_price_tex), couponPrice, ShapeUtils.dp2px(context, 35));
        holder.setTextValue("已售" + monthSales + "件", R.id.single_goods_list_goods_sale_count_tex);
        // The struck span runs from 0 to the full length, currency sign included, and init applies
        // it straight to the TextView.
        SpannaUtils.get("¥" + originalPrice).setTexDeletLine(0, ("¥" + originalPrice).length()).init((TextView) holder.getView(R.id.single_goods_list_goods_old_price_tex));
        holder.setTextValue("预估赚 ¥" + estimate, R.id.single_goods_list_goods_get_price_tex);
        holder.setTextValue("升级赚 ¥" + upgrade, R.id.single_goods_list_goods_up_get_tex);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.init().checkFastClick()) return;
                onItemClickListener.getPosition(i, "single_goods_click", list.get(i));
            }
        });
    }
}
