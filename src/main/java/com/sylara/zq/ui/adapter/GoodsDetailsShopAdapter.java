/*
 * Fills the shop block of a goods-details page, choosing one of two panels by the platform string
 * aType fixed at construction. For "tao" the first panel shows the shop logo, name, three scores
 * formatted by TexUtils.getScore, a shop-type badge and a go-to-shop button that passes the whole
 * bean to the listener. Every other aType shows the second panel with only a platform icon and the
 * shop name. The bean can be replaced through setData, which rebinds the single row.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;
import android.view.View;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sylara.zq.R;
import com.sylara.zq.model.GoodsDetailsBean;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.base.BaseVlayoutAdapter;
import com.sylara.zq.support.listener.OnItemClickListener;
import com.sylara.zq.support.util.ClickUtils;
import com.sylara.zq.support.util.TexUtils;

public class GoodsDetailsShopAdapter extends BaseVlayoutAdapter<BaseViewHolder> {


    private GoodsDetailsBean data;
    private OnItemClickListener onItemClickListener;
    /**
     * aType.equals is called on this directly, so it must be non-null; it is never changed after
     * construction.
     */
    private String aType;

    public GoodsDetailsShopAdapter(Context context, GoodsDetailsBean data, OnItemClickListener onItemClickListener, String aType) {
        super(context, new LinearLayoutHelper(), 6);
        this.data = data;
        this.onItemClickListener = onItemClickListener;
        this.aType = aType;
    }

    @Override
    protected void bindViewData(BaseViewHolder holder, int position) {
        // Both panels get an explicit visibility on each bind, so exactly one of them shows
        // whatever the inflated defaults are.
        if (aType.equals("tao")) {
            holder.getView(R.id.goods_details_tao_ll).setVisibility(View.VISIBLE);
            holder.getView(R.id.goods_details_pin_ll).setVisibility(View.GONE);
            if (data != null) {
                String desc_score = TexUtils.getScore(data.descScore);
                String service_score = TexUtils.getScore(data.serviceScore);
                String ship_score = TexUtils.getScore(data.shipScore);
                // A blank logo URL skips the image load, leaving the image view as it was.
                if (!TexUtils.isEmpty(data.shopLogo)) {
                    holder.setImgValue(data.shopLogo, R.id.home_search_shop_list_img);
                }
                holder.setTextValue(data.shopName, R.id.home_search_shop_list_name);
                holder.setTextValue(desc_score, R.id.goods_details_desc_point_tex);
                holder.setTextValue(service_score, R.id.goods_details_server_point_tex);
                holder.setTextValue(ship_score, R.id.goods_details_ship_point_tex);
                //1是tmall
                holder.setImgValue("1".equals(data.shopType) ? R.mipmap.icon_goods_details_shop_tmall : R.mipmap.icon_goods_details_shop_taobao, R.id.goods_details_shop_type_img);

                holder.getView(R.id.goods_details_toshop).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps that ClickUtils judges too fast are dropped, so one quick double
                        // tap reports the shop click once.
                        if (ClickUtils.init().checkFastClick()) return;
                        onItemClickListener.getPosition(1, "goods_details_toshop_click", data);
                    }
                });
            }
        } else {
            holder.getView(R.id.goods_details_tao_ll).setVisibility(View.GONE);
            holder.getView(R.id.goods_details_pin_ll).setVisibility(View.VISIBLE);

            // Only "pin" and "jd" set an icon; any other non-"tao" value leaves the icon as
            // inflated.
            if ("pin".equals(aType)) {
                holder.setImgValue(R.mipmap.icon_pdd, R.id.goods_details_pin_shop_icon);
            } else if ("jd".equals(aType)) {
                holder.setImgValue(R.mipmap.icon_jd, R.id.goods_details_pin_shop_icon);
            }
            // This check guards only the name, so the panel and its icon still show before the
            // bean arrives.
            if (data != null) {
                holder.setTextValue(data.shopName, R.id.goods_details_pin_shop_name);
            }
        }
    }

    @Override
    protected int itemCount() {
        return 1;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.view_goods_details_shop;
    }

    public void setData(GoodsDetailsBean data) {
        this.data = data;
        notifyDataSetChanged();
    }
}
