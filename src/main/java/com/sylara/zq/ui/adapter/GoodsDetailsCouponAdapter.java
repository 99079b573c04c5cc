/*
 * Shows the coupon block of a goods details page as one row built from a GoodsDetailsBean: the
 * formatted coupon price, an optional validity range and a tappable area. Nothing is bound while
 * the bean is null. setData replaces the bean and redraws once details arrive.
 */
package com.sylara.zq.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sylara.zq.R;
import com.sylara.zq.model.GoodsDetailsBean;
import com.sylara.zq.support.base.BaseViewHolder;
import com.sylara.zq.support.base.BaseVlayoutAdapter;
import com.sylara.zq.support.listener.OnItemClickListener;
import com.sylara.zq.support.util.TexUtils;

public class GoodsDetailsCouponAdapter extends BaseVlayoutAdapter<BaseViewHolder> {
    private GoodsDetailsBean data;
    private OnItemClickListener onItemClickListener;
    public void setData(GoodsDetailsBean data) {
        this.data = data;
        notifyDataSetChanged();
    }
    public GoodsDetailsCouponAdapter(Context context, GoodsDetailsBean data, OnItemClickListener onItemClickListener) {
        super(context, new LinearLayoutHelper(), 3);
        this.data = data;
        this.onItemClickListener = onItemClickListener;
    }
    @Override
    protected int itemCount() {
        return 1;
    }
    @Override
    protected void bindViewData(BaseViewHolder holder, final int position) {
        // With a null bean the row keeps whatever its layout or an earlier bind left in it.
        if(null != data) {
            holder.setTextValue(TexUtils.getPrice(data.couponPrice), R.id.gdc_one);
            // The range is shown only when both dates are non-empty, as start and end joined by
            // the separator character, and the tips text is then set to size 12. Otherwise the
            // range is hidden and the tips text is set to size 20.
            if(!TexUtils.isEmpty(data.couponStartTime) && !TexUtils.isEmpty(data.couponEndTime)) {
                holder.getView(R.id.gdc_two).setVisibility(View.VISIBLE);
                ((TextView)holder.getView(R.id.goods_details_coupon_tips)).setTextSize(12);
                holder.setTextValue(data.couponStartTime + "至" + data.couponEndTime,R.id.gdc_two);
            }else{
                ((TextView)holder.getView(R.id.goods_details_coupon_tips)).setTextSize(20);
                holder.getView(R.id.gdc_two).setVisibility(View.GONE);
            }
            holder.getView(R.id.goods_details_coupon_click).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the fixed position 2 rather than the row position, together with the
                    // whole bean.
                    onItemClickListener.getPosition(2, "goods_coupon_click", data);
                }
            });
        }
    }
    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.view_goods_details_coupon;
    }
}
