/*
 * Binds the one price-and-title row of a goods-details page from a single GoodsDetailsBean, which
 * vlayout's LinearLayoutHelper places full width. The bean is given at construction and can be
 * swapped through setData, which rebinds the row. A tap on the invite view is reported to the
 * OnItemClickListener with the tag "goods_invited_click".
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
import com.sylara.zq.support.util.SpannaUtils;
import com.sylara.zq.support.util.TexUtils;

public class GoodsDetailsInfoAdapter extends BaseVlayoutAdapter<BaseViewHolder> {

    private GoodsDetailsBean data;
    private OnItemClickListener onItemClickListener;

    public void setData(GoodsDetailsBean data) {
        this.data = data;
        // notifyDataSetChanged reruns bindViewData, so the new bean's values replace the old ones
        // in the row.
        notifyDataSetChanged();
    }

    public GoodsDetailsInfoAdapter(Context context, GoodsDetailsBean data, OnItemClickListener onItemClickListener) {
        super(context, new LinearLayoutHelper(), 2);
        this.data = data;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected int itemCount() {
        return 1;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.view_goods_details_info;
    }

    @Override
    protected void bindViewData(BaseViewHolder holder, int position) {
        // With no bean yet, nothing is bound and no invite listener is attached, so taps on that
        // view do nothing until setData supplies one.
        if (data != null) {
            String figure = TexUtils.getPrice(data.actualPrice);
            String oldPrice = "¥" + TexUtils.getPrice(data.originalPrice);
            holder.setTextValue(figure, R.id.goods_details_price_tex);
            // The strikethrough runs from index 0 to the full length, so the currency sign is
            // struck too; if getPrice returned "99.00" the span would be 0 to 6.
            holder.setTextValue(SpannaUtils.get(oldPrice).setTexDeletLine(0, oldPrice.length()).getSsb(), R.id.goods_details_old_price_tex);
            holder.setTextValue("月销" + TexUtils.getCount(data.monthSales) + "件", R.id.goods_details_sale_count_tex);
            holder.setTextValue(data.title, R.id.goods_details_title_tex);
            holder.getView(R.id.goods_details_invite_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.getPosition(1, "goods_invited_click", "");
                }
            });
        }
    }
}
