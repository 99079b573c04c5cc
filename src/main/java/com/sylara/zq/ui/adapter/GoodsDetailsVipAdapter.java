/*
 * Binds the one-row upgrade prompt of the goods-details page. The first label depends on the VIP
 * level string read from the app preferences on each bind, and the second line shows the earnings
 * amount in price, which setPrice replaces before rebinding. Tapping anywhere on the row reports
 * "goods_levelup_click" to the listener.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;
import android.view.View;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sylara.zq.MyAppLication;
import com.sylara.zq.R;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.base.BaseVlayoutAdapter;
import com.sylara.zq.support.listener.OnItemClickListener;
import com.sylara.zq.support.util.TexUtils;

public class GoodsDetailsVipAdapter extends BaseVlayoutAdapter<BaseViewHolder> {

    private String price;
    private OnItemClickListener onItemClickListener;

    public void setPrice(String price) {
        this.price = price;
        notifyDataSetChanged();
    }

    public GoodsDetailsVipAdapter(Context context, String price, OnItemClickListener onItemClickListener) {
        super(context, new LinearLayoutHelper(), 4);
        this.price = price;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected int itemCount() {
        return 1;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.view_goods_details_vip;
    }

    @Override
    protected void bindViewData(BaseViewHolder holder, int position) {
        // Read on every bind rather than cached, so a rebind such as the one after setPrice picks
        // up a level changed elsewhere.
        String vipLevel = MyAppLication.preferences.getVipLevel();
        if (!TexUtils.isEmpty(vipLevel)) {
            holder.setTextValue("现在升级为", R.id.one);
            // Only the levels "0", "1" and "2" set the second label; any other non-empty level
            // leaves it as inflated or last bound.
            switch (vipLevel) {
                case "0":
                    holder.setTextValue("VIP会员", R.id.two);
                    break;
                case "1":
                    holder.setTextValue("合伙人", R.id.two);
                    break;
                case "2":
                    holder.setTextValue("总裁", R.id.two);
                    break;
            }
        } else {
            // With no level only the first label is set; the second keeps whatever it held before.
            holder.setTextValue("登录后", R.id.one);
        }
        // price goes through TexUtils.getPrice before being wrapped in the label, so its
        // formatting follows that helper.
        holder.setTextValue("，下单立即赚" + TexUtils.getPrice(price) + "元!", R.id.goods_details_upprice_tex);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.getPosition(1, "goods_levelup_click", "");
            }
        });
    }
}
